/*
 * Shows a payment screen with an image and four labels from the NFC HCE controller, then waits for
 * a PaymentResultEvent. A 30-second countdown starts on creation. The first event with a non-null
 * result swaps the progress bar for a green success or red failure icon and restarts the countdown
 * at 5 seconds. When a countdown finishes, the activity closes and the process exits, and
 * onDestroy cancels any pending countdown.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityPaymentNfc extends Activity {

    private ProgressBar progressBar;
    private ImageView statusImage;
    private CountDownTimer timer;

    /**
     * Set by the first usable result, so later events cannot replace the shown outcome or restart
     * the 5-second countdown.
     */
    private boolean resultHandled = false;

    private void animateVisibility(final View v, final int visibility) {
        if (v == null)
            return;
        final AnimatorListenerAdapter onEnd = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(visibility);
            }
        };
        runOnUiThread(() -> {
            // Cancelling and clearing the listener first keeps an earlier fade-out from firing its
            // end callback and hiding a view that is now being shown.
            v.animate().cancel();
            v.animate().setListener(null);
            // When showing, visibility is set at once so the fade-in can be seen; when hiding, the
            // view stays visible until the fade-out ends and the listener applies the requested
            // value.
            if (visibility == View.VISIBLE) {
                v.animate().alpha(1f).setDuration(200).start();
                v.setVisibility(View.VISIBLE);
            } else {
                v.animate().setListener(onEnd).alpha(0f).setDuration(200).start();
            }
        });
    }

    private void showResult(boolean result) {
        animateVisibility(progressBar, View.INVISIBLE);
        statusImage.setColorFilter(result ? Color.GREEN : Color.RED);
        statusImage.setImageResource(result ? R.drawable.ic_success : R.drawable.ic_failure);
        animateVisibility(statusImage, View.VISIBLE);
        // Replaces the 30-second countdown, so the result stays on screen for 5 seconds before the
        // process exits.
        startCountdown(5000);
    }

    // When the timer runs out the screen is closed and the process is terminated
    private void startCountdown(int msec) {
        // Only one countdown runs at a time; onTick is empty, so only onFinish has an effect.
        if (timer != null)
            timer.cancel();
        timer = new CountDownTimer(msec, msec) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finish();
                System.exit(0);
            }
        };
        timer.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("-----ActivityPaymentNfc", "ON CREATE");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFinishOnTouchOutside(false);

        setContentView(R.layout.activity_payment_nfc);
        NfcHceController settings = NfcHceFactory.getController(this);

        ImageView logo = findViewById(R.id.logo);
        logo.setColorFilter(Color.WHITE);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(settings.getImage());

        progressBar = findViewById(R.id.progress);
        statusImage = findViewById(R.id.status_image);

        ((TextView) findViewById(R.id.label_first)).setText(settings.getFirstLabel());
        ((TextView) findViewById(R.id.label_second)).setText(settings.getSecondLabel());
        ((TextView) findViewById(R.id.label_third)).setText(settings.getThirdLabel());
        ((TextView) findViewById(R.id.label_fourth)).setText(settings.getFourthLabel());

        // Closes the screen after 30 seconds if no result arrives.
        startCountdown(30000);
        if (getIntent() != null)
            onNewIntent(getIntent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PaymentResultEvent event) {
        // Delivered on the main thread, so the views can be touched directly. A null success is
        // ignored and leaves resultHandled false, so a later event with a value can still be
        // shown.
        Boolean result = event.success;
        if (result != null && !resultHandled) {
            resultHandled = true;
            showResult(result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.c().o(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.c().q(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending countdown from calling finish and System.exit after the activity is
        // gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
