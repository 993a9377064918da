package transport.otp.dialog;

import l00.e_2;

// Holds the view model type and its class name.
@e_2
@l00.j_2
public final class ScopedModelHolder {
  @l00.m_2
  public static OtpTransportViewModel scopedModel;

  /**
   * Same key string as in SharedModelHolder; change both together.
   */
  public static String modelKey = "dj.j";

  public ScopedModelHolder() {
  }
}
