package transport.otp.dialog;

import l00.e_2;

// Holds the view model type and its class name.
@e_2
@l00.j_2
public final class SharedModelHolder {
  @l00.m_2
  public static OtpTransportViewModel sharedModel;

  /**
   * Same key string as in ScopedModelHolder; change both together.
   */
  public static String modelKey = "dj.j";

  public SharedModelHolder() {
  }
}
