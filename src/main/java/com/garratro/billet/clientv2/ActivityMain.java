/*
 * Hosts the app's fragments for the home, login and main views, and relays session, payment and
 * event callbacks into them. Top-ups go through a checkout screen started with resultLauncher.
 * handleCheckoutResult and onNewIntent set paymentState, and onResume then either shows a cancel
 * message or confirms the payment with the checkout id stored under "s0". NFC tag intents are read
 * here and handed to the current scanning fragment. Background receivers and alarms are switched
 * on when the activity is ready and off on logout. Messages reach the user only when MainFragment
 * is current.
 */
package com.garratro.billet.clientv2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.events.ActivityResultEvent;
import com.garratro.billet.clientv2.service.AlarmReceiver;
import com.garratro.billet.clientv2.service.BootReceiver;
import com.garratro.billet.clientv2.transport.NfcTagReader;
import com.garratro.billet.clientv2.ui.TagScanFragment;
import com.garratro.billet.clientv2.ui.UserProfileProperties;
import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.AuthFragment;
import com.garratro.billet.commonlib.BaseActivity;
import com.garratro.billet.commonlib.EventsFragment;
import com.garratro.billet.commonlib.HomeFragment;
import com.garratro.billet.commonlib.PaymentHandler;
import com.garratro.billet.commonlib.Preferences.ThemeUtils;
import com.garratro.billet.commonlib.RecordsSync;
import com.garratro.billet.commonlib.SessionHandler;
import com.garratro.billet.commonlib.data.Response3DsHyperPayConfirm;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.ApiError;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.oppwa.mobile.connect.provider.Transaction;
import com.oppwa.mobile.connect.provider.TransactionType;
import com.saptco.android.afc.R;

import d.c.a.a.l.a.e_2;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

public class ActivityMain extends BaseActivity implements
        SessionHandler.Host,
        PaymentHandler.Host,
        MainFragment.Host,
        EventsFragment.Host,
        RecordsSync.Host {

    /**
     * Holds what the checkout screen returned; the transaction and the error may each be null.
     */
    private static class CheckoutResult {
        private final d.c.a.a.m.b_2 error;
        private final int resultCode;
        private final Transaction transaction;

        private CheckoutResult(@Nullable final Transaction transaction, @Nullable final d.c.a.a.m.b_2 error, final int resultCode) {
            this.transaction = transaction;
            this.resultCode = resultCode;
            this.error = error;
        }
    }

    public static class CheckoutResultContract extends ActivityResultContract<e_2, CheckoutResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull final Context context, @NonNull final e_2 input) {
            // Building the intent is left to the input object.
            return input.b(context);
        }

        @Override
        public CheckoutResult parseResult(final int resultCode, @Nullable final Intent intent) {
            // A null intent yields a result with both transaction and error null, keeping only the
            // result code.
            return new CheckoutResult(
                    intent != null ? intent.getParcelableExtra("com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION") : null,
                    intent != null ? intent.getParcelableExtra("com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR") : null,
                    resultCode);
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started, so registration
     * happens in the constructor and the launcher stays final.
     */
    private final ActivityResultLauncher<e_2> resultLauncher;

    @Override
    public void submitPendingItem() {
        // Sends the pending item as a one-element list. itemsSubmitted becomes true even when
        // there was nothing to send.
        if (pendingItem != null) {
            ApiClient.getInstance().submitItems(Collections.singletonList(pendingItem), null);
        }

        itemsSubmitted = true;
    }

    @Override
    public void resetPaymentState() {
        paymentState = PaymentState.NEW;
    }

    @Override
    public boolean isItemSubmitted() {
        return itemsSubmitted;
    }

    @Override
    public void setNfcRequired(boolean necessary) {
    }

    @Override
    public void onSessionExpired() {
        // Posted to the main thread because it shows a dialog.
        ViewUtils.runOnMainThread(this::promptRelogin);
    }

    @Override
    public void onLogout() {
        // Services are stopped before the home screen is shown.
        stopBackgroundServices();
        ViewUtils.runOnMainThread(this::openHome);
    }

    private void promptRelogin() {
        final Runnable doRelogin = this::openLoginScreen;
        // The dialog's action opens the login screen.
        ViewUtils.showDialog(this, getString(R.string.dlg_title_warning), getString(R.string.jump_to_login_msg), R.drawable.ic_warning_yellow_48dp, doRelogin, false);
    }

    private void openHome() {
        showFragment(HomeFragment.newInstance(1), false);
    }

    private void openLoginScreen() {
        showFragment(AuthFragment.newInstance(AuthFragment.Mode.LOGIN, ThemeUtils.getString("loginClean"), false), false);
    }

    private void onPaymentConfirmed(@Nullable Response3DsHyperPayConfirm response, @Nullable ApiError error) {
        // Hides the processing banner shown in onResume, whatever the outcome.
        showBanner(false, null);

        if (error != null) {
            showErrorMessage(getString(R.string.err_topup_confirm_error, error.getErrorMessage()));

        }
        else {
            // On success, only a current MainFragment is refreshed.
            if (currentFragment instanceof MainFragment)
                ((MainFragment)currentFragment).refresh(1);
        }
    }

    private void startBackgroundServices() {
        BootReceiver.setBootReceiverEnabled(this, true);
        AlarmReceiver.scheduleAlarm(App.getContext(), true);
        showFragment(MainFragment.newInstance(), true);
    }

    /**
     * Static and based on the application context, so it can run without this activity. It undoes
     * startBackgroundServices and also clears the HCE tag.
     */
    public static void stopBackgroundServices() {
        AlarmReceiver.setHceTag(null);
        AlarmReceiver.scheduleAlarm(App.getContext(), false);
        BootReceiver.setBootReceiverEnabled(App.getContext(), false);
        BaseActivity.stopServices();
    }

    @Override
    protected void onReady() {
        ViewUtils.runOnMainThread(this::startBackgroundServices);
    }

    @Override
    public void restartToSplash() {
        Intent intent = new Intent(App.getContext(), ActivitySplash.class);
        // The splash screen starts in a new task after this activity finishes, with no transition
        // animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        overridePendingTransition(0, 0);
        finish();
        startActivity(intent);
    }

    private void sendAppealEmail(long eventId, long routeId, long terminalId) {
        // Without a configured appeal address, no email is composed.
        if (TextUtils.isEmpty(AppSettings.getInstance().getAppealEmail())) return;

        String subject = getString(R.string.appeal_email_subject, ThemeUtils.getString("loginClean"), Build.MODEL, "v5.10966.saptco.release");
        c.j.n.d_2<String, String> stats = AppSettings.getInstance().getStats();

        String body = getString(R.string.appeal_email_body,
                "v5.10966.saptco.release",
                Build.VERSION.SDK_INT,
                Build.MODEL,
                stats.a + " / " + (TextUtils.isEmpty(stats.b) ? "<none>" : stats.b)
        );

        // Zero ids are left out. onAppealRequested passes zero route and terminal ids, so an
        // appeal for event 42 adds only the line "eventId: 42".
        if (eventId != 0)
            body += "\neventId: " + eventId;
        if (routeId != 0)
            body += "\nrouteId: " + routeId;
        if (terminalId != 0)
            body += "\ntransportId: " + terminalId;

        try {
            // Subject and body are URI-encoded so spaces and newlines survive in the mailto link.
            Uri uri = Uri.parse("mailto:" + AppSettings.getInstance().getAppealEmail() +
                    "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(uri);
            startActivity(Intent.createChooser(intent, getString(R.string.appeal_email_chooser_title)));
        } catch (ActivityNotFoundException ex) {
            // When no app can be started, an alert is shown instead.
            showAlert(getString(R.string.appeal_email_no_app), null, null);
        }
    }

    @Override
    public void onAppealRequested(long eventId) {
        sendAppealEmail(eventId, 0, 0);
    }

    protected void showErrorMessage(String message) {
        // This helper and the two below show text only when MainFragment is current; otherwise the
        // message is dropped.
        if (currentFragment instanceof MainFragment)
            ((MainFragment)currentFragment).showError(message);
    }

    protected void showInfoMessage(String message) {
        if (currentFragment instanceof MainFragment)
            ((MainFragment)currentFragment).showInfo(message);
    }

    protected void showMessageResource(int resource) {
        if (currentFragment instanceof MainFragment)
            ((MainFragment)currentFragment).showMessage(resource);
    }

    public void launchCheckout(e_2 settings) {
        resultLauncher.launch(settings);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ViewUtils.log("----- ON ACTIVITY RESULT");
        // Only request code 991 is forwarded, and only while TagScanFragment is current, as an
        // ActivityResultEvent through EventBus.
        if (requestCode == 991) {
            if (currentFragment instanceof TagScanFragment)
                EventBus.c().k(new ActivityResultEvent(resultCode, data));
        }
    }

    @Override
    public void onBackPressed() {
        ViewUtils.log("----- ON BACK PRESSED");
        // The base class's back handling goes first, then the tag-scan fragment's, then the
        // default.
        if (handleBack())
            return;

        if (currentFragment instanceof TagScanFragment && ((TagScanFragment) currentFragment).onBack())
            return;

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.log("----- ON CREATE");

        if (savedInstanceState != null)
            AppSettings.getInstance().reload();

        setMainActivityClass(ActivityMain.class);

        App.setCrashData(getString(R.string.app_name), "v5.10966.saptco.release");
        setVersionCode(127881708960000L);

        // The token callback only logs the token.
        FirebaseMessaging.f().i()
                .f(this, token -> {
                    ViewUtils.log("----- FCM TOKEN:" + token);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtils.log("----- ON DESTROY");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ViewUtils.log("----- ON NEW INTENT");

        // Intents without an action are ignored, including those arriving through the payment
        // return scheme.
        if (intent != null && intent.getAction() != null) {
            // Returning through the payment scheme marks the payment completed, and onResume then
            // confirms it. If no token is held, a token refresh is started first.
            if ("com.saptco.android.afc.hyperpay.scheme".equals(intent.getScheme())) {
                paymentState = PaymentState.COMPLETED;

                if (TextUtils.isEmpty(App.getToken())) {
                    ApiClient.getInstance().refreshToken(null, null, null);
                }
                return;
            }

            if (intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
                try {
                    // A tag from readTag goes only to TagScanFragment. If readTag returns null, or
                    // another fragment is current, readAlternativeTag is tried on the same intent.
                    NfcTag nfcTag = NfcTagReader.readTag(intent);
                    if (nfcTag != null) {
                        if (currentFragment instanceof TagScanFragment) {
                            ((TagScanFragment) currentFragment).onTagDiscovered(nfcTag);
                            return;
                        }
                    }

                    nfcTag = NfcTagReader.readAlternativeTag(intent);
                    if (nfcTag != null) {
                        // An alternative tag goes to TagScanFragment or UserProfileProperties;
                        // with any other fragment it is dropped.
                        if (currentFragment instanceof TagScanFragment)
                            ((TagScanFragment) currentFragment).onTagDiscovered(nfcTag);
                        else if (currentFragment instanceof UserProfileProperties)
                            ((UserProfileProperties) currentFragment).onTagRead(nfcTag);
                        return;
                    }
                } catch (Exception ex) {
                    // Any read failure is logged and reported as a lost tag.
                    ViewUtils.logException(ex);
                    showAlert(getString(R.string.error_nfc_tag_lost), null, null);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.log("----- ON PAUSE");
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.log("----- ON RESUME");

        // NEW returns at once and leaves "s0" as it is; the other states reach the line below that
        // clears it.
        switch (paymentState) {
            case NEW:
                return;

            case PENDING:
                // handleCheckoutResult sets PENDING for a non-SYNC transaction not already
                // completed through onNewIntent; on resume it is reported as a cancelled top-up.
                showMessageResource(R.string.msg_topup_canceled);
                paymentState = PaymentState.NEW;;
                break;

            case COMPLETED:
                // Reset before the request, so a later resume does not confirm the same payment
                // again.
                paymentState = PaymentState.NEW;

                String checkoutId = ThemeUtils.getString("s0");
                // With no stored checkout id, nothing is confirmed and "s0" is left untouched.
                if (TextUtils.isEmpty(checkoutId))
                    return;

                ApiClient.QrCallback<Response3DsHyperPayConfirm> callback = this::onPaymentConfirmed;
                showBanner(true, getString(R.string.banner_processing_payment));
                ApiClient.getInstance().confirmHyperPayPayment(checkoutId, callback);
                break;

        }

        // Clears the stored checkout id after a pending or confirmed payment so it is not reused.
        ThemeUtils.putString("s0", "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViewUtils.log("----- ON START");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ViewUtils.log("----- ON STOP");
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * NEW means there is nothing to act on; PENDING and COMPLETED are handled once, on the next
     * onResume, and then reset.
     */
    private enum PaymentState {
        NEW,
        PENDING,
        COMPLETED
    }

    private ActivityMain.PaymentState paymentState = ActivityMain.PaymentState.NEW;

    public ActivityMain() {
        resultLauncher = registerForActivityResult(
                new ActivityMain.CheckoutResultContract(), this::handleCheckoutResult
        );
    }

    // Checkout result codes: 100 - finished, 101 - canceled, 102 - error
    private void handleCheckoutResult(ActivityMain.CheckoutResult checkoutResult) {
        // Codes other than these three leave everything unchanged.
        if (checkoutResult.resultCode == 101) {
            showMessageResource(R.string.msg_topup_canceled);
        }
        else if (checkoutResult.resultCode == 102) {
            // Shows the returned error's text, or "unknown error" when none came back.
            showInfoMessage((checkoutResult.error != null) ?
                    getString(R.string.err_hyperpay_start, checkoutResult.error.e()) :
                    getString(R.string.err_hyperpay_start, "unknown error"));
        }
        else if (checkoutResult.resultCode == 100) {
            if (checkoutResult.transaction != null) {
                // SYNC transactions become COMPLETED. Others become PENDING unless onNewIntent
                // already set COMPLETED, which is kept. For example, a non-SYNC transaction with
                // state NEW becomes PENDING, and the next onResume shows the cancel message. A
                // null transaction leaves the state unchanged.
                paymentState = checkoutResult.transaction.l() == TransactionType.SYNC ?
                        ActivityMain.PaymentState.COMPLETED :
                        !paymentState.equals(ActivityMain.PaymentState.COMPLETED) ?
                                ActivityMain.PaymentState.PENDING :
                                paymentState;
            }
        }
    }
}
