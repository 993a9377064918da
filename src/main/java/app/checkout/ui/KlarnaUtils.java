/*
 * Reports whether a payment method exactly matches one of three Klarna codes, case-sensitively; a
 * null argument throws.
 */
package app.checkout.ui;

import androidx.annotation.NonNull;

public class KlarnaUtils {
  public static boolean isKlarnaPaymentMethod(@NonNull final String paymentMethod) {
    return paymentMethod.equals("KLARNA_PAYMENTS_PAYLATER")
        || paymentMethod.equals("KLARNA_PAYMENTS_PAYNOW")
        || paymentMethod.equals("KLARNA_PAYMENTS_SLICEIT");
  }
}
