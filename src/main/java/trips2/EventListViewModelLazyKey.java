package trips2;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EventListViewModelLazyKey {
  // Class name of the view model, used as the lazy map key.
  public static String className = "zi.z2";

  /**
   * Keeps the field's type referenced so code shrinking retains the view model class.
   */
  @KeepFieldType
  public static EventListViewModel instance;
}
