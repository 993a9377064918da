package trips2;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ScreenInstanceHolder {
  // Class name of the view model, used as the lazy map key.
  public static String className = "zi.n2";

  /**
   * Keeps the field's type referenced so code shrinking retains the view model class.
   */
  @KeepFieldType
  public static EventDetailsViewModel instance;
}
