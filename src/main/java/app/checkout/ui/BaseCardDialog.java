package app.checkout.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import ax.AppResources;

import com.oppwa.mobile.connect.checkout.dialog.k_2;

import dx.FareDto;

import m.Nullable2;

/**
 * Base checkout dialog for card payments with a save card checkbox.
 */
public abstract class BaseCardDialog extends k_2 {

  public CheckBox saveCardCheckBox;

  /**
   * Compares D1.e() with the two literals. A null value gives false, because equals is called on
   * the literal.
   */
  public final boolean isRegistrationFlow() {
    return "/registration".equals(D1.e())
        || "/omnitoken".equals(D1.e());
  }

  @Override
  public void t3(@NonNull final View view, @Nullable2 Bundle savedInstanceState) {
    super.t3(view, savedInstanceState);

    saveCardCheckBox = view.findViewById(AppResources.ViewIds.Z8);

    // In the registration flow the PROMPT check is skipped, so view a9 keeps its layout
    // visibility.
    if (isRegistrationFlow()) {
      K1.setText(AppResources.Strings.r1);
    } else {
      if (C1.B() == FareDto.PROMPT
          && G1 == null) {
        view.findViewById(AppResources.ViewIds.a9).setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Tells whether the card should be stored.
   *
   * @return true outside the registration flow when storing is always on,
   * otherwise whether the save card check box is checked.
   */
  public boolean shouldStoreCard() {
    // ALWAYS forces true only outside registration, and otherwise the checkbox decides. When the
    // first operand is false, saveCardCheckBox must already be set by t3.
    return (!isRegistrationFlow() && C1.B() == FareDto.ALWAYS) ||
        saveCardCheckBox.isChecked();
  }
}
