/*
 * Displays spinner items that pair a label with a drawable resource id, as a 24dp square icon
 * followed by black one-line text. createView builds the row under fixed ids.
 * SquareDrawableViewHolder resolves those ids once, and bind sets the text and image from the
 * pair. Only the drop-down row stretches to the parent's width; the collapsed row wraps its
 * content.
 */
package com.garratro.billet.clientv2.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.saptco.android.afc.R;

public class SpinnerSquareDrawable extends AbstractSpinner<Pair<String, Integer>> {

    /**
     * These ids are shared between createView and the view holder lookup.
     */
    private final int iconViewId = 2016;
    private final int labelViewId = 6;

    public SpinnerSquareDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerSquareDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(int position, ViewGroup parent, boolean dropDownMode) {
        // p1 is 4dp and p2 is 8dp. The collapsed row has no start padding and 20dp (p1 * 5) at the
        // end; the drop-down row has 8dp on all sides.
        final int p1 = ViewUtils.dpToPx(getContext(), 4);
        final int p2 = ViewUtils.dpToPx(getContext(), 8);
        final int side = ViewUtils.dpToPx(getContext(), 24);

        final LinearLayout baseView = new LinearLayout(getContext());
        baseView.setLayoutParams(new ViewGroup.LayoutParams(
                dropDownMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (dropDownMode) {
            baseView.setPadding(p2, p2, p2, p2);
        } else {
            baseView.setPadding(0, p1, p1 * 5, p1);
        }

        baseView.setOrientation(LinearLayout.HORIZONTAL);
        baseView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // The icon is a fixed 24dp square. CENTER_INSIDE shrinks larger drawables to fit without
        // enlarging smaller ones.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setId(iconViewId);
        baseView.addView(imageView);

        params  = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(p2, 0, 0, 0);

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(params);
        textView.setId(labelViewId);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(1);
        baseView.addView(textView);

        return baseView;
    }

    @Override
    protected Pair<String, Integer> getDesignItem() {
        return Pair.create("square drawable", R.drawable.ic_bus_stop_black_24dp);
    }

    @Override
    protected boolean isSameItem(Pair<String, Integer> oldItem, Pair<String, Integer> newItem) {
        // Items count as the same when their drawable ids are equal, whatever their labels. Two
        // pairs with one icon but different text are treated as one item.
        return oldItem.second.equals(newItem.second);
    }

    @Override
    protected SquareDrawableViewHolder createViewHolder(View view, boolean dropDownMode) {
        return new SquareDrawableViewHolder(view);
    }

    protected class SquareDrawableViewHolder extends AbstractSpinner<Pair<String, Integer>>.BaseViewHolder {

        final ImageView iconView;
        final TextView labelView;

        private SquareDrawableViewHolder(View view) {
            iconView = view.findViewById(iconViewId);
            labelView = view.findViewById(labelViewId);
        }

        @Override
        protected void bind(Pair<String, Integer> item, int position, boolean dropDownMode) {
            // first is the label text and second is a drawable resource id. setImageResource loads
            // that resource each time the view is bound.
            labelView.setText(item.first);
            iconView.setImageResource(item.second);
        }
    }
}
