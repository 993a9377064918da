package app.checkout.ui;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.s_2;

import app.threeds.CheckoutSdk;

import com.google.android.gms.tasks.OnCompleteListener;
import com.oppwa.mobile.connect.checkout.dialog.o_2;

import dx.LoginResult;

import ex.PaymentException;

import k.FareDto;

import m.Nullable2;

/**
 * Fragment that hosts the card checkout UI and forwards its lifecycle
 * to the checkout dialog helper.
 */

public class CheckoutCardFragment extends s_2 {

  /**
   * Null until R2 runs, and every other instance method here dereferences it, so none of them may
   * be called before R2.
   */
  public o_2 checkoutDialog;

  public static final String CARD_METHOD = "CARD";

  @Override
  public void R2(@NonNull Context context) {
    super.R2(context);

    // R2 builds a new helper on each call and replaces any earlier one, then calls J and K on it
    // in that order.
    checkoutDialog = new o_2(this);
    checkoutDialog.J();
    checkoutDialog.K();
  }

  @Override
  public void U2(@Nullable2 Bundle savedInstanceState) {
    super.U2(savedInstanceState);
  }

  @Override
  public void c3() {
    super.c3();
    checkoutDialog.L();
  }

  @Override
  public void s3() {
    super.s3();
    checkoutDialog.N();
  }

  @Override
  public void r3() {
    super.r3();
    checkoutDialog.M();
  }

  @Nullable2
  @Override
  public View Y2(@NonNull LayoutInflater inflater,
                 @Nullable2 ViewGroup container,
                 @Nullable2 Bundle savedInstanceState) {
    // The view comes entirely from the helper, which gets the inflater and container; the saved
    // state is not passed on.
    return checkoutDialog.m(inflater, container);
  }

  @Override
  public void t3(@NonNull final View view, @Nullable2 Bundle savedInstanceState) {
    // The created view goes to the helper instead of to super.t3.
    checkoutDialog.A(view);
  }

  /**
   * Start the payment process.
   *
   * @param paymentParams {@code PaymentParams} used to initiate the payment.
   * @throws PaymentException If an SDK error occurs.
   */
  public void startPayment(@NonNull LoginResult paymentParams) throws PaymentException {
    // Any PaymentException from the helper reaches the caller, because nothing here catches it.
    checkoutDialog.G(paymentParams);
  }

  public void startPaymentService(@NonNull LoginResult paymentParams,
                                  @Nullable2 ComponentName baseServiceComponent)
      throws PaymentException {
    // baseServiceComponent may be null and is passed through as given.
    checkoutDialog.t(paymentParams, baseServiceComponent);
  }

  /**
   * Set the Payment mode in which the SDK is to be used.
   *
   * @param paymentMode - Payment mode which the SDK is to be used in.
   */
  public void setPaymentMode(@NonNull final PaymentMode paymentMode) {
    checkoutDialog.r(paymentMode);
  }

  public void setResultCallback(
      @NonNull final FareDto<LoginResult> resultCallback) {
    checkoutDialog.w(resultCallback);
  }

  /**
   * Returns the current checkout ID reference if initially set.
   *
   * @return The checkout ID or {@code null}.
   */
  @Nullable2
  public String getCheckoutId() {
    return checkoutDialog.H();
  }

  /**
   * Sets the {@code checkoutId} for the transaction.
   *
   * @param checkoutId The checkout ID for the transaction.
   */
  public void setCheckoutId(@Nullable2 final String checkoutId) {
    checkoutDialog.C(checkoutId);
  }


  /**
   * Returns a reference to the "Submit Button".
   *
   * @return The submit {@code ImageButton}.
   */
  @NonNull
  public ImageButton getSubmitButton() {
    return checkoutDialog.I();
  }

  /**
   * Sends a Google Pay request through the payments client.
   *
   * @param context           The Application {@code Context}.
   * @param environment       The current {@code Environment}.
   * @param checkoutId        The checkout ID.
   * @param onCompleteListener The response listener.
   * @throws PaymentException If an SDK error occurs.
   */
  public static void submitGooglePayPayment(@NonNull final Context context,
                                            @NonNull final CheckoutSdk.Environment environment,
                                            @NonNull final String checkoutId,
                                            @NonNull final OnCompleteListener<Boolean> onCompleteListener) throws PaymentException {

    // This is static and needs no fragment instance, so it works even before R2 has created the
    // helper.
    GooglePayUtils.requestPaymentData(context, environment, checkoutId, onCompleteListener);
  }
}
