/*
 * A labelled country field inflated from a layout: tapping the country name or the arrow opens a
 * searchable CountryPicker dialog, and the country picked there fills in the flag, dial code and
 * name and is passed on to an optional select listener. The dialog is built anew on each tap,
 * reading showDialCode and the current dark or light theme at that moment, and it needs an
 * AppCompatActivity in the context chain to show itself. An XML label and mandatory flag are read
 * at construction, and text and divider colors apply only when applyColors is called.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garratro.billet.commonlib.BrandColors;
import com.garratro.billet.commonlib.ViewIds;
import com.garratro.billet.commonlib.LayoutIds;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.AttrIds;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.theme.ThemeUtils;
import com.garratro.billet.countrypicker.CountryPicker;
import com.garratro.billet.countrypicker.CountryItem;
import com.garratro.billet.countrypicker.listeners.CountryItemListener;

public class CommonCountryPicker extends RelativeLayout {
    /**
     * Starts false, so the mark keeps the visibility it has in the inflated layout until
     * setMandatory(true) changes it.
     */
    private boolean mandatory = false;
    private OnCountrySelectListener selectListener = null;

    /**
     * Read when the dialog is built, so a change affects the next tap, not a dialog that is
     * already open.
     */
    private boolean showDialCode = false;

    private final TextView mandatoryMark;
    protected TextView labelText;
    protected ImageView flagImage;
    protected TextView dialCodeText;
    protected TextView nameText;
    protected ImageButton arrowButton;
    protected View divider;

    /**
     * Routes dialog selections back into this view.
     */
    private final CountryItemListener pickerListener = country -> CommonCountryPicker.this.onCountrySelected(country);

    /**
     * Shared by the name text and the arrow button, so both open the same dialog.
     */
    private final OnClickListener clickListener = v -> CommonCountryPicker.this.showPicker(v);

    public interface OnCountrySelectListener {
        void onCountrySelected(CountryItem country);
    }

    public CommonCountryPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCountryPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), LayoutIds.commonCountryPicker, this);

        mandatoryMark = findViewById(ViewIds.mandatoryMark);
        // Edit-mode previews skip AppSettings when coloring the mark.
        if (!isInEditMode()) {
            mandatoryMark.setTextColor(AppSettings.getInstance().getAccentColor());
        }

        labelText = findViewById(ViewIds.label);
        flagImage = findViewById(ViewIds.flag);
        dialCodeText = findViewById(ViewIds.dialCode);

        nameText = findViewById(ViewIds.countryName);
        nameText.setOnClickListener(clickListener);

        arrowButton = findViewById(ViewIds.arrowButton);
        arrowButton.setColorFilter(AppSettings.getInstance().getAccentColor());
        arrowButton.setOnClickListener(clickListener);

        divider = findViewById(ViewIds.divider);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.CommonCountryPicker);

            // Only a resource reference sets the label; for a literal string getResourceId returns
            // 0 and the label is left unchanged.
            final int labelResourceId = array.getResourceId(AttrIds.CommonCountryPicker_label, 0);
            if (labelResourceId != 0) {
                labelText.setText(labelResourceId);
            }

            // Goes through setMandatory, which touches the mark only when the value differs from
            // the current false.
            setMandatory(array.getBoolean(AttrIds.CommonCountryPicker_mandatory, false));

            array.recycle();
        }

        requestLayout();
    }

    private void onCountrySelected(CountryItem item) {
        // A null item leaves the fields unchanged, but the listener is still called, with null.
        if (item != null) {
            setCountry(item);
        }
        if (selectListener != null) {
            selectListener.onCountrySelected(item);
        }
    }

    private void showPicker(View view) {
        final CountryPicker picker = new CountryPicker.Builder()
                .setContext(view.getContext())
                .setSearchable(true)
                .setStyle(1)
                .setSortBy(2)
                .setListener(pickerListener)
                .setColor(AppSettings.getInstance().getPrimaryColor())
                .setShowDialCode(showDialCode)
                .build();

        // Dialog colors follow the app theme, passed as background, text and search hint color.
        if (ThemeUtils.isDarkTheme(getContext())) {
            final int bg = Color.BLACK;
            final int tx = Color.WHITE;
            final int searchHint = Color.parseColor("#c0c0c0");
            picker.setColors(bg, tx, searchHint);
        }
        else {
            final int bg = Color.WHITE;
            final int tx = Color.BLACK;
            final int searchHint = Color.parseColor("#888888");
            picker.setColors(bg, tx, searchHint);
        }

        // getActivity returns null when no AppCompatActivity is found in the chain.
        picker.show(getActivity());
    }

    private AppCompatActivity getActivity() {
        Context context = this.getContext();
        // Walks the wrapper chain from the view's context through each base context until an
        // AppCompatActivity appears, and returns null if the chain ends first.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        return null;
    }

    /**
     * The item must not be null; its flag resource, dial code and name fill the three views.
     */
    public void setCountry(CountryItem item) {
        flagImage.setImageResource(item.getFlagResId());
        dialCodeText.setText(item.getDialCode());
        nameText.setText(item.getName());
    }

    /**
     * This class never calls it itself, so the input colors apply only when a caller does.
     */
    public void applyColors() {
        dialCodeText.setTextColor(ViewUtils.getColor(getContext(), BrandColors.inputText));
        nameText.setTextColor(ViewUtils.getColor(getContext(), BrandColors.inputText));
        labelText.setTextColor(ViewUtils.getColor(getContext(), BrandColors.inputHighlight));
        divider.setBackgroundColor(ViewUtils.getColor(getContext(), BrandColors.inputHighlight));
    }

    public void setLabel(String text) {
        this.labelText.setText(text);
    }

    public void setMandatory(boolean mandatory) {
        // Only a changed value switches the mark between VISIBLE and GONE.
        if (this.mandatory != mandatory) {
            this.mandatory = mandatory;
            this.mandatoryMark.setVisibility(mandatory ? VISIBLE : GONE);
        }
    }

    public void setOnSelectListener(OnCountrySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setShowDialCode(boolean showDialCode) {
        this.showDialCode = showDialCode;
    }
}
