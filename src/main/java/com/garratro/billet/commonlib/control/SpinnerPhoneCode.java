/*
 * Shows a spinner of CountryItem entries, each row a flag image followed by the country's phone
 * code. createItemView builds a row in code and tags the image with id 1 and the text with id 2.
 * PhoneCodeHolder finds both children by those ids, so the ids in the two places must stay in
 * step. bindItem fills the row from the item. In the dropdown it shows the row at the spinner's
 * selected position in the accent color and every other row in the text colors the row started
 * with.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.countrypicker.CountryItem;
import com.garratro.billet.countrypicker.CountryPicker;

public class SpinnerPhoneCode extends AbstractSpinner<CountryItem> {

    public SpinnerPhoneCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerPhoneCode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected CountryItem getDesignItem() {
        // Returns the default country from CountryPicker, so this override always hands back one
        // CountryItem rather than a list entry.
        return CountryPicker.getDefaultCountry();
    }

    @Override
    protected PhoneCodeHolder createViewHolder(View viewItem, boolean isDrop) {
        return new PhoneCodeHolder(viewItem);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, boolean isDrop) {
        // Sizes are given in dp and converted to pixels for the current display: 4dp and 8dp for
        // spacing, 24dp for the flag.
        int padding4 = ViewUtils.dpToPx(getContext(), 4);
        int padding8 = ViewUtils.dpToPx(getContext(), 8);
        int size24 = ViewUtils.dpToPx(getContext(), 24);

        // The row fills the parent's width and wraps its content's height.
        ViewGroup.LayoutParams layoutWW = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(layoutWW);

        // The flag is a fixed 24dp square with a 4dp margin on every side, so it takes 32dp of
        // width whatever the image size is.
        LinearLayout.LayoutParams layoutFlag = new LinearLayout.LayoutParams(size24, size24);
        layoutFlag.setMargins(padding4, padding4, padding4, padding4);
        layoutFlag.gravity = Gravity.CENTER_VERTICAL;

        ImageView imageCode = new ImageView(getContext());
        imageCode.setLayoutParams(layoutFlag);
        imageCode.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Id 1 is how PhoneCodeHolder finds the flag; findViewById only searches inside this row,
        // so the small literal ids do not clash between rows.
        imageCode.setId(1);
        container.addView(imageCode);

        LinearLayout.LayoutParams layoutCode = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutCode.gravity = Gravity.CENTER_VERTICAL;

        TextView textCode = new TextView(getContext());
        textCode.setLayoutParams(layoutCode);
        // Id 2 is how PhoneCodeHolder finds the code text.
        textCode.setId(2);
        textCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textCode.setMaxLines(1);
        // Dropdown rows get 8dp on all sides. The collapsed view has no left padding and 20dp (4dp
        // × 5) on the right, which leaves room after the code.
        if (isDrop) {
            textCode.setPadding(padding8, padding8, padding8, padding8);
        } else {
            textCode.setPadding(0, padding4, padding4 * 5, padding4);
        }

        container.addView(textCode);

        return container;
    }


    protected class PhoneCodeHolder extends BaseViewHolder {
        final View itemView;
        ImageView flagView;
        TextView codeView;
        /**
         * Text colors the code view had when the holder was made, before any binding. Dropdown
         * rows that are not selected go back to these colors.
         */
        final ColorStateList codeColors;

        PhoneCodeHolder(View _itemView) {
            itemView = _itemView;
            flagView = itemView.findViewById(1);
            codeView = itemView.findViewById(2);
            // Captured here, before bindItem can change the color, so the value is the TextView's
            // own default colors.
            codeColors = codeView.getTextColors();
        }

        @Override
        protected void bindItem(CountryItem item, int position, boolean inDrop) {

            flagView.setImageResource(item.getFlagResId());
            codeView.setText(item.getPhoneCode());
            // The text color is set only for dropdown rows. When a recycled row is bound again, a
            // row that is no longer selected gets codeColors back instead of keeping the accent.
            if (inDrop) {
                if (position == spinner.getSelectedItemPosition()) {
                    codeView.setTextColor(AppSettings.getInstance().getAccentColor());
                } else {
                    codeView.setTextColor(codeColors);
                }
            }

            // Dropdown rows get the shared dropdown background; the collapsed view stays
            // transparent over whatever is behind it.
            itemView.setBackgroundColor(inDrop ? dropBackgroundColor : Color.TRANSPARENT);
        }
    }

}
