/*
 * Shows a spinner of plain strings, where each row is one TextView made in code. createItemView
 * builds the view and sizes it by whether it is a dropdown row or the collapsed view. StringHolder
 * binds the text and colors it. The dropdown row at the spinner's selected position uses the
 * accent color; every other row uses the inherited textColor.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.ViewUtils;

public class SpinnerString extends AbstractSpinner<String> {

    public SpinnerString(Context context) {
        this(context, null);
    }

    public SpinnerString(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerString(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected String getDesignItem() {
        // Returns a fixed sample string in place of real data.
        return "spinner for strings";
    }


    @Override
    protected StringHolder createViewHolder(View viewItem, boolean isDrop) {
        return new StringHolder(viewItem);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, boolean isDrop) {
        int padding4 = ViewUtils.dpToPx(getContext(), 4);
        int padding8 = ViewUtils.dpToPx(getContext(), 8);

        // Dropdown rows fill the width of the list. The collapsed view wraps its text, so the
        // spinner is only as wide as the chosen string.
        ViewGroup.LayoutParams layoutWW = new ViewGroup.LayoutParams(
                isDrop ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(layoutWW);
        // StringHolder casts the item view directly, so it does not use this id to find the text.
        textView.setId(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setMaxLines(1);
        // The branches set different line limits: dropdown rows allow two lines with 8dp padding
        // all round, while the collapsed view keeps one line with 20dp (4dp × 5) of right padding.
        if (isDrop) {
            textView.setPadding(padding8, padding8, padding8, padding8);
            textView.setMaxLines(2);
        } else {
            textView.setPadding(0, padding4, padding4 * 5, padding4);
            textView.setMaxLines(1);
        }

        return textView;
    }


    protected class StringHolder extends BaseViewHolder {
        TextView textView;

        StringHolder(View itemView) {
            // The item view is the TextView itself, since createItemView returns no container.
            textView = (TextView) itemView;
        }

        @Override
        protected void bindItem(String item, int position, boolean inDrop) {
            // Both color and background are set in each branch, so a recycled view never keeps the
            // look of its previous role.
            if (inDrop) {
                textView.setTextColor(position == spinner.getSelectedItemPosition() ? AppSettings.getInstance().getAccentColor() : textColor);
                textView.setBackgroundColor(dropBackgroundColor);
            } else {
                textView.setTextColor(textColor);
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
            textView.setText(item);
        }
    }

}
