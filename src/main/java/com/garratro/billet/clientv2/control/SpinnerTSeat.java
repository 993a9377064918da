/*
 * Shows train seats as spinner rows, building each row in code and filling it through
 * SeatViewHolder. createItemView lays out three TextViews for seat number, subtitle and price, and
 * gives them the ids held in the fields, which the holder later looks up. isInBaseLayout picks
 * between the two row paddings and, in bind, decides whether the price and validation are shown at
 * all. An optional SeatValidator, set with setSeatValidator together with a key, decides for each
 * seat the subtitle text and whether the row stays clickable.
 */
package com.garratro.billet.clientv2.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.garratro.billet.commonlib.data.dtotrain.TSeat;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.Pair;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;
import com.google.android.material.color.MaterialColors;
import com.saptco.android.afc.R;

public class SpinnerTSeat extends  AbstractSpinner<TSeat> {

    /**
     * Ids for the three row children. SeatViewHolder finds the views by these same values, so they
     * must stay distinct and match createItemView.
     */
    private final int labelViewId = 6;

    private final int subtitleViewId = 2;
    private final int priceViewId = 3;

    /**
     * Pixel sizes are converted once from dp in the constructor: 4dp vertical, 8dp cell, 16dp gap
     * before subtitle and price, and 20dp at the end.
     */
    private final int verticalPadding;
    private final int cellPadding;
    private final int startMargin;
    private final int endPadding;

    public SpinnerTSeat(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerTSeat(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        verticalPadding = ViewUtils.dpToPx(getContext(), 4);
        cellPadding = ViewUtils.dpToPx(getContext(), 8);
        startMargin = ViewUtils.dpToPx(getContext(), 16);
        endPadding = ViewUtils.dpToPx(getContext(), 20);
    }

    @Override
    protected View createItemView(final int type, final ViewGroup parent, final boolean isInBaseLayout) {
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Rows built with isInBaseLayout get 8dp on every side. The others get no start padding,
        // 4dp top and bottom, and 20dp at the end.
        if (isInBaseLayout) {
            layout.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        } else {
            layout.setPadding(0, verticalPadding, endPadding, verticalPadding);
        }

        layout.setOrientation(LinearLayout.HORIZONTAL);
        // BOTTOM lines up the 16sp seat number with the smaller 14sp texts along their lower edge.
        layout.setGravity(Gravity.BOTTOM|Gravity.START);

        {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView txt = new TextView(getContext());
            txt.setLayoutParams(lp);
            txt.setId(labelViewId);
            txt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextLabel));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txt.setMaxLines(1);

            layout.addView(txt);
        }

        {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(startMargin);
            TextView txt = new TextView(getContext());
            txt.setLayoutParams(lp);
            txt.setId(subtitleViewId);
            txt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextLabel));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The subtitle may wrap to two lines, unlike the label and price, which are capped at
            // one.
            txt.setMaxLines(2);

            layout.addView(txt);
        }

        {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(startMargin);
            // The price uses TextViewPrimaryDark, but its colour is replaced just below, and bind
            // sets it again on every call.
            TextView txt = new TextViewPrimaryDark(getContext());
            txt.setGravity(Gravity.END);
            txt.setLayoutParams(lp);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txt.setId(priceViewId);
            txt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextLabel));
            txt.setMaxLines(1);

            layout.addView(txt);
        }

        return layout;
    }

    @Override
    protected TSeat getDesignItem() {
        // Fixed sample seat for the base class, built with emptySeat and the number "123".
        return TSeat.emptySeat("123");
    }

    /**
     * Holds the three row TextViews, found once by id, so bind can refill a reused row without
     * searching again.
     */
    protected class SeatViewHolder extends AbstractSpinner<TSeat>.BaseViewHolder {

        private final TextView labelView;
        private final TextView priceView;
        private final TextView subtitleView;
        private final View itemView;

        SeatViewHolder(final View itemView) {
            super();
            this.itemView = itemView;
            labelView = itemView.findViewById(labelViewId);
            subtitleView = itemView.findViewById(subtitleViewId);
            priceView = itemView.findViewById(priceViewId);
        }

        @Override
        protected void bind(final TSeat item, final int position, final boolean isInBaseLayout) {
            labelView.setTextColor(isInBaseLayout && position == spinner.getSelectedItemPosition() ?
                    AppSettings.getInstance().getAccentColor() :
                    MaterialColors.getColor(labelView.getContext(), R.attr.colorTextLabel, Color.GRAY));
            labelView.setText(item.seatNumber);

            // The price appears only for a non-EMPTY seat in a base-layout row. Every other row
            // clears it to null, so a reused row shows no old price.
            if (item.seatType != TSeat.Type.EMPTY && isInBaseLayout) {
                // In the layout editor AppSettings is not read and USD is used. Otherwise the
                // currency code from AppSettings supplies the symbol and fraction digits that
                // formatAmount uses.
                final CurrencyInfo ci = CurrencyInfo.forCode(isInEditMode() ? "USD" : AppSettings.getInstance().getCurrencyCode());
                priceView.setText(AmountFormatter.formatAmount(item.cost, ci.getSymbol(), ci.getFractionDigits()));

            }else{
                priceView.setText(null);
            }

            // The validator runs only for base-layout rows, and only once it has been set.
            // res.first is the subtitle text, and the subtitle is hidden when that text is null or
            // empty. res.second chooses the colours and clickability.
            if (validator != null && isInBaseLayout) {
                Pair<String, Boolean> res = validator.checkSeat(item, validatorKey);
                if (TextUtils.isEmpty(res.first)) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(res.first);
                }
                // When res.second is true, the row is made non-clickable and all three texts use
                // colorTextLabel. When it is false, the row is clickable and the label and
                // subtitle switch to colorControlDecorInactive.
                if (res.second) {
                    itemView.setClickable(false);
                    priceView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorTextLabel));
                    labelView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorTextLabel));
                    subtitleView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorTextLabel));
                } else {
                    itemView.setClickable(true);
                    priceView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorTextLabel));
                    labelView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorControlDecorInactive));
                    subtitleView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorControlDecorInactive));
                }
            } else {
                // Without a validator, or outside the base layout, the subtitle is hidden, the row
                // is not clickable, and all texts use colorTextLabel.
                subtitleView.setVisibility(View.GONE);

                itemView.setClickable(false);
                priceView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorTextLabel));
                labelView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorTextLabel));
                subtitleView.setTextColor(ContextCompat.getColor(priceView.getContext(), R.color.colorTextLabel));
            }
        }
    }

    @Override
    protected boolean areItemsEqual(TSeat item1, TSeat item2) {
        return super.areItemsEqual(item1, item2);
    }

    @Override
    protected SeatViewHolder createViewHolder(View v, boolean isInBaseLayout) {
        return new SeatViewHolder(v);
    }

    /**
     * Returns a pair: first is the message shown under the seat, and second is the flag that bind
     * turns into a non-clickable row. validatorKey is passed through unchanged from
     * setSeatValidator.
     */
    public interface SeatValidator {
        Pair<String, Boolean> checkSeat(TSeat seat, String validatorKey);
    }

    /**
     * Both stay null until setSeatValidator is called. While validator is null, bind takes the
     * no-validator path.
     */
    private SeatValidator validator;
    private String validatorKey;

    /**
     * Affects only rows bound after this call. Rows already shown keep their text and colours
     * until they are bound again.
     */
    public void setSeatValidator(SeatValidator validator, String validatorKey) {
        this.validator = validator;
        this.validatorKey = validatorKey;
    }
}
