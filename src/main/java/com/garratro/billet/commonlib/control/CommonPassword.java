/*
 * Password input with a trailing icon button that flips the field between a masked and a visible
 * text variation. initControl starts in the masked state and registers the button, whose click
 * runs togglePasswordVisibility. That method swaps the flag and the icon, then reapplies
 * getInputType so the field follows the flag.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garratro.billet.commonlib.AttrIds;
import com.garratro.billet.commonlib.DrawableIds;
import com.garratro.billet.commonlib.utils.ViewUtils;

public final class CommonPassword extends CommonInputControl {

	private boolean passwordVisible;

	private ImageView toggleIcon;

	public CommonPassword(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The selection start is captured first and restored after setInputType, so the cursor stays
	 * where the user was typing.
	 */
	private void togglePasswordVisibility() {
		final int cursorPos = editText.getSelectionStart();
		if (passwordVisible) {
			passwordVisible = false;
			toggleIcon.setImageDrawable(ViewUtils.getDrawable(getContext(), DrawableIds.passwordToggleAlternate));
		} else {
			passwordVisible = true;
			toggleIcon.setImageDrawable(ViewUtils.getDrawable(getContext(), DrawableIds.passwordToggleDefault));
		}

		editText.setInputType(getInputType());
		editText.setSelection(cursorPos);
	}

	/**
	 * passwordVisible true selects TYPE_TEXT_VARIATION_PASSWORD and false selects
	 * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, each combined with TYPE_CLASS_TEXT.
	 */
	@Override
	protected int getInputType() {

		int result = InputType.TYPE_CLASS_TEXT;
		if (passwordVisible) {
			result |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
		} else {
			result |= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		}
		return result;
	}

	@Override
	protected void initControl() {
		Runnable listener = () -> togglePasswordVisibility();
		passwordVisible = true;
		editText.setInputType(getInputType());
		toggleIcon = addIconButton(DrawableIds.passwordToggleDefault, listener);
	}

	@Override
	protected void readAttributes(AttributeSet attrs) {
		if (attrs == null)
			return;

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.commonPassword);

		int labelId = typedArray.getResourceId(AttrIds.commonPasswordLabel, 0);
		if (labelId != 0) {
			labelView.setText(labelId);
		}

		typedArray.recycle();
	}
}
