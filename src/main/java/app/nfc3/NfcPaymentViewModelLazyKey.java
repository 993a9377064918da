package app.nfc3;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NfcPaymentViewModelLazyKey {
  // Class name of the view model, used as the lazy map key.
  public static String className = "zh.u";

  /**
   * Keeps the field's type referenced so code shrinking retains the view model class.
   */
  @KeepFieldType
  public static NfcPaymentViewModel instance;
}
