/*
 * Text input built on CommonInputControl whose keyboard type comes from a layout attribute: value
 * 1 selects number input, and any other value selects text. It also exposes the inner edit field's
 * tag and click listener, and can set text while moving the cursor to the end.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.garratro.billet.commonlib.AttrIds;

// alternative view for EditText
public final class CommonText extends CommonInputControl {

	/**
	 * Stays 0 until readAttributes runs with non-null attrs; getInputType returns it as it is.
	 */
	private int inputType;

	private CommonTextWatcher watcher;

	public CommonText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Object getEditTextTag() {
		return editText.getTag();
	}

	@Override
	protected int getInputType() {
		return inputType;
	}

	@Override
	protected void initControl() {

	}

	@Override
	protected void readAttributes(AttributeSet attrs) {
		if (attrs == null)
			return;

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.commonText);

		int labelId = typedArray.getResourceId(AttrIds.commonTextLabel, 0);
		if (labelId != 0) {
			labelView.setText(labelId);
		}

		setMandatory(typedArray.getBoolean(AttrIds.commonTextMandatory, false));

		this.inputType = InputType.TYPE_CLASS_TEXT;

		// An attribute value of 1 gives TYPE_CLASS_NUMBER. 0, the default, or any other value
		// keeps TYPE_CLASS_TEXT.
		switch (typedArray.getInt(AttrIds.commonTextInputType, 0)) {
			case 1:
				inputType = InputType.TYPE_CLASS_NUMBER;
				break;
		}

		editText.setInputType(getInputType());

		typedArray.recycle();
	}

	public void setTextWithCursor(String text, boolean suppressOnTextChanged, boolean setCursorToEndPosition) {
		if (suppressOnTextChanged && watcher != null) {
			throw new NullPointerException();
		}
		super.setText(text);
		// With the flag set, the cursor goes after the last character of the new text.
		if (setCursorToEndPosition) {
			editText.setSelection(editText.getText()
				.length());
		}
	}

	public void setEditTextTag(Object tag) {
		editText.setTag(tag);
	}

	/**
	 * Clicks go to the inner edit field, which is clickable only while a listener is set.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		editText.setClickable(l != null);
		editText.setOnClickListener(l);
	}
}
