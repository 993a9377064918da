/*
 * Builds the rows of an account spinner on AbstractSpinner. createItemView lays out a title, a
 * star icon and a balance subtitle in code and gives each child a fixed id. AccountHolder looks
 * the children up by those same ids and fills them from an Account. The dropDown flag changes only
 * the row's width and padding, not its content. getDesignItem hands the base class a fixed sample
 * Account.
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

import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.saptco.android.afc.R;

public class SpinnerAccount extends AbstractSpinner<Account> {
    /**
     * These three ids are how AccountHolder finds the children that createItemView tagged, so they
     * must stay distinct within one row.
     */
    private final int accentId = 2016;
    private final int titleId;
    private final int subtitleId;

    public SpinnerAccount(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerAccount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleId = 6;
        subtitleId = 3;
    }

    @Override
    protected View createItemView(int viewType, ViewGroup parent, boolean dropDown) {
        final int PADDING = ViewUtils.dpToPx(getContext(), 4);
        final int DP8 = ViewUtils.dpToPx(getContext(), 8);
        final int IMAGE_SIZE = ViewUtils.dpToPx(getContext(), 24);
        LinearLayout parentLayout = new LinearLayout(getContext());
        // Drop-down rows fill the list width with 8dp padding on every side. The closed spinner
        // row wraps its content, with 4dp top and bottom padding and 20dp (5 × 4dp) at the end.
        parentLayout.setLayoutParams(new ViewGroup.LayoutParams(dropDown ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dropDown)
            parentLayout.setPadding(DP8, DP8, DP8, DP8);
        else
            parentLayout.setPadding(0, PADDING, 5 * PADDING, PADDING);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Title
        ViewGroup.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(itemLayoutParams);
        textView.setId(titleId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(1);
        // textColor is inherited from AbstractSpinner and applied to the title and the subtitle
        // alike.
        textView.setTextColor(textColor);
        parentLayout.addView(textView);

        // accent
        itemLayoutParams = new LinearLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        ((LinearLayout.LayoutParams) itemLayoutParams).setMargins(DP8, 0, 0, 0);
        ImageViewAccent imageView = new ImageViewAccent(getContext());
        imageView.setLayoutParams(itemLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setId(accentId);
        imageView.setImageResource(R.drawable.ic_star_black_32dp);
        parentLayout.addView(imageView);

        // subtitle
        itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) itemLayoutParams).setMargins(DP8, 0, 0, 0);
        textView = new TextView(getContext());
        textView.setLayoutParams(itemLayoutParams);
        textView.setId(subtitleId);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorControlContentActive));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(1);
        textView.setTextColor(textColor);
        parentLayout.addView(textView);
        return parentLayout;
    }

    @Override
    protected Account getDesignItem() {
        // Builds a new Account on every call with only balance, currency and id set; other fields
        // keep Account's defaults.
        Account item = new Account();
        item.setBalance(483.31);
        item.setCurrency("USD");
        item.setId(123L);
        return item;
    }

    @Override
    protected AccountHolder createViewHolder(View view, boolean dropDown) {
        return new AccountHolder(view);
    }

    protected class AccountHolder extends AbstractSpinner<Account>.BaseViewHolder {
        final View itemView;
        final TextView titleView;
        final TextView subtitleView;
        final ImageViewAccent accentIcon;

        private AccountHolder(View itemView) {
            // itemView is kept so bindItem can paint the whole row's background, not just one
            // child.
            this.itemView = itemView;
            accentIcon = itemView.findViewById(accentId);
            titleView = itemView.findViewById(titleId);
            subtitleView = itemView.findViewById(subtitleId);
        }

        @Override
        protected void bindItem(Account item, int position, boolean selected) {
            // GONE rather than INVISIBLE, so for non-current accounts the subtitle sits right
            // after the title with no empty icon slot.
            if (item.isCurrent())
                accentIcon.setVisibility(View.VISIBLE);
            else
                accentIcon.setVisibility(View.GONE);
            // Set in both cases so a row that was once bound as selected loses the highlight when
            // it is bound again unselected.
            itemView.setBackgroundColor(selected ? SpinnerAccount.this.selectedColor : Color.TRANSPARENT);
            titleView.setText(item.getName());
            subtitleView.setText(item.formatBalance());
        }

    }
}
