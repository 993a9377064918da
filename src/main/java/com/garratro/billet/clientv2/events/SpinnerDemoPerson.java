/*
 * A spinner of PersonItem entries, each shown as a horizontal LinearLayout holding one single-line
 * TextView. createItemView builds that layout and tags the text with textViewId. createHolder
 * wraps it in an ItemHolder, which finds the text by that id, and bindItem fills in the name and
 * colors. How an item looks depends on the largeScreen flag: padding, text color and background
 * all differ. getDesignItem supplies a placeholder person with fixed first and last names.
 */
package com.garratro.billet.clientv2.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

public class SpinnerDemoPerson extends AbstractSpinner<PersonItem> {
    private final int padding;
    private final int minPadding;
    private final int rightPadding;
    private final int textViewId;

    public SpinnerDemoPerson(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerDemoPerson(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The same fixed id is set in createItemView and looked up in ItemHolder, so both must use
        // this field.
        textViewId = 777;

        // The dp values are converted to pixels once here and reused for every item view.
        minPadding = ViewUtils.dpToPx(getContext(), 4);
        padding = ViewUtils.dpToPx(getContext(), 8);
        rightPadding = ViewUtils.dpToPx(getContext(), 20);
    }

    @Override
    protected View createItemView(int type, ViewGroup parent, boolean largeScreen) {
        LinearLayout node = new LinearLayout(getContext());
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        node.setLayoutParams(rootParams);
        // On large screens the item has 8dp on every side. Otherwise it has no left padding, 4dp
        // top and bottom, and 20dp on the right.
        if (largeScreen) {
            node.setPadding(padding, padding, padding, padding);
        } else {
            node.setPadding(0, minPadding, rightPadding, minPadding);
        }
        node.setOrientation(LinearLayout.HORIZONTAL);
        node.setGravity(Gravity.START | Gravity.BOTTOM);

        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView text = new TextView(getContext());
        text.setLayoutParams(childParams);
        text.setId(textViewId);
        text.setTextColor(defaultTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setMaxLines(1);

        node.addView(text);

        return node;
    }

    @Override
    protected PersonItem getDesignItem() {
        TrainPerson tp = new TrainPerson();
        tp.lastName = "Lastname";
        tp.firstName = "Firstname";
        return new PersonItem(tp);
    }

    @Override
    protected ItemHolder createHolder(View itemView, boolean largeScreen) {
        return new ItemHolder(itemView);
    }

    protected class ItemHolder extends AbstractSpinner<PersonItem>.BaseViewHolder {
        private final View itemView;
        private final TextView textView;

        ItemHolder(View itemView) {
            this.itemView = itemView;
            textView = itemView.findViewById(textViewId);
        }

        @Override
        protected void bindItem(PersonItem item, int position, boolean largeScreen) {
            // The accent color marks the selected position only on large screens. Every other case
            // uses the inherited default text color.
            if (!largeScreen || position != spinner.getSelectedItemPosition()) {
                textView.setTextColor(defaultTextColor);
            } else {
                textView.setTextColor(AppSettings.getInstance().getAccentColor());
            }
            textView.setText(item.getDisplayName());
            // On large screens every item, not just the selected one, gets the inherited
            // selectedColor background.
            itemView.setBackgroundColor(largeScreen ? selectedColor : Color.TRANSPARENT);
        }
    }
}
