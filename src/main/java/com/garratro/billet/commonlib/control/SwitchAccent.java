/*
 * Draws a Switch whose thumb and track colors follow its checked state. Each setChecked call
 * passes the new state to updateColors, which tints the thumb and track drawables. Checked uses
 * the app's accent color for both; unchecked gives a light grey thumb and a black track.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Switch;

import com.garratro.billet.commonlib.model.settings.AppSettings;

public class SwitchAccent extends Switch {


    public SwitchAccent(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.switchStyle);
    }

    public SwitchAccent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateColors(boolean checked) {
        // AppSettings is not read in the layout editor; the drawables keep their default colors
        // there.
        if (isInEditMode()) return;
        int thumbCol = checked ? AppSettings.getInstance().getAccentColor() : Color.argb(0xFF, 0xEC, 0xEC, 0xEC);
        int thumbTrack = checked ? thumbCol : Color.argb(0xFF, 0,0,0);
        try {
            if (null != getThumbDrawable()) {
                // MULTIPLY blends the drawable's own colors with the given color, so its shading
                // is kept.
                getThumbDrawable().setColorFilter(thumbCol, PorterDuff.Mode.MULTIPLY);
            }
            if (null != getTrackDrawable()) {
                getTrackDrawable().setColorFilter(thumbTrack, PorterDuff.Mode.MULTIPLY);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateColors(checked);
    }
}
