package app.checkout.ui;

/**
 * Enum to specify the payment mode in which the SDK is to be used.
 *
 * <ul>
 * <li>STANDALONE</li>
 * <li>PAYMENT_OPTION</li>
 * </ul>
 */
public enum PaymentMode {
  /**
   * SDK to be launched as standalone payment solution.
   */
  STANDALONE,

  /**
   * SDK to be launched to use selected payment as payment option.
   */
  PAYMENT_OPTION
}
