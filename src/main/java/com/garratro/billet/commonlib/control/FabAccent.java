/*
 * Floating action button whose background is tinted with the app's accent color and whose
 * foreground is tinted white.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

import com.garratro.billet.commonlib.model.settings.AppSettings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabAccent extends FloatingActionButton {
    public FabAccent(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.floatingActionButtonStyle);
    }

    public FabAccent(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // Edit mode (layout preview) skips the AppSettings lookup and keeps the style's tint.
        if (!isInEditMode()) {
            setBackgroundTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
        }

        // setForegroundTintList exists on View only from API 23, so older devices keep the default
        // foreground tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setForegroundTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }
}
