/*
 * Shows a message in a bar whose height animates open from zero and back, or, when the app
 * settings ask for message dialogs, shows the same text in a styled AlertDialog instead. Every
 * public setText variant funnels into showMessage. It moves to the main thread and records the
 * close-button callback. Then it either opens the dialog or sets the text, arms a three-second
 * auto-hide timer for non-sticky messages and calls expand. The state field and the single
 * heightAnimator are shared by expand, collapse and hideImmediately, and each cancels a running
 * animation before starting its own, so one height animation runs at a time.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.garratro.billet.clientv2.App;
import com.garratro.billet.commonlib.DrawableIds;
import com.garratro.billet.commonlib.ViewIds;
import com.garratro.billet.commonlib.LayoutIds;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.AttrIds;
import com.garratro.billet.commonlib.utils.ViewUtils;

import java.util.Objects;

public class MessageBar extends LinearLayout {

    /**
     * Tracks the height animation: COLLAPSED and EXPANDED are resting states, the other two are
     * set while heightAnimator runs and are replaced by the listener when it ends.
     */
    private enum State {
        COLLAPSED,
        EXPANDING,
        EXPANDED,
        COLLAPSING
    }

    private State state;
    private final TextView messageView;
    private final ImageButton closeButton;
    /**
     * Callback that collapse receives when the close button is pressed; showMessage sets it from
     * collapseAction, and it is cleared at the start of every collapse.
     */
    private Runnable pendingAction = null;
    private int backgroundColor;
    private int foregroundColor;
    /**
     * Auto-hide timer for non-sticky messages; cancelled whenever a new message arrives so an
     * older timer cannot hide the newer text.
     */
    private CountDownTimer hideTimer;
    /**
     * Read once at construction, so a later change of the setting does not affect an existing bar;
     * false in the layout editor.
     */
    private final boolean showAsDialog;
    /**
     * Kept so that expand, collapse and hideImmediately can cancel whatever height animation is
     * still running.
     */
    private ValueAnimator heightAnimator;

    /**
     * Moves state to the target when an animation ends and, unless the animation was cancelled,
     * posts the optional end action to the view's handler so it runs after the animator finishes
     * dispatching.
     */
    private class TransitionListener implements Animator.AnimatorListener {

        private final State targetState;
        private final Runnable onEndAction;
        private boolean cancelled = false;

        TransitionListener(final State targetState) {
            this(targetState, null);
        }

        TransitionListener(final State targetState, final Runnable onEndAction) {
            this.targetState = targetState;
            this.onEndAction = onEndAction;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Also runs on cancel, because a cancelled animator still reports its end; callers
            // therefore assign their own transitional state after calling cancel, overwriting this
            // value.
            state = targetState;
            if (onEndAction != null && !cancelled) {
                // Skipped after cancel so that a collapse interrupted by a new message does not
                // fire the old message's action.
                getHandler().post(onEndAction);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            cancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    public MessageBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(HORIZONTAL);

        state = State.COLLAPSED;

        showAsDialog = !isInEditMode() && AppSettings.getInstance().useMessageDialogs();

        // Defaults of 14sp converted to pixels and five lines, used when the attribute set is
        // absent or omits these values.
        int textSize = ViewUtils.spToPx(getContext(), 14);
        int maxLines = 5;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.MessageBar);

            // Each colour attribute may be a resource reference or a literal colour; the resource
            // id is tried first, and the literal value with its fallback is used otherwise.
            int backgroundResId = a.getResourceId(AttrIds.MessageBar_colorBackground, 0);
            backgroundColor = backgroundResId != 0 ? ContextCompat.getColor(getContext(), backgroundResId) : a.getColor(AttrIds.MessageBar_colorBackground, Color.parseColor("#ff0099cc"));

            int foregroundResId = a.getResourceId(AttrIds.MessageBar_colorForeground, 0);
            foregroundColor = foregroundResId != 0 ? ContextCompat.getColor(getContext(), foregroundResId) : a.getColor(AttrIds.MessageBar_colorForeground, Color.WHITE);

            int textSizeResId = a.getResourceId(AttrIds.MessageBar_textSize, 0);
            float textSizeVal = 0;
            if (textSizeResId != 0) {
                textSizeVal = getResources().getDimension(textSizeResId);

            } else {
                textSizeVal = a.getDimension(AttrIds.MessageBar_textSize, textSize);
            }
            // Only a positive size replaces the default, so a zero dimension keeps 14sp.
            if (textSizeVal > 0) {
                textSize = Math.round(textSizeVal);
            }

            maxLines = a.getInt(AttrIds.MessageBar_maxLines, 5);

            a.recycle();
        } else {
            // Without XML attributes the bar uses the platform's dark holo blue with white text.
            backgroundColor = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
            foregroundColor = ContextCompat.getColor(context, android.R.color.white);
        }

        int buttonPadding = ViewUtils.dpToPx(context, 12);
        int textPadding = ViewUtils.dpToPx(context, 16);
        int buttonSize = ViewUtils.dpToPx(context, 48);

        // Zero width with weight 1 gives the message all the width left over after the fixed-size
        // close button.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER_VERTICAL;
        messageView = new TextView(context);
        messageView.setLayoutParams(lp);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        messageView.setMaxLines(maxLines);
        messageView.setPadding(textPadding, textPadding, textPadding, textPadding);
        // Clickable so it shows the pressed highlight from setColorForeground and receives the
        // click listener that each message sets.
        messageView.setClickable(true);
        addView(messageView);



        // The close button is a 48dp square; 12dp padding on each side leaves a 24dp icon area.
        lp = new LayoutParams(buttonSize, buttonSize);
        lp.gravity = Gravity.CENTER_VERTICAL;
        closeButton = new ImageButton(context);
        closeButton.setLayoutParams(lp);
        closeButton.setImageResource(DrawableIds.ic_close);
        closeButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        closeButton.setOnClickListener(v -> onCloseClicked(v));

        addView(closeButton);



        // Called last because setColorForeground styles both child views, which must already
        // exist.
        setColorBackground(backgroundColor);
        setColorForeground(foregroundColor);
    }

    /**
     * Builds the dialog from a layout; styling waits for the show listener because the dialog's
     * child views can be found only once it is shown.
     */
    private void showDialog(String msg, Runnable action) {

        int radius = ViewUtils.dpToPx(App.getContext(), 16);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(LayoutIds.dialog_message_bar)
                .create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnShowListener(d -> styleDialog(dialog, radius, msg, action, d));
        dialog.show();
    }

    /**
     * Animates from the current height to zero and posts the given action once the bar reaches
     * COLLAPSED. pendingAction is cleared first, so a second close press does not run it again. If
     * the bar is already collapsed or collapsing, the call returns and act is dropped.
     */
    private void collapse(Runnable act) {
        pendingAction = null;
        if (state == State.COLLAPSED || state == State.COLLAPSING) {
            return;
        }

        // Cancelling an expand in progress makes the collapse start from the current partial
        // height.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }

        heightAnimator = ValueAnimator.ofInt(getHeight(), 0);
        heightAnimator.setDuration(300);
        heightAnimator.setInterpolator(new AccelerateInterpolator());
        heightAnimator.addUpdateListener(
                animation -> applyCollapseHeight(animation)
        );
        heightAnimator.addListener(new TransitionListener(State.COLLAPSED, act));
        state = State.COLLAPSING;
        heightAnimator.start();
    }

    /**
     * Measures the bar at its current width with unbounded height to learn the height its content
     * needs, then animates from the current height, which may be zero or mid-collapse, to that
     * value.
     */
    private void expand() {
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }

        final int parentWidth = getWidth();
        measure(
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        final int measuredHeight = getMeasuredHeight();

        heightAnimator = ValueAnimator.ofInt(getHeight(), measuredHeight);
        heightAnimator.setDuration(300);
        // A tension of 1.5 briefly overshoots the measured height before settling.
        heightAnimator.setInterpolator(new OvershootInterpolator(1.5F));
        heightAnimator.addUpdateListener(
                animation -> applyExpandHeight(animation)
        );
        heightAnimator.addListener(new TransitionListener(State.EXPANDED));
        state = State.EXPANDING;
        heightAnimator.start();
    }

    /**
     * Writes each animated value into the layout height and requests a new layout; the view needs
     * layout params, so it must be inside a parent.
     */
    private void applyCollapseHeight(ValueAnimator va) {
        int height = (Integer) va.getAnimatedValue();
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    private void applyExpandHeight(ValueAnimator va) {
        int height = (Integer) va.getAnimatedValue();
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    /**
     * pendingAction is read as the argument before collapse clears it, so the stored
     * collapseAction is still passed on.
     */
    private void onCloseClicked(View v) {
        collapse(pendingAction);
    }

    private void showDeferred(final String msg, final Runnable action, final Runnable collapseAction, final boolean sticky) {
        showMessage(msg, action, collapseAction, sticky);
    }

    /**
     * Collapses the bar and runs this message's action once the collapse has finished.
     */
    private void onMessageClicked(final Runnable action, final View v) {
        collapse(action);
    }

    /**
     * A transparent window background lets the rounded shapes show. The title takes the bar's
     * colours and the button area is white. Radii are x,y pairs clockwise from top-left, so the
     * title rounds only its top corners and the button area only its bottom corners.
     */
    private void styleDialog(AlertDialog dialog, int radius, String msg, Runnable action, DialogInterface d) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = dialog.findViewById(ViewIds.dialog_title);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(backgroundColor);
        bg.setCornerRadii(new float[]{
                radius, radius,
                radius, radius,
                0.0f, 0.0f,
                0.0f, 0.0f
        });
        if (txtTitle != null) {
            txtTitle.setBackground(bg);
            txtTitle.setTextColor(foregroundColor);
        }

        TextView txtMsg = dialog.findViewById(ViewIds.dialog_message);
        if (txtMsg != null) {
            txtMsg.setText(msg);
        }

        LinearLayout llButtons = dialog.findViewById(ViewIds.dialog_buttons);
        bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(Color.WHITE);
        bg.setCornerRadii(new float[]{
                0.0f, 0.0f,
                0.0f, 0.0f,
                radius, radius,
                radius, radius
        });
        if (llButtons != null) {
            llButtons.setBackground(bg);

            CommonButtonLightAccent btnOk = llButtons.findViewById(ViewIds.dialog_button_accent);
            // With no action the accent button is removed and the light button only dismisses;
            // with an action the accent button dismisses and the light button dismisses and then
            // runs it.
            if (action == null) {
                btnOk.setVisibility(GONE);
            } else {
                btnOk.setOnClickListener(v -> d.dismiss());
            }

            CommonButtonLight btnCancel = llButtons.findViewById(ViewIds.dialog_button_light);
            if (action == null) {
                btnCancel.setOnClickListener(v -> d.dismiss());
            } else {
                btnCancel.setOnClickListener(v -> {
                    d.dismiss();
                    action.run();
                });
            }
        }

    }

    /**
     * Posts itself, through showDeferred, to the main thread when called from another thread,
     * since it touches views and creates a timer.
     */
    private void showMessage(String msg, final Runnable action, final Runnable collapseAction, final boolean sticky) {

        if (!Objects.equals(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            getHandler().post(() -> showDeferred(msg, action, collapseAction, sticky));
            return;
        }

        // Stored before the dialog branch; only onCloseClicked reads it.
        pendingAction = collapseAction;

        if (showAsDialog) {
            showDialog(msg, action);
            return;
        }

        if (hideTimer != null) {
            hideTimer.cancel();
        }
        messageView.setText(msg);
        // Replaced on every call so a click runs the action of the latest message.
        messageView.setOnClickListener(v -> onMessageClicked(action, v));

        if (sticky) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
            // Interval equals duration, so the timer reports onFinish three seconds after start
            // and then collapses without an action.
            hideTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    ViewUtils.runOnUiThread(this::collapseAfterDelay);
                }

                private void collapseAfterDelay() {
                    collapse(null);
                }
            };
            hideTimer.start();
        }

        // Also runs when the bar is already expanded, re-measuring so the bar resizes to the new
        // text.
        expand();
    }

    /**
     * Sets the height to zero without animating. A running animation is cancelled first so its
     * listener runs no action, and state is set afterwards because that listener overwrites it.
     */
    public void hideImmediately() {
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = 0;
        requestLayout();

        state = State.COLLAPSED;
    }

    public void setColorBackground(int color) {
        backgroundColor = color;
        setBackgroundColor(color);
    }

    /**
     * Uses the colour for the text, the close-icon tint and translucent pressed highlights: alpha
     * 45 of 255 on the button and 33 on the message, each fading out over 250 ms after release.
     */
    public void setColorForeground(int color) {
        foregroundColor = color;
        StateListDrawable bg = new StateListDrawable();
        bg.setExitFadeDuration(250);
        bg.setAlpha(45);
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        bg.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        closeButton.setBackground(bg);
        closeButton.setColorFilter(color);

        bg = new StateListDrawable();
        bg.setExitFadeDuration(250);
        bg.setAlpha(33);
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        bg.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        messageView.setBackground(bg);
        messageView.setTextColor(color);
    }

    public void setText(int msgId) {
        setText(getContext().getString(msgId));
    }

    public void setText(String msg) {
        showMessage(msg, null, null, false);
    }

    public void setTextSticky(int msgId) {
        setTextSticky(getContext().getString(msgId));
    }

    public void setTextSticky(String msg) {
        showMessage(msg, null, null, true);
    }

    public void setTextResWithAction(int msgId, final Runnable action) {
        showMessage(getContext().getString(msgId), action, null, false);
    }

    public void setTextWithAction(String msg, final Runnable action) {
        showMessage(msg, action, null, false);
    }

    public void setTextStickyResWithAction(int msgId, final Runnable action) {
        setTextStickyWithAction(getContext().getString(msgId), action);
    }

    public void setTextStickyWithAction(String msg, final Runnable action) {
        showMessage(msg, action, null, true);
    }

    public void setTextStickyResWithCallbacks(int msgId, final Runnable action, final Runnable collapseAction) {
        showMessage(getContext().getString(msgId), action, collapseAction, true);
    }

    /**
     * Overrides the size read from attributes; later messages keep this size.
     */
    public void applyTextSize(int unit, int size) {
        messageView.setTextSize(unit, size);
    }

}
