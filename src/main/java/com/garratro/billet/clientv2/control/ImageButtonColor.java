/*
 * Image button tinted with one color that shows a faint oval highlight while pressed and switches
 * to an inactive tint when disabled. It forwards clicks to the listener set through
 * setOnClickListener at most once per second. The enabled flag is kept in this class and read by
 * the internal click listener, so a disabled button still receives clicks but drops them.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.saptco.android.afc.R;

import java.util.Date;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import androidx.appcompat.widget.AppCompatImageButton;

public class ImageButtonColor extends AppCompatImageButton {

    /**
     * Own enabled state. super.setEnabled is not called here, so the view stays clickable and
     * listenerInternal does the filtering.
     */
    private boolean enabled = true;
    private View.OnClickListener externalListener = null;
    private int mColor = Color.GRAY;
    /**
     * Time of the last forwarded click, in milliseconds since the epoch.
     */
    private long lastMillis = 0;

    public ImageButtonColor(Context context) {
        this(context, null);
    }

    public ImageButtonColor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ImageButtonColor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setEnabledColors(true);
        }
        // The field initializer for listenerInternal has already run at this point, so the real
        // listener gets installed. The overridden setOnClickListener only stores the external one.
        super.setOnClickListener(listenerInternal);
    }

    private void setEnabledColors(boolean enabled) {
        if (enabled) {
            GradientDrawable pressed = new GradientDrawable();
            pressed.setShape(GradientDrawable.OVAL);
            pressed.setColor(mColor);
            StateListDrawable sd = new StateListDrawable();
            // The pressed oval fades out over 250 ms and is drawn at alpha 32 of 255.
            sd.setExitFadeDuration(250);
            sd.setAlpha(32);
            sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
            sd.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            setBackground(sd);
            setColorFilter(mColor);
        } else {
            setBackground(null);
            setColorFilter(ContextCompat.getColor(getContext(), R.color.colorControlDecorInactive));
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            setEnabledColors(enabled);
        }
    }

    public void setColor(@Nullable Integer color) {
        // Null removes the tint but keeps the stored color and background; a later enable change
        // reapplies the stored color.
        if (color == null) {
            clearColorFilter();
            return;
        }
        this.mColor = color;
        setEnabledColors(enabled);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        this.externalListener = l;
    }

    // Forwards clicks to the external listener at most once per second while enabled.
    private final View.OnClickListener listenerInternal = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!enabled || externalListener == null) {
                return;
            }
            long millis = new Date().getTime();
            // E.g. after a click forwarded at 10000 ms, a click at 10600 is dropped and one at
            // 11000 passes.
            if (lastMillis + 1000 > millis) {
                return;
            }
            lastMillis = millis;
            externalListener.onClick(ImageButtonColor.this);
        }
    };
}
