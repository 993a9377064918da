/*
 * Sets a text view's text color once, in the constructor. In a dark theme the color is the result
 * of a.b, called with the context, a text-color id and the primary color. In a light theme it is
 * the app's primary color. In the layout editor the style's own color is kept.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garratro.billet.commonlib.TextColors;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.v3.ThemeUtils;

import d.a.a.c.q.a;

public class TextViewPrimaryDark extends AppCompatTextView {


    public TextViewPrimaryDark(Context context) {
        this(context, null);
    }

    public TextViewPrimaryDark(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewPrimaryDark(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            // The primary color from AppSettings is passed to a.b as its last argument, and used
            // directly outside a dark theme.
            int textColor = ThemeUtils.isDarkTheme(context) ? a.b(context, TextColors.textColorPrimaryDark, AppSettings.getInstance().getPrimaryColor()) : AppSettings.getInstance().getPrimaryColor();
            setTextColor(textColor);
        }
    }


}
