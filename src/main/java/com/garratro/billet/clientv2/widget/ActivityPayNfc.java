/*
 * Hosts a dialog-like payment screen for one stored tag, which is passed by id in the launching
 * intent. onResume runs a fixed chain of checks: login, device security, NFC on, and HCE
 * controller initialisation. The first check that fails shows a sticky message with a matching
 * action and stops there. After that, loadSelectedTag fills the card view, requestQrCode asks the
 * API for a QR payload, and onQrResponse starts the HCE session with the result. onStop cancels
 * the pending request, stops the session and calls AlarmReceiver.setNfcEnabled(true). Payment
 * outcomes come back through the NfcPayCallback methods, which report a result code and show the
 * message.
 */
package com.garratro.billet.clientv2.widget;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import bpc.billet.transport.bpclibrary.nfclibrary.NfcHceController;
import bpc.billet.transport.bpclibrary.nfclibrary.NfcHceFactory;

import com.garratro.billet.clientv2.control.PaymentResultCodes;
import com.garratro.billet.clientv2.fd.NfcPayCallback;
import com.garratro.billet.clientv2.qd.DeviceSecurityChecker;
import com.garratro.billet.clientv2.qd.NfcStateChecker;
import com.garratro.billet.clientv2.service.AlarmReceiver;
import com.garratro.billet.clientv2.service.HceSessionManager;
import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.common.QrResponse;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.ApiError;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.ThemeUtils;
import com.saptco.android.afc.R;

import java.util.List;
import java.util.Locale;

public class ActivityPayNfc extends AppCompatActivity implements NfcPayCallback {
    /**
     * Created once on the first successful onResume and reused, but initialize() is called again
     * on every resume.
     */
    private NfcHceController hceController;
    /**
     * Created on the first successful QR response and restarted on later ones; stopped in onStop.
     */
    private HceSessionManager hceSession;
    private NfcTag selectedTag;
    private String qrToken;

    private MessageBar warningBar;
    private MessageBar errorBar;
    private MessageBar messageBar;
    private View bannerView;

    /**
     * Holds the handle returned by requestQr so onStop can call cancel on it; stays null until the
     * first request.
     */
    @Nullable
    private m.d_2<QrResponse> qrCall;

    /**
     * The locale override is applied in the constructor and only when the saved "locale" setting
     * is non-empty; otherwise the system configuration is kept.
     */
    public ActivityPayNfc() {
        AmountFormatter.init(App.getContext());
        String lang = ThemeUtils.getSetting("locale");
        if (!TextUtils.isEmpty(lang)) {
            final Configuration configuration = new Configuration();
            configuration.setLocale(new Locale(lang));
            applyOverrideConfiguration(configuration);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate so the theme is resolved with it.
        AppCompatDelegate.setDefaultNightMode(ThemeUtils.getNightMode());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set transparent background
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // Touching outside the window closes the activity.
        this.setFinishOnTouchOutside(true);

        setContentView(R.layout.activity_pay_nfc);

        errorBar = findViewById(R.id.common_msg_error);
        warningBar = findViewById(R.id.common_msg_warning);
        messageBar = findViewById(R.id.common_msg_message);

        bannerView = findViewById(R.id.a_pay_nfc_banner);

        CommonButtonLightAccent cancel = findViewById(R.id.a_scan_qr_btn_cancel);
        cancel.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Each check returns early, so later steps only run when every earlier one passed. The order
     * is login, device security, NFC enabled, then HCE init.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Messages left by a previous resume are hidden first, so only the current state's message
        // is shown.
        if (errorBar != null) errorBar.hideImmediately();
        if (warningBar != null) warningBar.hideImmediately();
        if (messageBar != null) messageBar.hideImmediately();

        if (!ActivityWidgetConfig.isLoggedIn()) {
            showMessageRes(R.string.err_widget_login, this::finish, errorBar);
            return;
        }
        if (!DeviceSecurityChecker.isSecure(this)) {
            // Warnings offer a settings screen as their action, while errors offer finish.
            showMessageRes(R.string.a_pay_nfc_msg_device_security, this::openSecuritySettings, warningBar);
            return;
        }
        if (!NfcStateChecker.isNfcEnabled(this)) {
            showMessageRes(R.string.a_pay_nfc_msg_nfc_off, this::openNfcSettings, warningBar);
            return;
        }
        if (hceController == null) {
            hceController = NfcHceFactory.create(App.getContext());
        }
        int result = hceController.initialize();

        // Any nonzero result counts as failure; the code is written to the audit log and the error
        // log as "HCE INIT ERROR CODE: n" before the user sees a generic error.
        if (result != 0) {
            String message = "HCE INIT ERROR CODE: " + result;
            AuditEvent.log("nfc", message);
            ViewUtils.logError(message);
            showMessageRes(R.string.a_pay_nfc_err_init, this::finish, errorBar);
            return;
        }
        // Control then passes loadSelectedTag → requestQrCode → onQrResponse.
        ViewUtils.post(this::loadSelectedTag);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops a pending QR request from being handled after the screen has
        // stopped.
        if (qrCall != null) qrCall.cancel();

        if (hceSession != null) {
            hceSession.stop();
        }
        AlarmReceiver.setNfcEnabled(true);
    }

    private void loadSelectedTag() {
        // A missing extra yields 0, and any id of 0 or below is treated the same as a tag that is
        // not in the store.
        long tagId = getIntent().getLongExtra("com.garratro.billet.clientv2.TAG_ID", 0L);
        if (tagId <= 0) {
            showMessageRes(R.string.a_pay_nfc_widget_tag_not_found, this::finish, errorBar);
        } else {
            NfcTag tag = App.getBoxStore().boxFor(NfcTag.class).get(tagId);
            if (tag == null) {
                // not found
                showMessageRes(R.string.a_pay_nfc_widget_tag_not_found, this::finish, errorBar);
                return;
            }
            ((TextView) findViewById(R.id.item_tag_card_name)).setText(tag.getName());
            TextView cardNumber = findViewById(R.id.item_tag_card_number);
            // The number is split into groups of 4 and joined with two spaces, for example groups
            // "1234" and "5678" become "1234  5678". An empty result leaves the field as the
            // layout set it.
            List<String> groups = ViewUtils.splitIntoGroups(tag.getNumber(), 4);
            if (groups.size() > 0) {
                StringBuilder sb = new StringBuilder(groups.get(0));
                for (int i = 1; i < groups.size(); i++) {
                    sb.append("  ").append(groups.get(i));
                }
                cardNumber.setText(sb.toString());
            }
            Account account = null;
            // An account id of 0 skips the lookup. Both that case and an account missing from the
            // store show the deleted-account name, and the balance field is left unset.
            if (tag.getAccountId() != 0) {
                account = App.getBoxStore().boxFor(Account.class).get(tag.getAccountId());
            }

            if (account == null) {
                ((TextView) findViewById(R.id.item_tag_account)).setText(getString(R.string.item_tag_deleted_account_name));
            } else {
                ((TextView) findViewById(R.id.item_tag_account)).setText(account.getName());
                ((TextView) findViewById(R.id.item_tag_balance)).setText(account.getBalance());
            }

            // selectedTag must be set before requestQrCode runs, because the request is built from
            // it.
            selectedTag = tag;
            ViewUtils.post(this::requestQrCode);
        }
    }

    private void requestQrCode() {
        ApiClient.QrCallback<QrResponse> qrCallback = this::onQrResponse;
        // The banner stays visible while the request is pending and is hidden only on success.
        ViewUtils.setVisibility(bannerView, View.VISIBLE);
        qrCall = ApiClient.getInstance().requestQr(selectedTag, qrCallback);
    }

    private void onQrResponse(QrResponse qrResponse, ApiError error) {
        // A null response, an empty qr string or an error all count as failure. The message is
        // skipped only when an error reports itself as already handled, and its action retries the
        // request.
        if (error != null || qrResponse == null || TextUtils.isEmpty(qrResponse.qr)) {
            if (error == null || !error.isHandled()) {
                showMessageRes(R.string.a_pay_nfc_error_load, this::requestQrCode, errorBar);
            }
        } else {
            ViewUtils.setVisibility(bannerView, View.INVISIBLE);
            if (hceSession == null) {
                hceSession = new HceSessionManager();
            }
            // The session is started before the payload is handed to AlarmReceiver.replaceHceData,
            // whose return value is kept in qrToken.
            hceSession.start(this);
            qrToken = AlarmReceiver.replaceHceData(qrResponse.qr);
            if (messageBar != null) {
                messageBar.setText(R.string.nfc_msg_apply_phone);
            }
        }
    }

    private void onCancelClicked(View stub) {
        finish();
    }
    private void openNfcSettings() {
        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }

    private void openSecuritySettings() {
        startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    /**
     * Resolves the string resource and forwards it. A null bar, for example one missing from the
     * layout, makes the call do nothing.
     */
    private void showMessageRes(@StringRes int resId, Runnable action, MessageBar messageBar) {
        showMessage(getString(resId), action, messageBar);
    }

    private void showMessage(String message, Runnable action, MessageBar messageBar) {
        if (messageBar != null) {
            messageBar.setTextStickyWithAction(message, action);
        }
    }

    @Override
    public void onPaymentSuccess(int resourceId) {
        showMessageRes(resourceId, this::finish, messageBar);
        ViewUtils.notifyResult(this, PaymentResultCodes.ResultStatus.SUCCESS.getCode());
    }

    @Override
    public void onPaymentFailed(boolean generateNewToken, int resourceId) {
        Runnable action = null;
        if (generateNewToken) {
            action = this::finish;
            ViewUtils.notifyResult(this, PaymentResultCodes.ResultStatus.FAIL_HARD.getCode());
        } else {
            ViewUtils.notifyResult(this, PaymentResultCodes.ResultStatus.FAIL_SOFT.getCode());
        }

        showMessageRes(resourceId, action, errorBar);
    }

}
