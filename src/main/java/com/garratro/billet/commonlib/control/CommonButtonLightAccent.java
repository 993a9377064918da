/*
 * An outlined variant of the light button built the same way: two label layouts stacked in a
 * frame, with showNormalState and showPressedState making one visible and setting the matching
 * rounded background. A custom touch listener tracks a press from ACTION_DOWN and raises the click
 * on ACTION_UP, and setEnabled fades the normal layout and background between 35% and full
 * opacity. setBgColor replaces the normal fill at runtime, while the accent outline stays the same
 * in both states.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.garratro.billet.commonlib.BrandColors;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.AttrIds;
import com.garratro.billet.commonlib.utils.ViewUtils;

/**
 * Outlined variant. Normal has a transparent fill with an accent stroke and accent bold label;
 * pressed has an accent fill with a white label. Clicks come only from the touch listener, and
 * performClick drops them unless the button is enabled with a listener set.
 */
public class CommonButtonLightAccent extends FrameLayout {
	private final LinearLayout normalLayout;
	private final LinearLayout pressedLayout;

	private AppCompatTextView normalText;
	private AppCompatTextView pressedText;

	/**
	 * Not final because setBgColor replaces the normal drawable.
	 */
	private GradientDrawable normalBackground;
	private GradientDrawable pressedBackground;

	private ProgressBar progressBar;

	private View.OnClickListener clickListener;

	/**
	 * Read once at construction, from AppSettings or from the brand color in edit mode; it colors
	 * every background's stroke and the normal label.
	 */
	private int accentColor;
	/**
	 * Fill of the normal state; transparent until setBgColor changes it.
	 */
	private int backgroundColor;

	/**
	 * Null whenever the label is empty.
	 */
	private String text;
	/**
	 * In pixels, applied with COMPLEX_UNIT_PX.
	 */
	private int textSize;
	/**
	 * Shadows the View's enabled state because setEnabled never calls super; isEnabled reports
	 * this value.
	 */
	private boolean enabled = true;
	/**
	 * Set only by an ACTION_DOWN that arrives while enabled, so a gesture begun while disabled can
	 * never click.
	 */
	private boolean pressed;
	private boolean loading = false;

	public CommonButtonLightAccent(Context context) {
		this(context, null);
	}

	public CommonButtonLightAccent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonButtonLightAccent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// read colors
		accentColor = isInEditMode() ? ViewUtils.getColor(getContext(), BrandColors.brand) :
				AppSettings.getInstance().getAccentColor();
		backgroundColor = Color.TRANSPARENT;

		// create layouts
		normalLayout = createLayout();
		pressedLayout = createLayout();

		// 8dp on every side inside the frame.
		final int lr = ViewUtils.dpToPx(getContext(), 8);
		final int tb = ViewUtils.dpToPx(getContext(), 8);

		final FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)normalLayout
				.getLayoutParams();
		flp.setMargins(lr, tb, lr, tb);
		normalLayout.setLayoutParams(flp);
		// Both layouts share this one params instance, so the label sits in the same place in
		// either state.
		pressedLayout.setLayoutParams(flp);

		// 13sp in pixels, overridden by an XML textSize attribute.
		textSize = ViewUtils.spToPx(getContext(), 13);

		// create texts
		final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER;

		normalText = new AppCompatTextView(getContext());
		normalText.setText(null);
		normalText.setLayoutParams(llp);
		normalText.setMaxLines(1);
		normalText.setTypeface(normalText.getTypeface(), Typeface.BOLD);

		pressedText = new AppCompatTextView(getContext());
		pressedText.setText(null);
		pressedText.setLayoutParams(llp);
		pressedText.setMaxLines(1);
		// Both labels are bold; the pressed one copies normalText's typeface so the two match.
		pressedText.setTypeface(normalText.getTypeface(), Typeface.BOLD);

		// read parameters
		text = null;

		// Without attributes setContent is not called here, and the layouts start with no label.
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.CommonButtonLightAccent);

			// The size is resolved before the text so that setContent applies it.
			textSize = resolveDimension(array, AttrIds.CommonButtonLightAccent_textSize, textSize);

			int textResourceId = 0;

			try {
				textResourceId = array.getResourceId(AttrIds.CommonButtonLightAccent_text, 0);
			} catch (Exception e) {
				// ignore
			}

			// A resource reference is resolved through Resources and a literal value is read as a
			// string; failed lookups leave the button unlabelled.
			if (textResourceId != 0) {
				try {
					text = getResources().getString(textResourceId);
				} catch (Resources.NotFoundException e) {
					// ignore
				}
			}
			else {
				try {
					text = array.getString(AttrIds.CommonButtonLightAccent_text);
				} catch (Exception e) {
					// ignore
				}
			}

			setContent(text);

			// Recycled only after every attribute has been read.
			array.recycle();
		}

		// create backgrounds
		normalBackground = createBackground(backgroundColor);
		// Both backgrounds must exist before showNormalState below sets one as the view
		// background.
		pressedBackground = createBackground(accentColor);

		// assemble
		addView(normalLayout);
		addView(pressedLayout);

		showNormalState();

		// Clicks come only from ACTION_UP in this listener.
		setOnTouchListener(touchListener);
	}

	public String getText() {
		return TextUtils.isEmpty(text) ? null : this.text;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean performClick() {
		// Returning false without calling super means no listener runs while the button is
		// disabled or has no listener.
		return enabled && clickListener != null && super.performClick();
	}

	/**
	 * Replaces only the normal drawable and leaves the pressed accent fill as it is;
	 * showNormalState installs the new drawable at once, even in the middle of a press.
	 */
	public void setBgColor(int bg) {
		this.backgroundColor = bg;

		// recreate normal background
		normalBackground = createBackground(bg);

		// show normal state and refresh label color
		showNormalState();
		// Re-applies the current text, colors and size to both labels.
		setContent(text);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// A call with the current value does nothing.
		if (this.enabled != enabled) {
			this.enabled = enabled;

			if (!enabled) {
				// A disabled button shows only its normal layout, the one the fade acts on.
				showNormalState();
			}

			// The fade is posted and runs later from the UI thread's queue.
			post(() -> CommonButtonLightAccent.this.animateAlpha());
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
		// Registering with super lets super.performClick reach the listener.
		super.setOnClickListener(listener);
	}

	public void setText(String text) {
		setContent(text);
	}

	/**
	 * Pixels; only a changed value re-runs setContent.
	 */
	public void setTextSize(int textSize) {
		if (this.textSize != textSize) {
			this.textSize = textSize;
			setContent(text);
		}
	}

	/**
	 * Each call makes a centered wrap-content row; the constructor later swaps in params with
	 * margins.
	 */
	private LinearLayout createLayout() {
		final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		flp.gravity = Gravity.CENTER;

		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(flp);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		return layout;
	}

	private boolean isTouchInside(View view, MotionEvent event) {
		final Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

		// Local event coordinates are shifted into rect's parent space, so the check amounts to 0
		// <= x < width and 0 <= y < height. With left 100, width 200 and x 250, the point 350 lies
		// past right 300.
		final int x = view.getLeft() + (int)event.getX();
		final int y = view.getTop() + (int)event.getY();

		return rect.contains(x, y);
	}

	private GradientDrawable createBackground(int color) {
		final int w = ViewUtils.dpToPx(getContext(), 1);
		final float r = ViewUtils.dpToPx(getContext(), 20);
		final GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		// All four corners get 20dp x and y radii.
		gd.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
		gd.setColor(color);
		// The stroke is the accent color: it outlines the normal state and blends into the pressed
		// fill.
		gd.setStroke(w, accentColor);
		return gd;
	}

	private void setContent(String text) {
		// Empty input is stored as null.
		if (TextUtils.isEmpty(text)) {
			text = null;
		}
		this.text = text;

		if (!TextUtils.isEmpty(text)) {
			// setup normal layout
			normalText.setText(this.text);
			// The normal label is in the accent color and the pressed label is white on the accent
			// fill.
			normalText.setTextColor(accentColor);
			normalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			// The index check avoids re-adding a text view that already has this parent, which
			// would throw.
			if (normalLayout.indexOfChild(normalText) == -1) {
				normalLayout.addView(normalText);
			}

			// setup pressed layout
			pressedText.setText(this.text);
			pressedText.setTextColor(Color.WHITE);
			pressedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			if (pressedLayout.indexOfChild(pressedText) == -1) {
				pressedLayout.addView(pressedText);
			}
		}
		else {
			pressedText.setText(null);
			normalText.setText(null);
			// Removing the views lets each layout shrink to its margins.
			normalLayout.removeView(normalText);
			pressedLayout.removeView(pressedText);
		}
	}

	private int resolveDimension(TypedArray array, int resourceId, int defValue) {
		int id = 0;
		try {
			// A reference resolves through Resources.getDimension and an inline value through
			// array.getDimension. Positive results are rounded, so 15.6px becomes 16; zero,
			// negative values such as 0sp and any exception return defValue.
			id = array.getResourceId(resourceId, 0);
		} catch (Exception e) {
			// ignore
		}

		final float defaultValue = defValue;
		try {
			if (id != 0) {
				final float dimen = getResources().getDimension(id);
				if (dimen > 0) {
					return Math.round(dimen);
				}
			}
			else {
				final float dimen = array.getDimension(resourceId, defaultValue);
				if (dimen > 0) {
					return Math.round(dimen);
				}
			}
		} catch (Exception e) {
			// ignore
		}
		return defValue;
	}

	private void animateAlpha() {
		ValueAnimator va;

		if (enabled) {
			// Goes from 35% up to full when enabling and the reverse when disabling, over 200ms
			// with linear timing from the null interpolator.
			va = ValueAnimator.ofFloat(0.35f, 1f);
		}
		else {
			va = ValueAnimator.ofFloat(1f, 0.35f);
		}

		va.setDuration(200L).setInterpolator(null);
		va.setRepeatCount(0);

		va.addUpdateListener(animation -> applyAnimatedAlpha(animation));
		va.addListener(new Animator.AnimatorListener() {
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
		va.start();

		if (enabled && loading) {
			ViewUtils.animateVisibility(progressBar, INVISIBLE);
			loading = false;
		}
	}

	private void applyAnimatedAlpha(final ValueAnimator animation) {
		normalLayout.setAlpha((Float) animation.getAnimatedValue());

		// Maps the fraction to drawable alpha: 0.35 gives 89.
		int alpha = Math.round(255 * ((Float)animation.getAnimatedValue()));
		normalBackground.setAlpha(alpha);
	}

	private void showPressedState() {
		setBackground(pressedBackground);
		pressedLayout.setVisibility(VISIBLE);
		normalLayout.setVisibility(INVISIBLE);
	}

	private void showNormalState() {
		setBackground(normalBackground);
		pressedLayout.setVisibility(INVISIBLE);
		normalLayout.setVisibility(VISIBLE);
	}

	private final OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every DOWN is consumed so the view keeps receiving the gesture, but only an enabled
			// button enters the pressed state.
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				if (enabled) {
					showPressedState();
					pressed = true;
				}
				return true;
			}

			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				if (pressed) {
					// Leaving the bounds drops the press, and coming back does not restore it.
					if (!isTouchInside(v, event)) {
						pressed = false;
						showNormalState();
					}
				}
				return true;
			}

			// A cancelled gesture resets the look even while disabled.
			if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				pressed = false;
				showNormalState();
				return true;
			}

			if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				if (pressed) {
					pressed = false;
					showNormalState();
					// Fires only when the press lasted the whole gesture; performClick still
					// checks the enabled flag.
					performClick();
				}
				return true;
			}

			// Other actions, such as extra pointers, are left unhandled.
			return false;
		}
	};
}
