/*
 * Draws a row of PIN slots above a 3x4 numeric keypad and collects up to pinSize digits into the
 * pin string. Each key carries its character as its view tag. onKeyClicked appends a digit and
 * reveals it in the slot tagged "d" plus pinIndex, or for the other non-empty key steps pinIndex
 * back and empties that slot. pinIndex is one-based and points at the next empty slot, so once it
 * passes pinSize the ready listener receives the PIN and further digits are ignored. displayMode
 * decides whether a slot shows the digit, a filled dot, or the digit for half a second and then a
 * filled dot.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.ViewUtils;

public class PinKeypadNew extends LinearLayout {

    /**
     * HIDDEN shows a filled dot for each entered digit, SHORT shows the digit for 500 ms and then
     * a filled dot, and ALWAYS keeps the digit visible.
     */
    public enum DisplayMode {
        HIDDEN,
        SHORT,
        ALWAYS,
    }

    public interface ReadyListener {

        void onPinEntered(String pin);
    }

    /**
     * Same circle as DotView, drawn filled, marking an entered digit.
     */
    private class FilledDot extends DotView {
        public FilledDot(Context context) {
            super(context);

            paint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Outlined circle of radius keyMargin centred in the view, in the app accent colour, or red in
     * the layout editor. It reads strokeWidth and keyMargin from the enclosing keypad, so those
     * fields must be set before any slot is built.
     */
    private class DotView extends View {

        protected final Paint paint;

        private DotView(Context context) {
            super(context, null);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(isInEditMode() ? Color.RED : AppSettings.getInstance().getAccentColor());
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, keyMargin, paint);
        }
    }

    /**
     * One PIN position stacking an empty dot, a filled dot and the digit text in the same centred
     * spot; showDigit and showIndicator fade between them according to displayMode.
     */
    private final class PinSlot extends FrameLayout {

        private DotView dot;
        private FilledDot filledDot;
        private TextViewAccent digitView;

        /**
         * Posted by showDigit in SHORT mode to swap the shown digit for the filled dot after the
         * delay.
         */
        private final Runnable hideDigitTask = () -> {
            showDot();
            return;
        };

        private PinSlot(Context context) {
            super(context, null, 0);

            if (isInEditMode()) {
                setBackgroundColor(Color.GRAY);
            }

            // With the constructor's dp values the slot is 36+8 = 44dp wide and 16+44 = 60dp tall.
            int slotRight = slotWidth + keyMargin;
            int slotHeight = rowPadding + slotRight;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(slotRight, slotHeight);
            layoutParams.setMargins(0, keyMargin, 0, keyMargin);
            setLayoutParams(layoutParams);

            FrameLayout.LayoutParams innerViewsParams = new FrameLayout.LayoutParams(dotSize, dotSize);
            innerViewsParams.gravity = Gravity.CENTER;
            dot = new DotView(context);
            dot.setLayoutParams(innerViewsParams);
            addView(dot);

            innerViewsParams = new FrameLayout.LayoutParams(dotSize, dotSize);
            innerViewsParams.gravity = Gravity.CENTER;
            filledDot = new FilledDot(context);
            filledDot.setLayoutParams(innerViewsParams);
            // The filled dot and the digit start invisible and fully transparent so that the first
            // animated reveal fades them in from zero.
            filledDot.setVisibility(INVISIBLE);
            filledDot.setAlpha(0);
            addView(filledDot);

            // The digit box is one slot width wide and exactly the text size tall; font padding is
            // turned off so the glyph fits that height.
            innerViewsParams = new FrameLayout.LayoutParams(slotWidth, textSize);
            innerViewsParams.gravity = Gravity.CENTER;
            digitView = new TextViewAccent(context);
            digitView.setIncludeFontPadding(false);
            digitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            digitView.setGravity(Gravity.CENTER);
            digitView.setVisibility(INVISIBLE);
            digitView.setAlpha(0);
            addView(digitView);
        }

        private void showDot() {
            if (digitView == null || filledDot == null) {
                return;
            }
            ViewUtils.setVisibilityAnimated(digitView, View.INVISIBLE);
            ViewUtils.setVisibilityAnimated(filledDot, View.VISIBLE);
        }

        /**
         * Returns the slot to empty after a delete or reset. In SHORT mode it also removes a
         * pending hideDigitTask and hides the digit when removeCallbacks returns true, so the
         * delayed task cannot later put a filled dot into an emptied slot.
         */
        void showIndicator() {
            switch(displayMode) {
                case ALWAYS:
                    ViewUtils.setVisibilityAnimated(dot, View.VISIBLE);
                    ViewUtils.setVisibilityAnimated(digitView, View.INVISIBLE);
                    break;
                case HIDDEN:
                    ViewUtils.setVisibilityAnimated(dot, View.VISIBLE);
                    ViewUtils.setVisibilityAnimated(filledDot, View.INVISIBLE);
                    break;
                case SHORT:
                    ViewUtils.setVisibilityAnimated(dot, View.VISIBLE);
                    ViewUtils.setVisibilityAnimated(filledDot, View.INVISIBLE);
                    if (digitView.removeCallbacks(hideDigitTask)) {
                        ViewUtils.setVisibilityAnimated(digitView, View.INVISIBLE);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unknown " + DisplayMode.class.getSimpleName() + " value: " + displayMode.name());
            }
        }

        void showDigit(String key) {
            // Set in every mode, though in HIDDEN mode the digit view is never made visible.
            digitView.setText(key);
            switch(displayMode) {
                case ALWAYS:
                    ViewUtils.setVisibilityAnimated(dot, View.INVISIBLE);
                    ViewUtils.setVisibilityAnimated(digitView, View.VISIBLE);
                    break;
                case HIDDEN:
                    ViewUtils.setVisibilityAnimated(dot, View.INVISIBLE);
                    ViewUtils.setVisibilityAnimated(filledDot, View.VISIBLE);
                    break;
                case SHORT:
                    ViewUtils.setVisibilityAnimated(dot, View.INVISIBLE);
                    ViewUtils.setVisibilityAnimated(digitView, View.VISIBLE);
                    // After 500 ms hideDigitTask fades the digit out and the filled dot in.
                    digitView.postDelayed(hideDigitTask, 500);
                    break;
                default:
                    throw new IllegalStateException("Unknown " + DisplayMode.class.getSimpleName() + " value: " + displayMode.name());
            }
        }
    }

    /**
     * Used as key and row margins and as the radius of the dot circles.
     */
    private final int keyMargin;

    private final int verticalMargin;

    /**
     * Added to the slot's outer width to get the slot height.
     */
    private final int rowPadding;

    private final int strokeWidth;

    private final int dotSize;

    private final int slotWidth;

    private final int textSize;

    /**
     * Number of slots, 2 to 6, set by setPinSize.
     */
    private int pinSize;

    /**
     * One-based index of the next slot to fill; during keypad entry it is pin length plus one and
     * reaches pinSize + 1 when the PIN is complete.
     */
    private int pinIndex;

    private String pin = "";

    private boolean inputEnabled = true;

    private ReadyListener readyListener = null;

    private LinearLayout pinRow;

    private DisplayMode displayMode = DisplayMode.SHORT;

    public PinKeypadNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinKeypadNew(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The dp sizes are converted first because setPinSize builds slots that read them. The pin row
     * is tagged false and each key row true, so setInputEnabled fades only the key rows.
     */
    public PinKeypadNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        strokeWidth = ViewUtils.dpToPx(context, 2);
        verticalMargin = ViewUtils.dpToPx(context, 4);
        keyMargin = ViewUtils.dpToPx(context, 8);
        rowPadding = ViewUtils.dpToPx(context, 16);
        dotSize = ViewUtils.dpToPx(context, 24);
        slotWidth = ViewUtils.dpToPx(context, 36);
        textSize = ViewUtils.dpToPx(context, 48);

        setOrientation(VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(keyMargin, keyMargin, keyMargin, keyMargin);
        pinRow = new LinearLayout(context);
        pinRow.setLayoutParams(layoutParams);
        pinRow.setOrientation(HORIZONTAL);
        if (isInEditMode()) {
            pinRow.setBackgroundColor(Color.parseColor("#00d000"));
        }
        addView(pinRow);
        pinRow.setTag(false);

        // Six slots by default; pinRow must already exist because setPinSize clears and refills
        // it.
        setPinSize(6);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout row = new LinearLayout(context);
        // Forced left-to-right so the keys keep their 1-2-3 order in right-to-left locales.
        row.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(layoutParams);
        row.addView(createKey("1"));
        row.addView(createKey("2"));
        row.addView(createKey("3"));
        addView(row);
        row.setTag(true);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        row = new LinearLayout(context);
        row.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(layoutParams);
        row.addView(createKey("4"));
        row.addView(createKey("5"));
        row.addView(createKey("6"));
        addView(row);
        row.setTag(true);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        row = new LinearLayout(context);
        row.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(layoutParams);
        row.addView(createKey("7"));
        row.addView(createKey("8"));
        row.addView(createKey("9"));
        addView(row);
        row.setTag(true);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        row = new LinearLayout(context);
        row.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(layoutParams);

        // The bottom row has an empty, non-clickable placeholder on the left, zero in the middle,
        // and on the right a key that onKeyClicked handles as delete because it is not a digit.
        row.addView(createKey(""));
        row.addView(createKey("0"));
        row.addView(createKey("\u140a"));
        addView(row);
        row.setTag(true);
    }

    private final OnClickListener keyClickListener = v -> {
        onKeyClicked(v);
    };

    /**
     * Width 0 with weight 1 splits each row into three equal columns, and the key string is stored
     * as the tag for onKeyClicked to read; an empty key gets no listener and is not clickable.
     */
    private KeyButton createKey(String key) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        lp.weight = 1;
        lp.setMargins(keyMargin, verticalMargin, keyMargin, verticalMargin);
        KeyButton result = new KeyButton(getContext());
        result.setLayoutParams(lp);
        result.setTag(key);
        result.setText(key);
        result.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f);
        result.setGravity(Gravity.CENTER_HORIZONTAL);
        if (TextUtils.isEmpty(key)) {
            result.setClickable(false);
        } else {
            result.setOnClickListener(keyClickListener);
        }
        result.setPadding(0, 0, 0, 0);
        return result;
    }

    /**
     * Ignores clicks while input is disabled and from keys whose tag is null or empty.
     * value.contains works as a digit test because each key holds at most one character.
     */
    private void onKeyClicked(View v) {

        if (!inputEnabled) {
            return;
        }

        if (v.getTag() == null) {
            return;
        }

        String key = (String) v.getTag();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        final String value = "1234567890";
        if (value.contains(key)) {

            // The PIN is already complete: pinIndex is pinSize + 1 after the last digit, so extra
            // digits are dropped.
            if (pinIndex > pinSize) {
                return;
            }

            final PinSlot pinSlot = pinRow.findViewWithTag("d" + pinIndex);
            if (pinSlot != null) {
                pinSlot.showDigit(key);
            }
            ++pinIndex;

            pin = pin + key;
            // With pinSize 4, the fourth digit goes into slot d4 and pinIndex becomes 5, which
            // exceeds 4, so the listener gets the four-digit PIN; later digits return above, so it
            // fires once per completion.
            if (pinIndex > pinSize) {
                if (readyListener != null) {
                    readyListener.onPinEntered(pin);
                }
            }
            return;
        }

        // Nothing has been entered, so delete has no slot to clear.
        if (pinIndex == 1) {
            return;
        }

        // Stepping back makes pinIndex point at the last filled slot, which is then emptied; after
        // a completed PIN this reopens entry, so the listener can fire again.
        --pinIndex;
        PinSlot pinSlot = pinRow.findViewWithTag("d" + pinIndex);
        if (pinSlot != null) {
            pinSlot.showIndicator();
        }
        if (pin.length() > 0) {
            pin = pin.substring(0, pin.length() - 1);
        }
    }

    public String getPin() {
        return pin;
    }

    /**
     * Moves the pin row horizontally between -2% and +2% of its width, 50 ms per pass, reversed
     * and repeated three times, so four passes take 200 ms.
     */
    public void shake() {
        final Animation am = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.02f,
                Animation.RELATIVE_TO_SELF, 0.02f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        am.setDuration(50);
        am.setRepeatMode(Animation.REVERSE);
        am.setRepeatCount(3);
        pinRow.startAnimation(am);
    }

    /**
     * Affects only later showDigit and showIndicator calls; slots keep their current look until
     * then.
     */
    public void setDisplay(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Sets children tagged true, the key rows, to 35% opacity, while the pin row is tagged false
     * and stays opaque. Keys remain clickable, but onKeyClicked ignores them while input is
     * disabled.
     */
    public void setInputEnabled(final boolean enabled) {
        inputEnabled = enabled;
        int count = getChildCount();
        for (int iChild = 0; iChild < count; ++iChild) {
            View child = getChildAt(iChild);
            if ((child.getTag() instanceof Boolean) && (Boolean) child.getTag()) {
                child.setAlpha(enabled ? 1.0f : 0.35f);
            }
        }
    }

    public void setOnReadyListener(ReadyListener listener) {
        this.readyListener = listener;
    }

    /**
     * Truncates to pinSize, empties every slot, then shows the kept characters again, leaving
     * pinIndex one past the last shown slot; the ready listener is not called even when the PIN
     * fills all slots.
     */
    public void setPin(final String pin) {
        if (pin.length() > pinSize) {
            this.pin = pin.substring(0, pinSize);
        } else {
            this.pin = pin;
        }
        pinIndex = 1;

        for (int i = 1; i <= pinSize; ++i) {
            // Searches the whole keypad, where the only views tagged "d" plus a number are the
            // slots in pinRow.
            PinSlot pinSlot = findViewWithTag("d" + i);
            if (pinSlot != null) {
                pinSlot.showIndicator();
                if (i <= this.pin.length()) {
                    pinSlot.showDigit(String.valueOf(pin.charAt(i-1)));
                    pinIndex++;
                }
            }
        }
    }

    /**
     * Throws for sizes outside 2 to 6; otherwise it rebuilds the slots tagged d1 to dN and
     * discards any entered PIN.
     */
    public void setPinSize(final int pinSize) {
        if (pinSize < 2 || pinSize > 6) {
            throw new IllegalArgumentException("Pin size must be 2..6, provided: " + pinSize);
        }
        pinRow.removeAllViews();
        this.pinSize = pinSize;
        for (int i = 1; i <= this.pinSize; ++i) {
            PinSlot pinSlot = new PinSlot(getContext());
            pinSlot.setTag("d" + i);
            pinRow.addView(pinSlot);
        }
        pinIndex = 1;
        pin = "";
    }
}
