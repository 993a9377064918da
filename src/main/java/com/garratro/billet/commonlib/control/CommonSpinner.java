/*
 * Builds a labelled drop-down in code: a horizontal row with a mandatory marker and a label, a
 * Spinner below that row, and a 1dp divider below the spinner. applyValues or setValues install a
 * ValueArrayAdapter over the given strings. selectValue and getText change or read the selection
 * by its string. Enabled state is tracked in enabledState rather than in the view's own flag, and
 * setEnabled fades the spinner and marker to 0.35 alpha or back to 1.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garratro.billet.commonlib.BrandColors;
import com.garratro.billet.commonlib.DimenIds;
import com.garratro.billet.commonlib.ViewIds;
import com.garratro.billet.commonlib.LayoutIds;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.AttrIds;
import com.garratro.billet.commonlib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Spinner-based control with a label and a mandatory marker.
 */
@Deprecated
public class CommonSpinner extends RelativeLayout {

	protected View divider;

	protected TextView labelView;

	protected Spinner spinner;

	/**
	 * Read when each item row is inflated in ValueArrayAdapter.getView, and also used to pick the
	 * layout passed to the adapter in applyValues.
	 */
	protected boolean useAltLayout = false;

	private final TextView mandatoryMarker;

	private ProgressBar progressBar;

	private boolean mandatory = false;

	/**
	 * Starts true. setEnabledInternal compares against it, so repeating the same value changes
	 * nothing.
	 */
	private boolean enabledState = true;

	/**
	 * When set and a progress bar exists, the next setEnabledInternal call hides the bar and
	 * clears this flag.
	 */
	private boolean progressPending = false;

	public CommonSpinner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("SetTextI18n")
	public CommonSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		final Resources resources = getResources();

		final LinearLayout topLay = new LinearLayout(getContext());
		// In these layout params, -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
		RelativeLayout.LayoutParams topLayLP = new RelativeLayout.LayoutParams(-2, -2);
		topLayLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		topLay.setLayoutParams(topLayLP);
		topLay.setOrientation(LinearLayout.HORIZONTAL);
		topLay.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		// The row gets id 4 and the spinner id 2 so that the RelativeLayout BELOW rules for the
		// spinner and divider can refer to them.
		topLay.setId(4);
		addView(topLay);

		mandatoryMarker = new TextView(getContext());
		LinearLayout.LayoutParams mandatoryMarkerLP = new LinearLayout.LayoutParams(-2, -2);
		mandatoryMarkerLP.setMargins(0, 0, ViewUtils.dpToPx(getContext(), 4), 0);
		mandatoryMarker.setLayoutParams(mandatoryMarkerLP);
		mandatoryMarker.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
		// In the layout preview AppSettings is not consulted and a fixed red is used.
		mandatoryMarker.setTextColor(isInEditMode() ? Color.rgb(255, 0, 0) : AppSettings.getInstance().getMandatoryColor());
		mandatoryMarker.setText("██");
		mandatoryMarker.setVisibility(GONE);
		topLay.addView(mandatoryMarker);

		labelView = new TextView(getContext());
		LinearLayout.LayoutParams labelLP = new LinearLayout.LayoutParams(-2, -2);
		labelView.setLayoutParams(labelLP);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.labelTextSize));
		labelView.setPadding(0, 0, 0, 0);
		labelView.setText("select value");
		topLay.addView(labelView);

		RelativeLayout.LayoutParams spinnerLP = new RelativeLayout.LayoutParams(-1, -2);
		spinnerLP.setMargins(0, 0, 0, 0);
		spinnerLP.addRule(RelativeLayout.BELOW, topLay.getId());

		spinner = new Spinner(getContext());
		spinner.setLayoutParams(spinnerLP);
		spinner.setId(2);
		spinner.setPadding(0, ViewUtils.dpToPx(getContext(), 4), ViewUtils.dpToPx(getContext(), 16), 0);
		addView(spinner);

		// Preview only: fills one sample entry. This runs before the attributes are read, so
		// useAltLayout is still false here.
		if (isInEditMode()) {
			setValues(Collections.singletonList("spinner value"));
		}

		divider = new View(getContext());
		divider.setBackgroundColor(ViewUtils.getColor(getContext(), BrandColors.divider));
		RelativeLayout.LayoutParams dividerLP = new RelativeLayout.LayoutParams(-1, ViewUtils.dpToPx(getContext(), 1));
		dividerLP.setMargins(0, 0, 0, 0);
		dividerLP.addRule(RelativeLayout.BELOW, spinner.getId());
		divider.setLayoutParams(dividerLP);
		addView(divider);

		// Attributes are applied only after all child views exist, because setMandatory and
		// setEnabledInternal touch the marker and the spinner. The enabled state is set without
		// animation so it shows at once.
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.commonSpinner);

			int labelId = typedArray.getResourceId(AttrIds.commonSpinnerLabel, 0);
			if (labelId != 0) {
				labelView.setText(labelId);
			}

			useAltLayout = typedArray.getBoolean(AttrIds.commonSpinnerAltLayout, false);

			setMandatory(typedArray.getBoolean(AttrIds.commonSpinnerMandatory, false));
			boolean isEnabled = typedArray.getBoolean(AttrIds.commonSpinnerEnabled, true);
			setEnabledInternal(isEnabled, false);

			typedArray.recycle();
		}

		requestLayout();
	}

	/**
	 * Fades from one alpha extreme to the other over 200 ms. The direction follows enabledState,
	 * which setEnabledInternal has already updated. A null interpolator makes ValueAnimator run
	 * linearly.
	 */
	private void animateEnabledChange() {
		ValueAnimator animator;
		if (enabledState) {
			animator = ValueAnimator.ofFloat(0.35f, 1f);
		} else {
			animator = ValueAnimator.ofFloat(1f, 0.35f);
		}
		animator.setDuration(200)
			.setInterpolator(null);
		animator.setRepeatCount(0);
		animator.addUpdateListener(animation -> updateAlpha(animation));
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.start();
	}

	/**
	 * Each frame applies the same animated alpha to both the spinner and the marker.
	 */
	private void updateAlpha(ValueAnimator animation) {
		if (spinner != null) {
			spinner.setAlpha((float) animation.getAnimatedValue());
			mandatoryMarker.setAlpha((float) animation.getAnimatedValue());
		}
	}

	/**
	 * `!enabledState == enabled` is true only when the requested state differs, so the spinner,
	 * alpha and animation change only on a real change. The progress check after it runs on every
	 * call.
	 */
	private void setEnabledInternal(boolean enabled, boolean animate) {
		if (!enabledState == enabled) {
			enabledState = enabled;
			spinner.setEnabled(enabled);
			if (animate) {
				animateEnabledChange();
			} else {
				spinner.setAlpha(enabled ? 1f : 0.35f);
				mandatoryMarker.setAlpha(enabled ? 1f : 0.35f);
			}
		}

		if (progressPending) {
			if (progressBar != null) {
				ViewUtils.setVisibility(progressBar, INVISIBLE);
				progressPending = false;
			}
		}
	}

	/**
	 * Attempt to select value at spinner which equals the parameter.
	 *
	 * @param value -- value to select.
	 * @return true, if successful.
	 */
	public boolean selectValue(String value) {
		boolean isFound = false;
		if (spinner.getAdapter() == null) {
			return false;
		}
		// Compares each item's toString with value in order and selects the first match. A null
		// value or a missing adapter yields false.
		for (int i = 0; i < spinner.getAdapter()
			.getCount(); ++i) {

			String entry = spinner.getItemAtPosition(i)
				.toString();
			if (value != null && value.equals(entry)) {
				isFound = true;

				// save listener from current selection
				AdapterView.OnItemSelectedListener oldListener = spinner.getOnItemSelectedListener();

				// disable current selection listener to avoid double call
				spinner.setOnItemSelectedListener(null);
				spinner.setSelection(i, true);

				// restore selection listener
				spinner.setOnItemSelectedListener(oldListener);
				break;
			}
		}
		return isFound;
	}

	/**
	 * @param valueList          -- list to be set as content of the spinner.
	 * @param suppressEventOnSet -- if true, onItemSelectedListener won't be called at adapter setting.
	 */
	public void applyValues(List<String> valueList, boolean suppressEventOnSet) {
		// When suppressEventOnSet is true, the current selection listener is detached while
		// setAdapter runs and reattached afterwards. The new adapter replaces all previous values.
		int layoutId = useAltLayout ? LayoutIds.spinnerItemAlt
			: LayoutIds.spinnerItem;

		AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();

		if (suppressEventOnSet) {
			spinner.setOnItemSelectedListener(null);
		}

		ValueArrayAdapter adapter = new ValueArrayAdapter(getContext(), layoutId, ViewIds.spinnerItemText, valueList);
		adapter.setDropDownViewResource(LayoutIds.spinnerDropDownItem);
		spinner.setAdapter(adapter);

		if (suppressEventOnSet) {
			spinner.setOnItemSelectedListener(listener);
		}
	}

	/**
	 * @return Current selection of Spinner or null, if no selection.
	 */
	public String getText() {
		// Returns null both when nothing is selected and when the selected item is null; otherwise
		// it returns the item's toString.
		if (spinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
			return null;
		}
		return (spinner.getSelectedItem() == null) ? null : spinner.getSelectedItem()
			.toString();
	}

	/**
	 * @return List of text entries present at Spinner.
	 */
	public List<String> getValues() {
		List<String> res = new ArrayList<String>();
		// Casts to ValueArrayAdapter, so it expects an adapter installed by applyValues. With no
		// adapter the list is empty.
		ValueArrayAdapter adapter = (ValueArrayAdapter) spinner.getAdapter();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); ++i) {
				res.add((String)adapter.getItem(i));
			}
		}
		return res;
	}

	@Override
	public boolean isEnabled() {
		return enabledState;
	}

	/**
	 * Goes through setEnabledInternal with animation, unlike the constructor's attribute path.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		setEnabledInternal(enabled, true);
	}

	public void setLabel(int labelId) {
		labelView.setText(labelId);
	}

	public void setLabel(String label) {
		labelView.setText(label);
	}

	/**
	 * GONE frees the marker's space, so the label moves to the start of the row when the field is
	 * not mandatory.
	 */
	public void setMandatory(boolean mandatory) {
		if (this.mandatory != mandatory) {
			this.mandatory = mandatory;
			mandatoryMarker.setVisibility(mandatory ? VISIBLE : GONE);
		}
	}

	/**
	 * The listener lives on the spinner itself, which is where selectValue and applyValues detach
	 * and restore it.
	 */
	public void setOnSelectListener(AdapterView.OnItemSelectedListener listener) {
		spinner.setOnItemSelectedListener(listener);
	}

	/**
	 * @param valueList -- list to be set as content of the spinner.
	 */
	public void setValues(List<String> valueList) {
		applyValues(valueList, false);
	}

	/**
	 * Adapter that inflates its own item rows so that they follow useAltLayout. Rows are reused
	 * through convertView and carry a ViewHolder tag.
	 */
	private class ValueArrayAdapter extends ArrayAdapter<String> {

		public ValueArrayAdapter(Context context, int resource, int textViewResId, List<String> objects) {
			super(context, resource, textViewResId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows are inflated with a null parent and then tagged. Recycled rows skip
			// inflation and only get their text replaced.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(spinner.getContext());
				int layoutId = useAltLayout ? LayoutIds.spinnerItemAlt
					: LayoutIds.spinnerItem;
				convertView = inflater.inflate(layoutId, null);
				ViewHolder holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.label.setText(getItem(position));
			return convertView;
		}

		/**
		 * Caches the row's text view so that getView avoids a findViewById lookup on each bind.
		 */
		private class ViewHolder {

			TextView label;

			ViewHolder(View view) {
				label = (TextView)view.findViewById(ViewIds.spinnerItemText);
			}
		}
	}
}
