/*
 * Renders subscription choices in a spinner, building each row in code rather than from a layout
 * file. createItemView stacks a title, a bold date line and a horizontal row holding an icon and
 * tag name. The integer ids assigned in the constructor tag those children so
 * SubscriptionViewHolder can find them again. bindData fills them from a SubscriptionStub. The
 * closed spinner shows only the name on a transparent background, while dropdown rows add the date
 * range and the tag icon and name, and highlight the selected entry in the accent colour.
 */
package com.garratro.billet.clientv2.tiles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.data.dto.SubscriptionStub;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.saptco.android.afc.R;

public class SpinnerSubscription extends AbstractSpinner<SubscriptionStub> {
    /**
     * View ids given to the generated children and looked up again in SubscriptionViewHolder; each
     * must be distinct within one item view, or findViewById may return the wrong child.
     */
    private final int titleId;
    private final int dateId;
    private final int tagNameId;
    private final int iconRowId;
    private final int iconId;

    /**
     * Used when the spinner is inflated from XML; delegates with a default style of 0.
     */
    public SpinnerSubscription(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerSubscription(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        titleId = 2016;
        dateId = 7;
        iconRowId = 3;
        iconId = 17;
        tagNameId = 30;
    }

    /**
     * Builds one row for either the closed spinner or its dropdown; only the padding depends on
     * the dropdown flag, so both modes get the same child views.
     */
    @Override
    protected View createItemView(int viewType, ViewGroup viewGroup, boolean dropdown) {
        int dp8 = ViewUtils.dpToPx(getContext(), 8);
        int dp4 = ViewUtils.dpToPx(getContext(), 4);

        LinearLayout view = new LinearLayout(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dropdown) {
            // Dropdown rows get 8dp on every side.
            view.setPadding(dp8, dp8, dp8, dp8);
        } else {
            // The closed view has no left padding, 4dp top and bottom, and dp4 * 5 = 20dp on the
            // right.
            view.setPadding(0, dp4, dp4 * 5, dp4);
        }
        view.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMarginStart(ViewUtils.dpToPx(getContext(), 8));
        TextView title = new TextView(getContext());
        title.setLayoutParams(titleLayoutParams);
        // The id is what lets the view holder reach this TextView later.
        title.setId(titleId);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setMaxLines(1);
        view.addView(title);

        LinearLayout.LayoutParams dateLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateLayoutParams.setMarginStart(ViewUtils.dpToPx(getContext(), 8));
        TextView date = new TextView(getContext());
        date.setLayoutParams(dateLayoutParams);
        date.setId(dateId);
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        date.setTypeface(date.getTypeface(), Typeface.BOLD);
        date.setMaxLines(1);
        view.addView(date);

        LinearLayout.LayoutParams tagIconRowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagIconRowLayoutParams.setMarginStart(ViewUtils.dpToPx(getContext(), 8));
        LinearLayout tagIconRow = new LinearLayout(getContext());
        tagIconRow.setLayoutParams(tagIconRowLayoutParams);
        tagIconRow.setOrientation(LinearLayout.HORIZONTAL);
        // The whole icon row is found by this id so bindData can hide it in one call for the
        // closed view.
        tagIconRow.setId(iconRowId);
        tagIconRow.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(tagIconRow);

        // The icon is a fixed square of dp4 * 6 = 24dp, with CENTER_INSIDE shrinking larger images
        // to fit without cropping.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp4 * 6, dp4 * 6);
        ImageView icon = new ImageViewAccent(getContext());
        icon.setLayoutParams(layoutParams);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setId(iconId);
        tagIconRow.addView(icon);

        LinearLayout.LayoutParams tagNameLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagNameLayoutParams.setMarginStart(ViewUtils.dpToPx(getContext(), 8));
        TextView tagName = new TextView(getContext());
        tagName.setLayoutParams(tagNameLayoutParams);
        tagName.setId(tagNameId);
        tagName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagName.setMaxLines(1);
        tagIconRow.addView(tagName);

        return view;
    }

    @Override
    protected SubscriptionStub getDesignItem() {
        return new SubscriptionStub();
    }

    /**
     * One holder type serves both modes; the dropdown flag is ignored here because bindData
     * branches on it instead.
     */
    @Override
    protected AbstractSpinner<SubscriptionStub>.BaseViewHolder createViewHolder(View view, boolean dropdown) {
        return new SubscriptionViewHolder(view);
    }

    protected class SubscriptionViewHolder extends AbstractSpinner<SubscriptionStub>.BaseViewHolder {
        final View itemView;
        final View iconRow;
        final TextView nameView;
        final TextView dateView;
        final ImageViewAccent iconView;
        final TextView tagNameView;

        /**
         * Resolves every child once by the ids set in the constructor, so bindData does no
         * lookups.
         */
        private SubscriptionViewHolder(View itemView) {
            this.itemView = itemView;
            iconRow = itemView.findViewById(iconRowId);
            nameView = itemView.findViewById(titleId);
            dateView = itemView.findViewById(dateId);
            iconView = itemView.findViewById(iconId);
            tagNameView = itemView.findViewById(tagNameId);
        }

        /**
         * Sets visibility explicitly in both branches rather than relying on how the view was
         * created.
         */
        @Override
        protected void bindData(SubscriptionStub data, int position, boolean dropdown) {
            if (dropdown) {
                dateView.setVisibility(View.VISIBLE);
                // Shows the range as the two values joined by " - ", so a start of A and an expiry
                // of B display as "A - B".
                dateView.setText(data.startDate + " - " + data.expiryDate);
                iconRow.setVisibility(View.VISIBLE);
                tagNameView.setText(data.tagName);

                // Picks the icon from the tag type string; the comparisons are written as
                // "literal".equals(tagType), so a null tagType falls through to the else branch
                // without an exception.
                if ("virtual_card".equals(data.tagType)) {
                    iconView.setImageResource(R.mipmap.ic_nfc_black_128);
                } else if ("bank_card".equals(data.tagType)) {
                    iconView.setImageResource(R.drawable.ic_credit_card_black_24dp);
                } else if ("transport_card".equals(data.tagType)) {
                    iconView.setImageResource(R.mipmap.ic_transport_black_128);
                } else if ("qr".equals(data.tagType)) {
                    iconView.setImageResource(R.drawable.ic_qr_code_black_24);
                } else {
                    // Clearing the drawable keeps an icon from an earlier binding of this view
                    // from staying visible for an unknown type.
                    iconView.setImageDrawable(null);
                }

                itemView.setBackgroundColor(backgroundColor);
                // Only the row at the spinner's current selected position gets the accent colour;
                // all other rows use the inherited textColor.
                if (position == spinner.getSelectedItemPosition()) {
                    nameView.setTextColor(AppSettings.getInstance().getAccentColor());
                } else {
                    nameView.setTextColor(textColor);
                }
            } else {
                dateView.setVisibility(View.GONE);
                iconRow.setVisibility(View.GONE);

                // In the closed view the background is transparent and the name never gets the
                // accent colour.
                itemView.setBackgroundColor(Color.TRANSPARENT);
                nameView.setTextColor(textColor);
            }
            // The name is set in both modes.
            nameView.setText(data.name);
        }
    }
}
