/*
 * Shows a dialog for topping up one account: the user types an amount, then pays either through
 * Google Pay or from a stored card picked in a spinner. Both paths reject text that does not parse
 * or parses to zero, keep the parsed value in the amount field, and end by passing the account and
 * that amount to the host's onTopupConfirmed. The Google Pay path launches the payment and waits
 * for a GooglePayEvent, which onGooglePayResult handles on the main thread; the card path shows a
 * banner and confirms after a random delay. The host activity or parent fragment must implement
 * TopupListener, or attaching the dialog throws.
 */
package com.garratro.billet.clientv2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.clientv2.event.GooglePayEvent;
import com.garratro.billet.clientv2.payment.GooglePayHelper;
import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.NfcTagProperties;
import com.garratro.billet.commonlib.listener.BaseListener;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentsClient;
import com.saptco.android.afc.R;

import io.objectbox.query.QueryBuilder;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Keep
public class DialogAccountTopup extends AppCompatDialogFragment {

    /**
     * Bundle key under which newInstance stores the account and onCreate reads it back.
     */
    private static final String ARG_ACCOUNT = "argAccount";
    private Account mAccount;
    private CommonText mAmount;
    private ImageButton mPay;
    private View mBanner;
    private TextView mBannerText;
    private MessageBar mError;
    private TopupListener mListener;
    private PaymentsClient paymentsClient;
    /**
     * Last amount parsed by the pay button or the card action; the confirm callbacks pass this
     * value, so it reflects the most recent click.
     */
    private double amount;

    /**
     * Implemented by the hosting activity or parent fragment; onAttach looks for it there and
     * fails otherwise.
     */
    public interface TopupListener extends BaseListener {
        void onTopupConfirmed(Account account, double amount);
    }

    /**
     * The account travels in the arguments bundle rather than a field, so it is still present when
     * the system recreates the fragment.
     */
    public static DialogAccountTopup newInstance(Account account) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ACCOUNT, account);
        DialogAccountTopup fragment = new DialogAccountTopup();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mError is assigned only in onCreateView, so before the view exists the message is dropped.
     */
    private void showError(String error) {
        if (mError != null) mError.setText(error);
    }

    /**
     * Text such as "abc", an empty field, "0" or "0.0" ends in NumberFormatException, which marks
     * the field invalid and starts no payment.
     */
    private final View.OnClickListener listenerPay = (v) -> {
        try {
            double amnt = Double.parseDouble(mAmount.getText());
            amount = amnt;
            if (amnt == 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            mAmount.markInvalid();
            return;
        }

        // Created on the first valid click and reused for later ones.
        if (paymentsClient == null) {
            paymentsClient = GooglePayHelper.createClient(getActivity());
        }

        // Blocks repeated taps while a payment is under way; onGooglePayResult makes the button
        // clickable again.
        v.setClickable(false);
        CurrencyInfo currency;
        // A null currency code or one CurrencyInfo does not know ends here with an error message
        // instead of a payment.
        try {
            currency = CurrencyInfo.fromCode(mAccount.getCurrency());
        } catch (NullPointerException | IllegalArgumentException e) {
            showError(getString(R.string.err_unknown_currency, mAccount.getCurrency()));
            return;
        }
        // No result comes back from this call; the dialog reacts to the outcome only in
        // onGooglePayResult.
        GooglePayHelper.launchPayment(getActivity(), paymentsClient, amount, currency);
    };

    /**
     * The activity is checked before the parent fragment, so when both implement TopupListener the
     * activity receives the callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object listenerHolder;
        if (context instanceof TopupListener) {
            listenerHolder = context;
        } else if (getParentFragment() instanceof TopupListener) {
            listenerHolder = getParentFragment();
        } else {
            throw new RuntimeException(getClass().getSimpleName() + " can be attached only to "
                    + TopupListener.class.getSimpleName() + " implementation.");
        }
        mListener = (TopupListener) listenerHolder;
    }

    /**
     * When arguments exist but carry no account, a blank account marked valid is used so the view
     * code has an object to read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MainDialog);
        if (getArguments() != null) {
            mAccount = getArguments().getParcelable(ARG_ACCOUNT);
            if (mAccount == null) {
                mAccount = new Account();
                mAccount.setValid(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_account_topup, null);
        TextView header = v.findViewById(R.id.d_account_topup_header);
        mError = v.findViewById(R.id.common_msg_error);
        ((TextView) v.findViewById(R.id.d_account_topup_name)).setText(mAccount.getName() + ", " + mAccount.formatBalance());
        mAmount = v.findViewById(R.id.d_account_topup_sum);
        // Same check as the pay button, but it only updates the field's invalid mark; it neither
        // stores the amount nor starts a payment.
        mAmount.setOnImeAction(EditorInfo.IME_ACTION_DONE, () -> {
            try {
                double amnt = Double.parseDouble(mAmount.getText());
                if (amnt == 0) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                mAmount.markInvalid();
                return;
            }
            mAmount.setInvalid(false);
        });
        CommonButtonLightAccent cancel = v.findViewById(R.id.d_account_topup_btn_cancel);
        cancel.setOnClickListener((vCancel) -> dismiss());

        mPay = v.findViewById(R.id.d_account_topup_btn_gpay);
        mPay.setOnClickListener(listenerPay);

        mBanner = v.findViewById(R.id.common_banner);
        mBannerText = v.findViewById(R.id.common_banner_text);
        mBannerText.setText("verifying payment...");

        LinearLayout cardContainer = v.findViewById(R.id.d_account_topup_card_container);
        // If the query finds no rows, the whole card section is hidden and only Google Pay
        // remains.
        List<NfcTag> cards = App.getBoxStore().boxFor(NfcTag.class)
                .query()
                .n(NfcTagProperties.type, "bank_card", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().find();
        if (cards.size() == 0) {
            cardContainer.setVisibility(View.GONE);
        } else {
            // The view with this id must be a SpinnerNfcTag, otherwise the cast throws.
            AbstractSpinner cardChoice = (SpinnerNfcTag) v.findViewById(R.id.d_account_topup_cards);
            cardChoice.setItems(cards);
            cardChoice.setLabel("Choose linked card to top-up from");

            CommonButtonLightAccent action = v.findViewById(R.id.d_account_topup_card_action);
            action.setOnClickListener((vCard) -> {
                try {
                    double amnt = Double.parseDouble(mAmount.getText());
                    amount = amnt;
                    if (amnt == 0) throw new NumberFormatException();
                } catch (NumberFormatException e) {
                    mAmount.markInvalid();
                    return;
                }
                // Disabled so the delayed confirmation cannot be scheduled twice.
                action.setEnabled(false);
                // The banner stays up for the delay below: nextInt(2000) gives 0 to 1999, so the
                // wait is 1000 to 2999 ms.
                ViewUtils.setVisibility(mBanner, View.VISIBLE);
                // Simulated verification delay before confirming the linked card top-up
                ViewUtils.runDelayed(() -> {
                    // The dialog may be detached during the wait; getContext() is then null and
                    // onDetach has cleared mListener, so nothing is confirmed.
                    if (getContext() == null || mListener == null) return;
                    dismiss();
                    mListener.onTopupConfirmed(mAccount, amount);
                }, new Random().nextInt(2000) + 1000);
            });
        }

        return v;
    }

    /**
     * Clearing the listener lets the delayed card callback and onGooglePayResult skip the
     * confirmation once the dialog is gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * RESULT_OK confirms with the stored amount and closes; a cancel leaves the dialog open;
     * RESULT_ERROR logs the status code when one is present and shows a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayResult(GooglePayEvent event) {
        switch (event.getResultCode()) {
            case Activity.RESULT_OK:
                if (mListener != null) mListener.onTopupConfirmed(mAccount, amount);
                dismiss();
                break;
            case Activity.RESULT_CANCELED:
                break;
            case AutoResolveHelper.RESULT_ERROR:
                Status status = AutoResolveHelper.getStatusFromIntent(event.getData());
                if (status != null) {
                    ViewUtils.logError("loadPaymentData failed"
                            + String.format(Locale.getDefault(), "Error code: %d", status.getStatusCode()));
                }
                showError(getString(R.string.d_topup_error_pay));
                break;
            default:
                break;
        }
        // Runs after every result code, so after a cancel or an error the user can tap pay again.
        mPay.setClickable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().o(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().q(this);
    }

}
