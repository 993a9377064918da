/*
 * Shows train passengers in a spinner, one TextView per row holding the text from getNameFull.
 * createItemView builds the row and gives the text view the id that PersonViewHolder uses to find
 * it. bind colours the selected base-layout row with the app accent colour and paints base-layout
 * rows with the inherited item background.
 */
package com.garratro.billet.clientv2.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.ViewUtils;

public class SpinnerTrainPerson extends  AbstractSpinner<TrainPerson> {

    /**
     * PersonViewHolder looks the name view up by this id, so both must use the same value.
     */
    private final int labelViewId = 777;

    private final int verticalPadding;
    private final int cellPadding;
    private final int endPadding;

    public SpinnerTrainPerson(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerTrainPerson(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        verticalPadding = ViewUtils.dpToPx(getContext(), 4);
        cellPadding = ViewUtils.dpToPx(getContext(), 8);
        endPadding = ViewUtils.dpToPx(getContext(), 20);
    }

    @Override
    protected View createItemView(final int type, final ViewGroup parent, final boolean isInBaseLayout) {
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Base-layout rows get 8dp padding all round. Other rows get none at the start, 4dp above
        // and below, and 20dp at the end.
        if (isInBaseLayout) {
            layout.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        } else {
            layout.setPadding(0, verticalPadding, endPadding, verticalPadding);
        }

        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.BOTTOM|Gravity.START);

        {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView txt = new TextView(getContext());
            txt.setLayoutParams(lp);
            txt.setId(labelViewId);
            txt.setTextColor(normalTextColor);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txt.setMaxLines(1);

            layout.addView(txt);
        }

        return layout;
    }

    @Override
    protected TrainPerson getDesignItem() {
        // Sample passenger with placeholder names, handed to the base class.
        TrainPerson p = new TrainPerson();
        p.lastName = "Lastname";
        p.firstName = "Firstname";
        return p;
    }

    protected class PersonViewHolder extends AbstractSpinner<TrainPerson>.BaseViewHolder {

        private final TextView nameView;
        private final View itemView;

        PersonViewHolder(final View itemView) {
            super();
            this.itemView = itemView;
            nameView = itemView.findViewById(labelViewId);
        }

        @Override
        protected void bind(final TrainPerson item, final int position, final boolean isInBaseLayout) {
            // The accent colour is used only for a base-layout row at the spinner's selected
            // position. Every other row gets the inherited normalTextColor, so a reused row loses
            // any earlier highlight.
            nameView.setTextColor(isInBaseLayout && position == spinner.getSelectedItemPosition() ?
                    AppSettings.getInstance().getAccentColor() :
                    normalTextColor);
            nameView.setText(item.getNameFull());
            // Zero is a fully transparent colour, so rows outside the base layout drop any
            // background a reused view had.
            itemView.setBackgroundColor(isInBaseLayout ? itemBackgroundColor : 0);
        }
    }

    @Override
    protected PersonViewHolder createViewHolder(View v, boolean isInBaseLayout) {
        return new PersonViewHolder(v);
    }
}
