/*
 * Image view that tints its drawable with the accent color from AppSettings.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garratro.billet.commonlib.model.settings.AppSettings;

public class ImageViewAccent extends AppCompatImageView {
    public ImageViewAccent(Context context) {
        this(context, null);
    }

    public ImageViewAccent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewAccent(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // Layout preview skips the tint, so AppSettings is not reached there; setColorFilter
        // recolors the image, not the background.
        if (!this.isInEditMode()) {
            setColorFilter(AppSettings.getInstance().getAccentColor());
        }
    }
}
