package app.checkout.ui;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import dx.NewsEntity;

import m.Nullable2;

/**
 * Parcelable that supplies a default option for a payment type.
 */
public interface CheckoutParcelable extends Parcelable {

  @NonNull
  default NewsEntity getDefaultOption(@Nullable2 final String paymentType) {
    return NewsEntity.DEFAULT;
  }
}
