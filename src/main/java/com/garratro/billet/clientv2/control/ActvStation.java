/*
 * Supplies the row layout, view holder, display name and filter for a station picker built on
 * ItemPickerBase. createItemView builds each row in code as a train icon plus a label, and gives
 * the label view id 2 so StationHolder can find it later. The holder fills the label through
 * getItemName, which asks the Station for its name in the language read from resources at
 * construction. matchesFilter compares typed text with both that localized name and the station's
 * plain name field. Whether the icon or the label comes first depends on the gravity field when
 * the row is built.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.control.ItemPickerBase;
import com.garratro.billet.commonlib.data.dtotrain.Station;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.saptco.android.afc.R;

/**
 * Station picker; each item shows a train icon next to the localized station name.
 */
public class ActvStation extends ItemPickerBase<Station> {
    /**
     * Read once in the constructor from the app_lang string resource, then passed to
     * getLocalizedName for every row and every filter check.
     */
    private final String language;

    private int gravity = Gravity.START;

    public ActvStation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActvStation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        language = context.getString(R.string.app_lang);
    }

    @Override
    protected View createItemView(int viewType, ViewGroup parent) {
        int gapSmall = ViewUtils.dpToPx(getContext(), 4);
        int gapLarge = ViewUtils.dpToPx(getContext(), 8);
        int imageSize = ViewUtils.dpToPx(getContext(), 24);
        LinearLayout parentLayout = new LinearLayout(getContext());
        parentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Only START puts the icon first; any other value, such as END, puts the label first (see
        // the branch below). CENTER_VERTICAL is always added so both children line up.
        parentLayout.setGravity(gravity | Gravity.CENTER_VERTICAL);

        ImageView imageView = new ImageView(getContext());
        ViewGroup.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                imageSize, imageSize);
        ((ViewGroup.MarginLayoutParams) itemLayoutParams).setMargins(
                gapSmall, gapLarge, gapSmall, gapLarge);
        imageView.setLayoutParams(itemLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_train_24);
        // label
        TextView textView = new TextView(getContext());
        itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ViewGroup.MarginLayoutParams) itemLayoutParams).setMargins(
                gapSmall, gapLarge, gapSmall, gapLarge);
        textView.setLayoutParams(itemLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sizeControlContent));
        // the holder finds the label by this id
        textView.setId(2);

        if (gravity == Gravity.START) {
            parentLayout.addView(imageView);
            parentLayout.addView(textView);
        } else {
            parentLayout.addView(textView);
            parentLayout.addView(imageView);
        }

        return parentLayout;
    }

    @Override
    protected ItemPickerBase<Station>.ItemHolder createViewHolder(View view) {
        return new StationHolder(view);
    }

    @Override
    protected boolean matchesFilter(Station item, String filter) {
        // A null filter keeps every item, including null ones; otherwise null items are dropped
        // before any name is read.
        if (filter == null) {
            return true;
        }
        if (item == null) {
            return false;
        }
        // Both sides are lowercased with the default locale, so typing "cent" matches a station
        // whose localized or plain name contains "Central".
        filter = filter.toLowerCase();
        return getItemName(item).toLowerCase().contains(filter)
                || item.name.toLowerCase().contains(filter);
    }

    @Override
    protected String getItemName(Station item) {
        // A null item yields an empty string rather than null, so StationHolder can always set it
        // as text.
        return item == null ? "" : item.getLocalizedName(language);
    }

    /**
     * Read only in createItemView, so it affects rows created after this call; rows already built
     * keep their order.
     */
    public void setLabelGravity(int labelGravity) {
        this.gravity = labelGravity;
    }

    protected class StationHolder extends ItemPickerBase<Station>.ItemHolder {
        private final TextView nameView;

        protected StationHolder(View itemView) {
            super(itemView);
            // Must match the id set on the label in createItemView; otherwise findViewById returns
            // null and bindItem throws.
            nameView = itemView.findViewById(2);
        }

        @Override
        protected void bindItem(Station item) {
            nameView.setText(getItemName(item));
        }

    }
}
