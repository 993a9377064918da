/*
 * Dialog header row with a centered title and a 40 dp help button on the right, on a background
 * with rounded top corners. In dark mode the background comes from the theme's dialog background
 * attribute; otherwise it comes from the primary-dark color in AppSettings. The help button stays
 * hidden until setOnHelpListener receives a non-null listener, and setText writes straight to the
 * title view.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.DrawableIds;
import com.garratro.billet.commonlib.TextColors;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.theme.ThemeUtils;
import com.garratro.billet.commonlib.utils.ViewUtils;

public class LinearLayoutDialogHeader extends LinearLayout {

    private final TextView titleView;
    private final ImageButtonColor helpButton;

    public LinearLayoutDialogHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RtlHardcoded")
    public LinearLayoutDialogHeader(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        setOrientation(LinearLayout.HORIZONTAL);

        int pad_3 = ViewUtils.dpToPx(context, 40);
        int pad = ViewUtils.dpToPx(context, 16);
        int pad_1 = ViewUtils.dpToPx(context, 8);

        // 16 dp horizontal padding and 8 dp vertical padding.
        setPadding(pad, pad_1, pad, pad_1);
        setGravity(Gravity.CENTER);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        int color;
        if (this.isInEditMode()) {
            color = Color.GRAY;
        } else if (ThemeUtils.isDarkMode(getContext())) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(TextColors.dialogBackground, value, true);
            color = value.data;
        } else {
            color = AppSettings.getInstance().getPrimaryDarkColor();
        }
        shape.setColor(color);
        // The first four radii are the top corners, so only the top is rounded by 16 dp.
        shape.setCornerRadii(new float[]{pad, pad, pad, pad, 0, 0, 0, 0});
        setBackground(shape);

        titleView = new TextView(context);
        titleView.setMaxLines(2);
        titleView.setMinLines(1);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 18 sp.
        titleView.setTextSize(2, 18);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 0, pad_1, 0);

        // Zero width with weight 1 gives the title all the width left after the 40 dp button. The
        // title's 8 dp right padding keeps its text off the button.
        LinearLayout.LayoutParams titleTextParams
                = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParams.weight = 1;
        titleView.setLayoutParams(titleTextParams);

        if (this.isInEditMode()) {
            titleView.setText(this.getClass().getSimpleName());
        }

        addView(titleView);

        helpButton = new ImageButtonColor(context);
        // White for both the icon tint and the pressed oval.
        helpButton.setColor(Color.WHITE);
        helpButton.setPadding(pad_1, pad_1, pad_1, pad_1);
        LinearLayout.LayoutParams helpBtnParams = new LinearLayout.LayoutParams(
                pad_3, pad_3);
        helpButton.setImageResource(DrawableIds.helpIcon);
        helpButton.setLayoutParams(helpBtnParams);
        // INVISIBLE rather than GONE keeps the 40 dp slot reserved, so the title's width and
        // centering don't change when the help button appears.
        helpButton.setVisibility(INVISIBLE);
        addView(helpButton);


    }

    public void setOnHelpListener(Runnable listener) {
        // A null listener clears the click handler and hides the button. Otherwise the Runnable is
        // wrapped as a click listener and the button is shown.
        helpButton.setOnClickListener(listener == null ? null : v -> listener.run());
        helpButton.setVisibility(listener == null ? INVISIBLE : VISIBLE);
    }

    public void setText(int strId) {
        titleView.setText(strId);
    }

    public void setText(String str) {
        titleView.setText(str);
    }
}
