/*
 * Styles a text view as a dialog title. Text is white, 18sp, centered, one or two lines, with 16dp
 * padding on the top and sides and 8dp below. The background has rounded top corners and square
 * bottom corners. Its color is grey in the layout editor, a brand color in a dark theme, and the
 * app's primary color otherwise.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.BrandColors;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.ThemeUtils;

public class TextViewDialogHeader extends AppCompatTextView {


    public TextViewDialogHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDialogHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Despite the name, this is 16dp. The same value sets the padding and the corner radius.
        int padding8 = ViewUtils.dpToPx(context, 16);
        setPadding(padding8, padding8, padding8, ViewUtils.dpToPx(context, 8));
        setMaxLines(2);
        setMinLines(1);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setTextColor(Color.WHITE);

        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int bgColor = isInEditMode() ? Color.GRAY : (ThemeUtils.isDarkTheme(context) ? ContextCompat.getColor(context, BrandColors.dialogHeaderBackground) : AppSettings.getInstance().getPrimaryColor());

        gradientDrawable.setColor(bgColor);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the top two
        // corners are rounded.
        gradientDrawable.setCornerRadii(new float[]{
                padding8, padding8, padding8, padding8, 0, 0, 0, 0
        });
        setBackground(gradientDrawable);
    }


}
