/*
 * Horizontal dialog footer row that right-aligns and vertically centers its children, painted with
 * a theme-colored background that has rounded bottom corners.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.garratro.billet.commonlib.TextColors;
import com.garratro.billet.commonlib.utils.ViewUtils;

public class LinearLayoutDialogFooter extends LinearLayout {

    public LinearLayoutDialogFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RtlHardcoded")
    public LinearLayoutDialogFooter(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        setOrientation(LinearLayout.HORIZONTAL);

        int pad = ViewUtils.dpToPx(context, 16);
        int pad_1 = ViewUtils.dpToPx(context, 8); // pad / 2
        // 16 dp on the sides and bottom, 8 dp on top.
        setPadding(pad, pad_1, pad, pad);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        int color;
        if (this.isInEditMode()) {
            color = Color.GRAY;
        } else {
            // Resolves the theme attribute TextColors.dialogBackground with references followed,
            // then uses value.data as the color.
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(TextColors.dialogBackground, value, true);
            color = value.data;
        }
        shape.setColor(color);
        // Radii go in x/y pairs for top-left, top-right, bottom-right and bottom-left. The top
        // edge is therefore square and the bottom corners are rounded by 16 dp.
        shape.setCornerRadii(new float[]{0, 0, 0, 0, pad, pad, pad, pad});
        setBackground(shape);
    }

}
