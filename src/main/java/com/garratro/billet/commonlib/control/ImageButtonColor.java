/*
 * Image button with the same pressed-oval style, but with a caller-chosen color that tints both
 * the icon and the pressed highlight. The color is gray until setColor is called. The enabledState
 * flag decides whether setEnabledColors attaches the stored click listener or clears it and
 * switches to the disabled color.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.BrandColors;

public class ImageButtonColor extends AppCompatImageButton {

    private boolean enabledState = true;
    private int color = Color.GRAY;
    private OnClickListener clickListener = null;

    public ImageButtonColor(Context context) {
        this(context, null);
    }

    public ImageButtonColor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ImageButtonColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setEnabledColors(true);
        }
    }

    private void setEnabledColors(boolean enabledState) {
        OnClickListener listener = null;
        if (enabledState) {
            GradientDrawable shape =  new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);

            // The pressed oval must come before the catch-all empty state, which would otherwise
            // match first. The 250 ms exit fade lets the highlight fade out after release.
            StateListDrawable states = new StateListDrawable();
            states.setExitFadeDuration(250);
            states.setAlpha(32);

            states.addState(new int[] {
                    android.R.attr.state_pressed
            }, shape);
            states.addState(new int[] {}, new ColorDrawable(0));
            setBackground(states);
            setColorFilter(color);
            listener = this.clickListener;
        } else {
            // Disabled: no highlight, the icon is tinted with BrandColors.disabledColor, and the
            // listener stays null below, so clicks go nowhere.
            setBackground(null);
            setColorFilter(ContextCompat.getColor(getContext(), BrandColors.disabledColor));
        }

        super.setOnClickListener(listener);
    }

    /**
     * Restyles with the current enabled state, so a color set while disabled only shows on the
     * icon and highlight after re-enabling.
     */
    public void setColor(int color) {
        this.color = color;
        setEnabledColors(enabledState);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabledState != enabled) {
            this.enabledState = enabled;
            setEnabledColors(enabled);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;

        if (enabledState) {
            super.setOnClickListener(listener);
        }
    }
}
