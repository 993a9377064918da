/*
 * Renders fare choices in a spinner as one row, with the fare's short name on the start side and
 * its bold, accented price on the end side. createView builds the row in code and tags the two
 * text views with fixed ids. FareViewHolder looks those views up once and reuses them. Its bind
 * method fills them from a Fare and, in drop-down mode, paints the background and highlights the
 * selected position. getDesignItem supplies a sample fare for the layout preview.
 */
package com.garratro.billet.clientv2.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.data.dto.Fare;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;
import com.garratro.billet.commonlib.model.settings.AppSettings;

public class SpinnerFare extends AbstractSpinner<Fare> {

    /**
     * These ids are set on the two text views in createView. FareViewHolder finds the views again
     * by the literals 6 and 3, so both places must change together.
     */
    private final int primaryTextId = 6;
    private final int accentTextId = 3;

    /**
     * Pixel sizes are converted from dp once. The drop-down row uses 8dp on every side; the
     * collapsed row uses 4dp vertically, 20dp at the end and none at the start.
     */
    private final int verticalPadding = ViewUtils.dpToPx(getContext(), 4);
    private final int padding = ViewUtils.dpToPx(getContext(), 8);
    private final int accentMargin = ViewUtils.dpToPx(getContext(), 16);
    private final int endPadding = ViewUtils.dpToPx(getContext(), 20);

    public SpinnerFare(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerFare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(int position, ViewGroup parent, boolean dropDownMode) {
        final LinearLayout baseView = new LinearLayout(getContext());
        baseView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dropDownMode) {
            baseView.setPadding(padding, padding, padding, padding);
        } else {
            baseView.setPadding(0, verticalPadding, endPadding, verticalPadding);
        }
        baseView.setOrientation(LinearLayout.HORIZONTAL);
        baseView.setGravity(Gravity.START | Gravity.BOTTOM);

        // Zero width with weight 1 gives the name whatever width the price leaves. The price keeps
        // its wrap-content width, and a long name is cut to one line instead.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(params);
        textView.setId(primaryTextId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(1);
        baseView.addView(textView);

        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(accentMargin);

        textView = new TextViewAccent(getContext());
        textView.setGravity(Gravity.END);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setId(accentTextId);
        textView.setMaxLines(1);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        baseView.addView(textView);

        return baseView;
    }

    @Override
    protected Fare getDesignItem() {
        // Design-time sample whose 3.48 USD price is formatted through CurrencyInfo like any real
        // fare.
        final Fare result = new Fare();
        result.setShortName("DESIGN TIME FARE");
        result.setPrice(3.48);
        result.setPriceCurrency("USD");
        return result;
    }

    @Override
    protected FareViewHolder createViewHolder(View view, boolean dropDownMode) {
        return new FareViewHolder(view);
    }

    protected class FareViewHolder extends AbstractSpinner<Fare>.BaseViewHolder {

        final TextView labelView;
        final TextViewAccent priceView;
        final View rootView;
        final ColorStateList defaultLabelColors;

        private FareViewHolder(View view) {
            labelView = view.findViewById(6);
            // The label's original colors are captured here so bind can restore them. Without
            // this, a view that earlier showed the selected row would keep the accent color.
            defaultLabelColors = labelView.getTextColors();
            priceView = view.findViewById(3);
            rootView = view;
        }

        @Override
        protected void bind(Fare fare, int position, boolean dropDownMode) {

            // A negative price counts as no price and clears the text. Zero and above are
            // formatted with the symbol and decimal places that CurrencyInfo reports for the
            // fare's currency code.
            if (fare.getPrice() >= 0) {
                final CurrencyInfo currencyInfo = CurrencyInfo.forCode(fare.getPriceCurrency());
                final String price = AmountFormatter.format(fare.getPrice(),
                        currencyInfo.getSymbol(), currencyInfo.getDecimalPlaces());
                priceView.setText(price);
            } else {
                priceView.setText(null);
            }

            labelView.setText(fare.getShortName());
            labelView.setTextColor(defaultLabelColors);

            if (dropDownMode) {
                // Drop-down rows use dropDownBackgroundColor, or white when it is null. Only the
                // row at the spinner's current selection gets the accent label color, and the
                // collapsed view stays transparent.
                rootView.setBackgroundColor(dropDownBackgroundColor == null ? Color.WHITE : dropDownBackgroundColor);
                if (position == spinner.getSelectedItemPosition()) {
                    labelView.setTextColor(AppSettings.getInstance().getAccentColor());
                }
            } else {
                rootView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
