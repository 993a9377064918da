/*
 * Shows a transaction message with back and done buttons, and hands the outcome back as a result
 * Bundle keyed by this class's name. Each finish method builds its Bundle and passes it to
 * sendResult. finishResult sends an empty one, finishWithResult adds the callback under
 * TRANSACTION_RESULT_KEY, and finishWithError adds both the possibly null callback and the error.
 * t3 must run before setMessageResId, since messageView is only assigned there.
 */
package app.checkout.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.s_2;

import app.threeds.PaymentCallback;

import ax.AppResources;

import ex.PaymentError;

import m.Nullable2;

public class TransactionResultFragment extends s_2 {

  public TextView messageView;
  public ImageButton backButton;
  public ImageButton doneButton;

  public TransactionResultFragment(final int contentLayoutId) {
    super(contentLayoutId);
  }

  public TransactionResultFragment() {
  }

  public void finishResult() {
    sendResult(new Bundle());
  }

  public void finishWithResult(@NonNull final PaymentCallback paymentCallback) {
    final Bundle result = new Bundle();
    result.putParcelable("TRANSACTION_RESULT_KEY", paymentCallback);

    sendResult(result);
  }

  public void finishWithError(@Nullable2 final PaymentCallback paymentCallback,
                              @NonNull final PaymentError error) {
    final Bundle result = new Bundle();
    result.putParcelable("TRANSACTION_RESULT_KEY", paymentCallback);
    result.putParcelable("PAYMENT_ERROR_RESULT_KEY", error);

    sendResult(result);
  }

  private void sendResult(@NonNull final Bundle result) {
    Z1().a(TransactionResultFragment.class.getName(), result);
  }

  @Override
  public void U2(@Nullable2 Bundle savedInstanceState) {
    super.U2(savedInstanceState);
  }

  @Override
  public void r3() {
    super.r3();

    // messageView stays null until t3 runs, so the message is announced for accessibility only
    // once the view exists.
    if (messageView != null) {
      messageView.announceForAccessibility(messageView.getText());
    }
  }

  @Override
  public void t3(@NonNull View view, @Nullable2 Bundle savedInstanceState) {
    messageView = view.findViewById(AppResources.ViewIds.Q9);
    backButton = view.findViewById(AppResources.ViewIds.P0);

    doneButton = view.findViewById(AppResources.ViewIds.Q1);
    // Tapping done sends an empty result Bundle.
    doneButton.setOnClickListener(view1 -> finishResult());
  }

  public void setMessageResId(final int resId) {
    messageView.setText(resId);
  }
}
