/*
 * Draws train coaches in a spinner: the coach name, an occupancy bar, and either a price with its
 * class label or the class name alone. createView builds every part in code under fixed ids.
 * TCoachViewHolder looks those views up once, and bind fills them from a TCoach. The drop-down row
 * and any coach whose type is not NORMAL show the formatted price; a collapsed NORMAL coach shows
 * only the class name. The bar is filled only in drop-down mode, where seat counts set the segment
 * weights.
 */
package com.garratro.billet.clientv2.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.data.dtotrain.ServicePoint;
import com.garratro.billet.commonlib.data.dtotrain.TCoach;
import com.garratro.billet.commonlib.utils.AmountFormatter;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.CurrencyInfo;
import com.saptco.android.afc.R;

public class SpinnerTCoach extends AbstractSpinner<TCoach> {

    /**
     * These view ids are used by createView and resolved again in the view holder. Each must be
     * unique within one row.
     */
    private final int nameViewId = 1;
    private final int labeledViewId = 2;
    private final int seatCountViewId = 3;

    private final int barLayoutId = 100;
    private final int firstSegmentId = 101;
    private final int secondSegmentId = 102;
    private final int thirdSegmentId = 103;

    private final int barTextId = 104;

    /**
     * Sizes are converted from dp once. barHeight (20dp) is also the collapsed row's end padding.
     * margin (16dp) separates the bar, the price and the seat label from what comes before each of
     * them.
     */
    private final int verticalPadding = ViewUtils.dpToPx(getContext(), 4);
    private final int padding = ViewUtils.dpToPx(getContext(), 8);
    private final int margin = ViewUtils.dpToPx(getContext(), 16);
    private final int barHeight = ViewUtils.dpToPx(getContext(), 20);

    public SpinnerTCoach(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerTCoach(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(int position, ViewGroup parent, boolean dropDownMode) {
        final LinearLayout baseView = new LinearLayout(getContext());
        baseView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (dropDownMode) {
            baseView.setPadding(padding, padding, padding, padding);
        } else {
            baseView.setPadding(0, verticalPadding, barHeight, verticalPadding);
        }

        baseView.setOrientation(LinearLayout.HORIZONTAL);
        baseView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(params);
        textView.setId(nameViewId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setMaxLines(1);
        baseView.addView(textView);

        // The bar is a 64dp by 20dp frame. It stacks a horizontal row of three colored segments
        // under a centered count text, so the text is drawn over the segments.
        params = new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(getContext(), 64), barHeight);
        params.setMargins(margin, verticalPadding, 0, verticalPadding);

        FrameLayout bar = new FrameLayout(getContext());
        bar.setLayoutParams(params);
        bar.setId(barLayoutId);
        baseView.addView(bar);

        FrameLayout.LayoutParams params0 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params0);
        bar.addView(linearLayout);

        // The three segments start with equal weight. bind replaces their layout params to reflect
        // the coach's seats.
        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        View segment1 = new View(getContext());
        segment1.setLayoutParams(params);
        segment1.setId(firstSegmentId);
        segment1.setBackgroundColor(Color.parseColor("#800000"));
        linearLayout.addView(segment1);

        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        View segment2 = new View(getContext());
        segment2.setLayoutParams(params);
        segment2.setId(secondSegmentId);
        segment2.setBackgroundColor(Color.parseColor("#008000"));
        linearLayout.addView(segment2);

        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        View segment3 = new View(getContext());
        segment3.setLayoutParams(params);
        segment3.setId(thirdSegmentId);
        segment3.setBackgroundColor(Color.LTGRAY);
        linearLayout.addView(segment3);

        params0 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView = new TextView(getContext());
        textView.setLayoutParams(params0);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        // The count text is sized in dip rather than sp, so unlike the other text here it does not
        // follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setMaxLines(1);
        textView.setId(barTextId);
        bar.addView(textView);

        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(margin);
        // The price view pairs a label in the active control color with the price text, aligned to
        // the end.
        LabeledTextView labeledTextView = new LabeledTextView(getContext());
        labeledTextView.setGravityEnd(true);
        labeledTextView.setLayoutParams(params);
        labeledTextView.setLabelColor(ContextCompat.getColor(getContext(), R.color.colorControlContentActive));
        labeledTextView.setTextSizes(TypedValue.COMPLEX_UNIT_SP, 14);
        labeledTextView.setId(labeledViewId);
        baseView.addView(labeledTextView);

        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(margin);
        textView = new TextView(getContext());
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(1);
        textView.setId(seatCountViewId);
        baseView.addView(textView);

        return baseView;
    }

    @Override
    protected TCoach getDesignItem() {
        // Design-time sample built from ServicePoint's display item in USD. If TCoach.create finds
        // no seats, it logs the exception and returns null.
        ServicePoint servicePoint = ServicePoint.getDisplayItem();
        try {
            return TCoach.create(servicePoint, "en", CurrencyInfo.forCode("USD"), TCoach.CoachType.NORMAL);
        } catch (TCoach.NoSeatsFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected TCoachViewHolder createViewHolder(View view, boolean dropDownMode) {
        return new TCoachViewHolder(view);
    }

    protected class TCoachViewHolder extends AbstractSpinner<TCoach>.BaseViewHolder {

        final TextView nameView;
        final LabeledTextView priceView;
        final FrameLayout barLayout;
        final View firstSegment;
        final View secondSegment;
        final View thirdSegment;
        final TextView countView;
        final TextView labelView;

        private TCoachViewHolder(View view) {
            nameView = view.findViewById(nameViewId);
            priceView = view.findViewById(labeledViewId);
            barLayout = view.findViewById(barLayoutId);
            // The segments and the count text are searched for inside the bar, where createView
            // placed them.
            firstSegment = barLayout.findViewById(firstSegmentId);
            secondSegment = barLayout.findViewById(secondSegmentId);
            thirdSegment = barLayout.findViewById(thirdSegmentId);
            countView = barLayout.findViewById(barTextId);
            labelView = view.findViewById(seatCountViewId);
        }

        @Override
        protected void bind(TCoach coach, int position, boolean dropDownMode) {
            // Price and class label appear together in every drop-down row and for non-NORMAL
            // coaches in the collapsed view. Only a collapsed NORMAL coach shows the plain class
            // name. The unused view is set GONE so it takes no room.
            if (dropDownMode || coach.type != TCoach.CoachType.NORMAL) {
                // In the layout editor the currency is forced to USD, matching the design item.
                // coach.cost is then formatted with that currency's symbol and decimal places.
                String priceCurrency = isInEditMode() ? "USD" : coach.currency;
                final CurrencyInfo currencyInfo = CurrencyInfo.forCode(priceCurrency);
                final String price = AmountFormatter.format(coach.cost,
                        currencyInfo.getSymbol(), currencyInfo.getDecimalPlaces());
                priceView.setText(price);
                priceView.setLabel(coach.localizedClassName);
                priceView.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.GONE);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(coach.localizedClassName);
            }

            nameView.setText(coach.coachName);

            if (dropDownMode) {
                // Bar segments are weighted: occupied, available, and the whole bar for non-normal coaches
                if (coach.type == TCoach.CoachType.NORMAL) {
                    // Weights split the 64dp bar by seat counts. With 30 occupied and 10 available
                    // seats, the first segment takes three quarters, the second one quarter and
                    // the third none, and the text shows 10. If both counts are 0, every weight is
                    // 0 and the segments take no width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = coach.countOccupiedSeats();
                    firstSegment.setLayoutParams(params);
                    params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = coach.countAvailableSeats();
                    secondSegment.setLayoutParams(params);
                    params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 0;
                    thirdSegment.setLayoutParams(params);
                    countView.setText(String.valueOf(coach.countAvailableSeats()));
                } else {
                    // For other coach types the first two segments get weight 0 and share one
                    // params object. The third segment fills the whole bar, and the count text is
                    // cleared.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 0;
                    firstSegment.setLayoutParams(params);
                    secondSegment.setLayoutParams(params);
                    params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    thirdSegment.setLayoutParams(params);
                    countView.setText(null);
                }
            } else {
                // Only the drop-down path sets the segments; the collapsed view removes the bar
                // from the layout entirely.
                barLayout.setVisibility(View.GONE);
            }
        }
    }
}
