/*
 * Runs a QR-ticket payment dialog. Once the user is logged in and the camera is allowed, it binds
 * a camera preview and an image analyzer whose frames go to QrScanner, which reports a payload
 * back through onQrScanned. The payload is parsed into a QrTicket. The server's subscriptions for
 * its token and transport code are turned into fares and filtered, and the fare and tag spinners
 * are filled. Pressing pay sends a QR payment request, whose response shows either a success
 * message or an error. The qrTicket field carries the scanned ticket across these callbacks, so
 * the fare, error and pay steps all depend on a scan having completed first.
 */
package com.garratro.billet.clientv2.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.e_2;
import androidx.lifecycle.Lifecycle;

import c.d.a.b1;
import c.d.a.g1;
import c.d.a.o1;
import c.d.a.v0;
import c.j.n.a;
import c.j.n.i_2;

import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.clientv2.control.SpinnerFare;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.clientv2.jd.QrTicket;
import com.garratro.billet.clientv2.jd.i.QrScanner;
import com.garratro.billet.clientv2.ld.PaymentCallback;
import com.garratro.billet.clientv2.md.FareFilter;
import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.common.SubscriptionRaw;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.EventEntry;
import com.garratro.billet.commonlib.data.dto.Fare;
import com.garratro.billet.commonlib.data.dto.ListEventRaw;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.ApiError;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.ThemeUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.saptco.android.afc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class ActivityScanQr
    extends AppCompatActivity
    implements QrScanner.ResultListener, PaymentCallback.PaymentListener {
    private final View.OnClickListener closeClickListener = this::onCloseClick;

    private final View.OnClickListener payClickListener = this::onPayClick;

    private SpinnerFare fareSpinner;
    private SpinnerNfcTag tagSpinner;
    private CommonButtonLight payButton;
    private CommonButtonLightAccent cancelButton;
    private MessageBar errorBar;
    private MessageBar messageBar;
    private LinearLayout progressContainer;
    private LinearLayout paymentContainer;

    /**
     * Set by each scan and read later by the fare filter, the transport-code error message and the
     * payment request, so none of those may run before onQrScanned.
     */
    private QrTicket qrTicket;
    private GraphicOverlay overlay;
    private PreviewView cameraPreview;

    /**
     * True until the first analyzed frame has sized the overlay, so the sizing happens once per
     * camera binding rather than on every frame.
     */
    private boolean overlayPending;

    /**
     * The locale override must be applied before the activity first touches its resources, and the
     * constructor runs before attachment and onCreate. An empty or missing "locale" pref keeps the
     * system locale.
     */
    public ActivityScanQr() {
        AmountFormatter.init(App.getContext());
        String localeCode = ThemeUtils.getPref("locale");
        if (!TextUtils.isEmpty(localeCode)) {
            Configuration cfg = new Configuration();
            cfg.setLocale(new Locale(localeCode));
            applyOverrideConfiguration(cfg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the delegate already uses the stored night mode when it
        // sets up the window.
        AppCompatDelegate.setDefaultNightMode(ThemeUtils.getNightMode());
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_scan_qr);

        errorBar = findViewById(R.id.common_msg_error);
        messageBar = findViewById(R.id.common_msg_message);
        cameraPreview = findViewById(R.id.d_camera_preview);
        overlay = findViewById(R.id.d_camera_overlay);
        progressContainer = findViewById(R.id.a_scan_qr_container_progress);
        paymentContainer = findViewById(R.id.a_scan_qr_container_payment);

        if (!ThemeUtils.isDarkTheme(this)) {
            paymentContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundDialog));
        }

        fareSpinner = findViewById(R.id.a_scan_qr_fare);
        tagSpinner = findViewById(R.id.a_scan_qr_tag);

        LinearLayout llBtn = findViewById(R.id.a_scan_qr_container_btn);
        payButton = llBtn.findViewById(R.id.a_scan_qr_btn_pay);
        // Stays disabled until fares are loaded and at least one of them is affordable.
        payButton.setEnabled(false);

        cancelButton = llBtn.findViewById(R.id.a_scan_qr_btn_cancel);
        cancelButton.setOnClickListener(closeClickListener);

        // Check permissions
        if(ActivityWidgetConfig.isLoggedIn()) {
            // On API 23 and up without camera permission, the camera starts later from
            // onRequestPermissionsResult with request code 1. Older versions, and the granted
            // case, start it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && e_2.b(App.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);
            } else {
                startCamera();
            }
        } else {
            // When logged out, the sticky error's action closes the activity and every other part
            // of the dialog is hidden, so no camera is started.
            errorBar.setTextStickyResWithAction(R.string.err_widget_login, this::finish);
            progressContainer.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
            paymentContainer.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        }
    }

    /**
     * The provider arrives asynchronously; the listener runs bindCamera on the main thread once
     * the future completes.
     */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
        providerFuture.addListener(() -> bindCamera(providerFuture), ContextCompat.getMainExecutor(this));
    }

    /**
     * A failure to get the provider or to bind shows the camera error and leaves the dialog open
     * without a preview.
     */
    private void bindCamera(ListenableFuture<ProcessCameraProvider> providerFuture) {
        ProcessCameraProvider cameraProvider;
        try {
            cameraProvider = providerFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            AuditEvent.logException(e);
            ViewUtils.logException(e);
            setErrorText(getString(R.string.error_cannot_use_camera));
            return;
        }

        // The pattern matches text such as "AB;42": two or more digits, letters, underscores,
        // dots, commas, hyphens or spaces, then a semicolon and digits.
        QrScanner scanner = new QrScanner(
            this,
            "[\\dA-Za-z_.,\\- ]{2,};\\d+",
            AppSettings.getInstance().getQrPrefix(),
            getString(R.string.d_camera_label_qr_bad),
            0L
        );

        b1 imageAnalyzer = new b1.c_2()
            .m(new Size(1280, 720))
            .f(0)
            .c();
        // Reset before attaching the analyzer so the first frame of this binding sizes the overlay
        // again.
        overlayPending = true;
        // Frames are delivered on the main executor, so processImage touches the overlay and
        // overlayPending on the UI thread.
        imageAnalyzer.P(ContextCompat.getMainExecutor(this), imageProxy -> processImage(scanner, imageProxy));

        o1 preview = new o1.b_2()
            .j(new Size(1280, 720))
            .c();
        preview.P(cameraPreview.getSurfaceProvider());

        v0 cameraSelector = v0.b;

        try {
            // Anything bound earlier is released first, so a repeated startCamera does not bind
            // the same use cases twice. Binding to this activity ties the camera to its lifecycle.
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalyzer);
        } catch(Exception e) {
            AuditEvent.logException(e);
            ViewUtils.logException(e);
            setErrorText(getString(R.string.error_cannot_use_camera));
        }
    }

    /**
     * Sizes the overlay from the first frame only, then hands every frame to the scanner, which
     * draws on the overlay and calls back through ResultListener.
     */
    private void processImage(QrScanner scanner, g1 imageProxy) {
        if (overlayPending) {
            // Rotation is in degrees; swap the sides for portrait frames
            int rotation = imageProxy.A().c();
            // At 0 or 180 degrees the frame's two dimension values are passed in their own order;
            // otherwise they are swapped. For example, values 1280 and 720 at 90 degrees size the
            // overlay as 720 and 1280.
            if (rotation == 0 || rotation == 180) {
                overlay.setImageSize(imageProxy.g(), imageProxy.b(), false);
            } else {
                overlay.setImageSize(imageProxy.b(), imageProxy.g(), false);
            }
            overlayPending = false;
        }

        // Scanner failures are logged and not rethrown, so the analyzer callback still returns
        // normally for a bad frame.
        try {
            scanner.process(imageProxy, overlay);
        } catch (Exception e) {
            ViewUtils.logError("ERROR PROCESSING IMAGEPROXY");
            ViewUtils.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An empty result arrives when the permission request was interrupted, and it is
                // treated as a refusal.
                if(permissions.length == 0) {
                    setErrorText( getString(R.string.err_camera_permission_required));
                    break;
                }
                // The camera starts only if the CAMERA entry was granted; any other outcome falls
                // through to the permission error.
                for(int i = 0; i < permissions.length; i++) {
                    if(Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startCamera();
                        return;
                    }
                }
                setErrorText(getString(R.string.err_camera_permission_required));
                break;
            }
        }
    }

    /**
     * Both text setters ignore calls made before the error bar has been looked up.
     */
    private void setErrorText(String text) {
        if (errorBar != null) {
            errorBar.setText(text);
        }
    }

    private void setErrorTextRes(int textResId) {
        if (errorBar != null) {
            errorBar.setText(textResId);
        }
    }

    private void showError(int textResId, boolean closeOnClick) {
        showErrorMessage(getString(textResId), closeOnClick);
    }

    /**
     * closeOnClick only picks the bar: true uses the error bar and false the message bar. Both get
     * a sticky action that finishes the activity. A successful payment also comes through here
     * with false.
     */
    private void showErrorMessage(String text, boolean closeOnClick) {
        if (closeOnClick && errorBar != null) {
            errorBar.setTextStickyWithAction(text, this::finish);
        } else if (!closeOnClick && messageBar != null) {
            messageBar.setTextStickyWithAction(text, this::finish);
        }
        // Whatever ended the flow, the pay button becomes an enabled close button, and cancel and
        // progress are hidden, so closing is the only way forward.
        if (payButton != null) {
            payButton.setText(getString(R.string.btn_close));
            payButton.setOnClickListener(this::onCloseClick);
            payButton.setEnabled(true);
        }
        ViewUtils.setVisibility(cancelButton, View.INVISIBLE);
        ViewUtils.setVisibility(progressContainer, View.INVISIBLE);
    }

    /**
     * The scanner's torch callback has no effect in this dialog.
     */
    @Override
    public void onTorchChanged(boolean isEnabled) {
        // do nothing
    }

    @Override
    public void onQrScanned(String payload) {
        qrTicket = QrTicket.parse(payload);
        // An unparsable payload ends the flow with an error whose button closes the dialog.
        if (qrTicket == null) {
            showErrorMessage(getString(R.string.error_unexpected_server_response, "invalid QR"), true);
        } else {
            // When the ticket carries a fare id, only the QR fare with that id is kept; otherwise
            // any QR fare is kept.
            loadFares(
                qrTicket.fareId != null
                    ? f -> isQrFare(f)
                    : Fare::isQrFare,
                fares -> onFaresLoaded(fares),
                qrTicket.token,
                qrTicket.transportCode
            );
        }
    }

    /**
     * Relies on qrTicket being set with a non-null fareId, which onQrScanned checks before
     * choosing this filter.
     */
    private boolean isQrFare(Fare fare) {
        return fare.isQrFare() && fare.getId() == qrTicket.fareId;
    }

    /**
     * There are three outcomes. No fare gives the no-QR-fare error, and at least one affordable
     * fare fills the spinners and arms the pay button. Otherwise the insufficient-funds error is
     * shown. Both errors close the dialog on tap.
     */
    private void onFaresLoaded(List<Fare> fares) {
        int errorRes;
        if (fares.size() == 0) {
            errorRes = R.string.error_no_qr_fare;
        } else if (FareFilter.hasAffordableFare(fares)) {
            fareSpinner.setItems(fares);
            List<NfcTag> tags = FareFilter.filterTags(0.0, AppSettings.getInstance().getDefaultCurrency(), false);
            tagSpinner.setItems(tags);
            // Check default some tag from extras
            NfcTag tag = null;
            // The widget passes a tag id under this key. Since 0 is the default for a missing
            // extra, only a positive id is passed to the box store, and a null result leaves the
            // spinner's own selection.
            long tagParam = getIntent().getLongExtra("com.garratro.billet.clientv2.TAG_ID", 0L);
            if (tagParam > 0) {
                tag = App.getBoxStore().f(NfcTag.class).e(tagParam);
            }
            if (tag != null) {
                tagSpinner.select(tag);
            }
            ViewUtils.setVisibility(paymentContainer, View.VISIBLE);

            // Replaces any earlier close listener, so the button now sends the payment.
            payButton.setOnClickListener(payClickListener);
            payButton.setEnabled(true);
            return;
        } else {
            errorRes = R.string.err_insufficient_funds;
        }
        showError(errorRes, true);
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Shows progress, then asks the server for the subscriptions of the scanned token and
     * transport code. handleFaresResponse hides the progress, turns the rows into fares and hands
     * them to callback.
     */
    private void loadFares(i_2<Fare> filter, a<List<Fare>> callback, String token, String transportCode) {
        ApiClient.QrCallback<List<SubscriptionRaw>> subscriptionCallback = (rows, error) -> handleFaresResponse(filter, callback, rows, error);
        ViewUtils.setVisibility(progressContainer, View.VISIBLE);
        ApiClient.getInstance().getSubscriptions(token, transportCode, subscriptionCallback);
    }

    /**
     * Every error is logged. Code 4 shows the transport-code message, and an error without a
     * server response shows the network error. A null row list without an error is also reported
     * as a network error.
     */
    private void handleFaresResponse(i_2<Fare> filter, a<List<Fare>> callback, List<SubscriptionRaw> rows, ApiError error) {
        ViewUtils.setVisibility(progressContainer, View.INVISIBLE);
        if (error != null) {
            if (error.code == 4) {
                showErrorMessage(getString(R.string.err_transport_code_not_found, qrTicket.transportCode), true);
            } else if (!error.hasServerResponse()) {
                showError(R.string.err_network, true);
            }
            AuditEvent.log("log", "Load fares: server code " + error.code + ", " + error.getMessage());
            return;
        } else if (rows == null) {
            showError(R.string.err_network, true);
            return;
        }
        List<Fare> fares = new ArrayList<>();
        // Rows that Fare.fromSubscription returns as null are dropped, and a null filter keeps
        // every converted fare.
        for (int i = 0; i < rows.size(); i++) {
            Fare fare = Fare.fromSubscription(this, rows.get(i));
            if (fare != null && (filter == null || filter.test(fare))) {
                fares.add(fare);
            }
        }
        // Called with an empty list too, so onFaresLoaded decides what an empty result means.
        callback.a(fares);
    }

    /**
     * Needs a selected tag; without one, only a hint is shown and nothing is sent.
     */
    private void onPayClick(View view) {
        ApiClient.QrCallback<ListEventRaw> callback = (result, error) -> onPaymentResponse(result, error);
        if (tagSpinner.getItem() == null) {
            errorBar.setText(R.string.err_widget_choose_card);
        } else {
            // Cancel is hidden while the request runs, and onPaymentResponse shows it again on a
            // retryable error.
            payButton.showLoading();
            ViewUtils.setVisibility(cancelButton, View.INVISIBLE);
            // A ticket without a token is paid by transport code. One with a token is paid with
            // that token plus the tag and fare ids alone.
            if (TextUtils.isEmpty(qrTicket.token)) {
                ApiClient.getInstance().requestQrPayment(
                    tagSpinner.getItem().getId(),
                    fareSpinner.getItem().getId(),
                    qrTicket.transportCode,
                    0.0,
                    0.0,
                    callback
                );
            } else {
                ApiClient.getInstance().requestQrPaymentWithToken(
                    tagSpinner.getItem().getId(),
                    fareSpinner.getItem().getId(),
                    qrTicket.token,
                    callback
                );
            }
        }
    }

    /**
     * The response can arrive after the user has left the dialog; below STARTED it is ignored so
     * no views are changed.
     */
    private void onPaymentResponse(ListEventRaw result, ApiError error) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }

        if (error != null) {
            // Code 23 ends the flow with a closing error. Any other error shows a short message
            // and re-enables pay and cancel so the user can retry.
            if (error.code == 23) {
                // Show modal error
                showError(R.string.err_payment_device_inspected, true);
            } else {
                // Show short error
                setErrorTextRes(R.string.err_network);
                payButton.setEnabled(true);
                ViewUtils.setVisibility(cancelButton, View.VISIBLE);
            }
            return;
        }
        // Success needs at least one event, and only the first is used. Its amount and currency
        // are joined with a space, e.g. "2.5 EUR", into the success text shown on the message bar.
        if (result != null && result.events != null && result.events.size() != 0) {
            EventEntry event = EventEntry.fromRaw(result.events.get(0));
            String messageText = getString(R.string.msg_payment_qr_success, event.getAmount() + " " + event.getAmountCurrency());
            showErrorMessage(messageText, false);
        } else {
            // A response with no events is handled like a retryable network error.
            setErrorTextRes(R.string.err_network);
            payButton.setEnabled(true);
            ViewUtils.setVisibility(cancelButton, View.VISIBLE);
        }
    }

    /**
     * Closes the dialog one second after a payment success event, posted on the error bar's view
     * queue.
     */
    @Override
    public void onPaymentSuccess(EventEntry event) {
        errorBar.postDelayed(this::finish, 1000);
    }
}
