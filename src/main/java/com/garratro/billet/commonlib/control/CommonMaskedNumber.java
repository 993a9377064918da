/*
 * Phone-number input that keeps the field text shaped by a mask string, where one placeholder
 * character marks each digit slot. A text watcher sends every edit through applyMask, moves the
 * cursor with setCursorLocation, and calls the entered listener once no placeholder is left.
 * getText then returns digits only, while getTextRaw keeps the mask literals. Until setMask is
 * called the mask is empty, so the watcher and applyMask pass text through unchanged.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.garratro.billet.commonlib.AttrIds;
import com.garratro.billet.commonlib.utils.ViewUtils;

public final class CommonMaskedNumber extends CommonInputControl {

	private String mask;

	private char maskChar;

	private int maskCharCount;

	private OnTextChangeListener onTextChangeListener;

	private TextEnteredListener textEnteredListener;

	public CommonMaskedNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Puts the cursor on the first unfilled placeholder, or at the end when every slot is filled.
	 * An empty msg falls back to the current field text.
	 */
	private void setCursorLocation(String msg) {
		if (TextUtils.isEmpty(this.mask)) {
			return;
		}

		if (TextUtils.isEmpty(msg)) {
			msg = editText.getText().toString();
		}

		final int cursorFirstIdx = msg.indexOf(this.maskChar);
		if (cursorFirstIdx > -1) {
			editText.setSelection(cursorFirstIdx);
		} else {
			editText.setSelection(msg.length());
		}
	}

	/**
	 * Walks input and mask in step. At a literal mask position it copies the mask character and
	 * skips the input character at that position. At a placeholder position it first drops
	 * non-digits, including leftover placeholders, from input and then takes the next digit. If
	 * the result is short, the tail of the mask is appended. Example with mask "##-##" and input
	 * "12-4##": the loop builds "12-4", then "#" is appended, giving "12-4#".
	 */
	private String applyMask(String input) {
		if (TextUtils.isEmpty(this.mask))
			return input;

		StringBuilder sb = new StringBuilder();
		for (int inputPos = 0, maskPos = 0; inputPos < Math.min(input.length(), this.mask.length()); ) {
			if (this.mask.charAt(maskPos) == this.maskChar) {

				while (input.length() > inputPos && (input.charAt(inputPos) < '0' || input.charAt(inputPos) > '9')) {
					input = input.substring(0, inputPos) + input.substring(inputPos + 1);
				}

				if (input.length() > inputPos)
					sb.append(input.charAt(inputPos));
			} else {
				sb.append(this.mask.charAt(maskPos));
			}
			inputPos++;
			maskPos++;
		}
		if (sb.length() < this.mask.length()) {
			sb.append(this.mask.substring(sb.length()));
		}
		return sb.toString();
	}

	/**
	 * mask and maskChar are stored before setText because setText fires the watcher, which reads
	 * them; the mask itself passes through applyMask unchanged. Both branches count placeholders
	 * the same way, e.g. 6 for "1 555 ### ###".
	 */
	public void setMask(String mask, char maskChar) {
		this.mask = mask;
		this.maskChar = maskChar;
		editText.setText(mask);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			maskCharCount = (int) mask.chars().filter(ch -> ch == maskChar).count();
		} else {
			maskCharCount = 0;
			for (int i = 0; i < mask.length(); i++) {
				if (mask.charAt(i) == maskChar) {
					maskCharCount++;
				}
			}
		}
	}

	@Override
	protected int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}

	public int getMaskCharCount() {
		return maskCharCount;
	}

	@Override
	public String getText() {
		return ViewUtils.digitsOnly(super.getText());
	}

	public String getTextRaw() {
		return super.getText();
	}

	@Override
	protected void initControl() {
		editText.setInputType(getInputType());
		editText.addTextChangedListener(new TextWatcher() {

			private boolean suppressChange = false;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (CommonMaskedNumber.this.onTextChangeListener != null) {
					CommonMaskedNumber.this.onTextChangeListener.onTextChanged2(s.toString());
				}

				if (TextUtils.isEmpty(CommonMaskedNumber.this.mask)) {
					return;
				}

				// skip the callback caused by our own replace below
				if (suppressChange) {
					suppressChange = false;
					return;
				}

				// Set before replace so that the callback triggered by replace is swallowed by the
				// check above. onTextChangeListener still runs on both passes.
				suppressChange = true;

				String msg = s.toString(), withMask;
				// Text shorter than the mask means a character was removed, so the cursor goes
				// back to where it was instead of jumping to the next slot. Example: deleting '4'
				// from "12-4#" gives "12-#", which re-masks to "12-##" with the cursor kept at 3.
				boolean beingDeletion = msg.length() >= mask.length() ? false : true;

				final int cursorLastIdx = editText.getSelectionStart();

				withMask = applyMask(msg);
				s.replace(0, s.length(), withMask);

				if (!beingDeletion) {
					setCursorLocation(withMask);
				} else if (cursorLastIdx != -1) {
					editText.setSelection(cursorLastIdx);
				}

				// Reports the text once no unfilled placeholder is left in the masked text.
				if (withMask.indexOf(maskChar) == -1 && CommonMaskedNumber.this.textEnteredListener != null) {
					CommonMaskedNumber.this.textEnteredListener.onTextEntered(getText());
				}
			}
		});
	}

	@Override
	protected void readAttributes(AttributeSet attrs) {
		if (attrs == null)
			return;

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.commonMaskedNumber);

		int labelId = typedArray.getResourceId(AttrIds.commonMaskedNumberLabel, 0);
		if (labelId != 0) {
			labelView.setText(labelId);
		}
		setMandatory(typedArray.getBoolean(AttrIds.commonMaskedNumberMandatory, false));
		boolean isEnabled = typedArray.getBoolean(AttrIds.commonMaskedNumberEnabled, true);
		applyEnabled(isEnabled, false);

		// In the layout preview a sample mask is set so a masked value is shown.
		if (isInEditMode()) {
			setMask("1 555 ### ###", '#');
		}

		typedArray.recycle();
	}

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		this.onTextChangeListener = listener;
	}

	public void setTextEnteredListener(TextEnteredListener textEnteredListener) {
		this.textEnteredListener = textEnteredListener;
	}

	/**
	 * Copies value characters into placeholder slots from left to right. Surplus characters are
	 * ignored and missing ones leave placeholders, e.g. mask "##-##" with "123" gives "12-3#". The
	 * setText at the end then passes through the watcher like any edit.
	 */
	public void fillMask(String value) {
		int valPos = 0;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mask.length(); i++) {
			final char maskCurrChar = mask.charAt(i);
			if (maskCurrChar == maskChar && valPos < value.length()) {
				sb.append(value.charAt(valPos));
				valPos++;
			} else {
				sb.append(mask.charAt(i));
			}
		}
		editText.setText(sb.toString());

	}

	public interface TextEnteredListener {

		void onTextEntered(String fullText);
	}

	public interface OnTextChangeListener {

		void onTextChanged2(String input);
	}
}
