/*
 * Shows NFC tags, cards and QR codes as spinner rows with a type icon, the tag name and, when the
 * tag has a stored account, that account's balance. createView builds an icon, a label and a
 * weighted value view under fixed ids. NfcTagViewHolder finds those views once, and bind refreshes
 * all three for each item, reading the account from the object store by id. In drop-down mode the
 * row at the spinner's selected position gets the accent label color and the others get textColor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.control.AbstractSpinner;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.saptco.android.afc.R;
import com.garratro.billet.commonlib.model.settings.AppSettings;

public class SpinnerNfcTag extends AbstractSpinner<NfcTag> {

    /**
     * These ids are used both when building the row and when the view holder looks the views up.
     * They only need to differ from each other within one row.
     */
    private final int iconViewId = 2016;
    private final int labelViewId = 7;
    private final int valueViewId = 3;

    public SpinnerNfcTag(Context context) {
        this(context, null);
    }

    public SpinnerNfcTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public SpinnerNfcTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView(int position, ViewGroup parent, boolean dropDownMode) {

        // p1 is 4dp and p2 is 8dp. The collapsed row pads 20dp at the end (p1 * 5), and the icon
        // is a 24dp square (p1 * 6).
        final int p1 = ViewUtils.dpToPx(getContext(), 4);
        final int p2 = ViewUtils.dpToPx(getContext(), 8);

        final LinearLayout baseView = new LinearLayout(getContext());
        baseView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (dropDownMode) {
            baseView.setPadding(p2, p2, p2, p2);
        } else {
            baseView.setPadding(0, p1, p1 * 5, p1);
        }

        baseView.setOrientation(LinearLayout.HORIZONTAL);
        baseView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                p1 * 6, p1 * 6);
        ImageView imageView = new ImageViewAccent(getContext());
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setId(iconViewId);
        baseView.addView(imageView);

        params  = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(ViewUtils.dpToPx(getContext(), 8));

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(params);
        textView.setId(labelViewId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(1);
        baseView.addView(textView);

        // The value view takes all width left after the icon and label and right-aligns its text,
        // which pushes the balance to the row's end.
        params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        params.setMarginStart(ViewUtils.dpToPx(getContext(), 16));
        textView = new TextViewAccent(getContext());
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.END);
        textView.setId(valueViewId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setMaxLines(1);
        baseView.addView(textView);

        return baseView;
    }

    @Override
    protected NfcTag getDesignItem() {
        // Design-time sample with account id 0, so bind hides the balance instead of querying the
        // store.
        NfcTag result = new NfcTag();
        result.setName("Some tag");
        result.initDefaults();
        result.setAccountId(0L);
        return result;
    }

    @Override
    protected NfcTagViewHolder createViewHolder(View view, boolean dropDownMode) {
        return new NfcTagViewHolder(view);
    }

    protected class NfcTagViewHolder extends AbstractSpinner<NfcTag>.BaseViewHolder {
        final View rootView;
        final ImageViewAccent iconView;
        final TextView labelView;
        final TextViewAccent valueView;

        private NfcTagViewHolder(View view) {
            rootView = view;
            iconView = view.findViewById(iconViewId);
            labelView = view.findViewById(labelViewId);
            valueView = view.findViewById(valueViewId);
        }

        @Override
        protected void bind(NfcTag item, int position, boolean dropDownMode) {

            // The first matching type wins, checked in the order NFC, bank card, transport card,
            // QR code. An item of none of these types gets no image, so a reused view does not
            // keep the previous icon.
            if (item.isNfc()) {
                iconView.setImageResource(R.mipmap.ic_nfc_black_128);
            } else if (item.isBankCard()) {
                iconView.setImageResource(R.drawable.ic_credit_card_black_24dp);
            } else if (item.isTransportCard()) {
                iconView.setImageResource(R.mipmap.ic_transport_black_128);
            } else if (item.isQrCode()) {
                iconView.setImageResource(R.drawable.ic_qr_code_black_24);
            } else {
                iconView.setImageDrawable(null);
            }

            // Account id 0 means no linked account. Otherwise the account is loaded by id from the
            // object store on each bind. If no account is found, the balance is hidden rather than
            // left over from an earlier item.
            if (item.getAccountId() != 0) {
                Account account = App.getBoxStore().boxFor(Account.class).get(item.getAccountId());
                if (account != null) {
                    valueView.setVisibility(View.VISIBLE);
                    String balance = account.formatBalance();
                    valueView.setText(balance);
                } else {
                    valueView.setVisibility(View.GONE);
                }
            } else {
                valueView.setVisibility(View.GONE);
            }

            // The label color is set on every path, so a row reused after showing the selection
            // loses the accent color.
            if (dropDownMode) {
                rootView.setBackgroundColor(dropDownBackgroundColor);
                if (position == spinner.getSelectedItemPosition()) {
                    labelView.setTextColor(AppSettings.getInstance().getAccentColor());
                } else {
                    labelView.setTextColor(textColor);
                }
            } else {
                rootView.setBackgroundColor(Color.TRANSPARENT);
                labelView.setTextColor(textColor);
            }

            labelView.setText(item.getName());
        }
    }
}
