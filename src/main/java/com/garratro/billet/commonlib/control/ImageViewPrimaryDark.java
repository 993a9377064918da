/*
 * Image view tinted with the primary-dark color from AppSettings; only the two inflation
 * constructors are declared.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garratro.billet.commonlib.model.settings.AppSettings;

public class ImageViewPrimaryDark extends AppCompatImageView {
    public ImageViewPrimaryDark(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewPrimaryDark(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // In preview mode the image stays untinted.
        if (!this.isInEditMode()) {
            setColorFilter(AppSettings.getInstance().getPrimaryDarkColor());
        }
    }
}
