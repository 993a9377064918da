/*
 * Colors a text view's text once, when it is built: the app's accent color at run time and a fixed
 * literal color in the layout editor. The color is not updated if AppSettings changes afterwards.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garratro.billet.commonlib.model.settings.AppSettings;

public class TextViewAccent extends AppCompatTextView {


    public TextViewAccent(Context context) {
        this(context, null);
    }

    public TextViewAccent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewAccent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTextColor(isInEditMode() ? Color.parseColor("#cc8822") : AppSettings.getInstance().getAccentColor());
    }


}
