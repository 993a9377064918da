/*
 * A pill-shaped button built from two stacked copies of its label: a normal layout with a
 * primary-color fill and white text, and a pressed layout with a white fill and primary-color
 * text, only one of them visible at a time. A custom touch listener switches between the two and
 * raises the click on release. The enabled flag kept here, not the View's own, gates touches and
 * clicks. Enabling and disabling fade the normal layout and its background between 35% and full
 * opacity, and showLoading disables the button and fades in a spinner that re-enabling hides
 * again.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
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

public class CommonButtonLight extends FrameLayout {
	private final LinearLayout normalLayout;
	private final LinearLayout pressedLayout;

	private final AppCompatTextView normalText;
	private final AppCompatTextView pressedText;

	/**
	 * Both drawables are built once in the constructor; showNormalState and showPressedState swap
	 * which one is the view's background.
	 */
	private final GradientDrawable normalBackground;
	private final GradientDrawable pressedBackground;

	/**
	 * Created on the first showLoading call from the button's size at that moment, then kept for
	 * later calls.
	 */
	private ProgressBar progressBar;

	/**
	 * Kept beside the View's own listener so performClick can refuse to click when none is set.
	 */
	private View.OnClickListener clickListener;

	private final int primaryColor;
	private final int whiteColor;

	/**
	 * Null whenever the label is empty, because setContent stores empty strings as null.
	 */
	private String text;
	/**
	 * In pixels, applied with COMPLEX_UNIT_PX.
	 */
	private int textSize;
	/**
	 * Shadows the View's enabled state: setEnabled never calls super, so this flag alone decides
	 * whether touches and clicks act.
	 */
	private boolean enabled = true;
	/**
	 * True from ACTION_DOWN until the finger leaves the bounds, the gesture is cancelled or the
	 * finger lifts.
	 */
	private boolean pressed;
	private boolean loading = false;

	public CommonButtonLight(Context context) {
		this(context, null);
	}

	public CommonButtonLight(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonButtonLight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// read colors
		primaryColor = isInEditMode() ? ViewUtils.getColor(getContext(), BrandColors.brand) :
				AppSettings.getInstance().getPrimaryColor();
		whiteColor = ViewUtils.getColor(getContext(), android.R.color.white);

		// create layouts
		normalLayout = createLayout();
		pressedLayout = createLayout();

		// 24dp side margins and 8dp top and bottom margins around the label set the button's
		// padding when it wraps its content.
		final int m = ViewUtils.dpToPx(getContext(), 8);
		final int h = ViewUtils.dpToPx(getContext(), 24);
		final FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)normalLayout
				.getLayoutParams();
		flp.setMargins(h, m, h, m);
		normalLayout.setLayoutParams(flp);
		// One LayoutParams instance is shared by both layouts, so the two states keep identical
		// margins and the label does not shift on press.
		pressedLayout.setLayoutParams(flp);

		// 13sp converted to pixels; from here on the size stays in pixels, and an XML textSize
		// attribute overrides it.
		textSize = ViewUtils.spToPx(getContext(), 13);

		// create texts
		final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER;

		normalText = new AppCompatTextView(getContext());
		normalText.setText(null);
		normalText.setLayoutParams(llp);
		normalText.setMaxLines(1);
		normalText.setTypeface(normalText.getTypeface(), Typeface.NORMAL);

		pressedText = new AppCompatTextView(getContext());
		pressedText.setText(null);
		pressedText.setLayoutParams(llp);
		pressedText.setMaxLines(1);
		// The pressed label copies normalText's typeface so both copies render in the same font.
		pressedText.setTypeface(normalText.getTypeface(), Typeface.NORMAL);

		// read parameters
		text = null;

		// Without attributes setContent is not called here, so both layouts start with no text
		// view.
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.CommonButtonLight);

			// Resolved before the text so that setContent below applies the final size.
			textSize = resolveDimension(array, AttrIds.CommonButtonLight_textSize, textSize);

			int textResourceId = 0;

			try {
				textResourceId = array.getResourceId(AttrIds.CommonButtonLight_text, 0);
			} catch (Exception e) {
				// ignore
			}

			// A string resource reference is looked up through Resources, and a literal value is
			// read as a plain string; failed lookups leave text null and give an unlabelled button
			// rather than a crash.
			if (textResourceId != 0) {
				try {
					text = getResources().getString(textResourceId);
				} catch (Resources.NotFoundException e) {
					// ignore
				}
			}
			else {
				try {
					text = array.getString(AttrIds.CommonButtonLight_text);
				} catch (Exception e) {
					// ignore
				}
			}

			setContent(text);

			// Recycled only after every attribute has been read; the array must not be used
			// afterwards.
			array.recycle();
		}

		// create backgrounds
		normalBackground = createBackground(primaryColor, whiteColor);
		// The colors swap between states: normal has a primary fill with a white outline, pressed
		// a white fill with a primary outline. Both must exist before showNormalState runs below.
		pressedBackground = createBackground(whiteColor, primaryColor);

		// assemble
		addView(normalLayout);
		// Added in this order, the pressed layout draws above the normal one, and visibility
		// decides which is seen.
		addView(pressedLayout);

		showNormalState();

		// Clicks are raised only from ACTION_UP in this listener, which calls performClick.
		setOnTouchListener(touchListener);
	}

	public String getText() {
		return TextUtils.isEmpty(text) ? null : this.text;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Disabling first resets the look to normal and starts the fade-out; the loading flag keeps
	 * repeated calls from adding or animating the spinner twice.
	 */
	public void showLoading() {
		if (enabled) {
			setEnabled(false);
		}

		if (!loading) {
			if (progressBar == null) {
				// The spinner is a square just under the button's shorter side: at density 2, a
				// 300x96px button gives 96 - 4 = 92px. It is sized once and not resized if the
				// button changes size later.
				final int loaderSize = Math.min(getWidth(), getHeight()) - ViewUtils.dpToPx
						(getContext(), 2);
				final FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams
						(loaderSize, loaderSize);
				flp.gravity = Gravity.CENTER;
				progressBar = new ProgressBar(getContext());
				progressBar.setLayoutParams(flp);
				progressBar.setIndeterminate(true);
				progressBar.setIndeterminateTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
				// Starts transparent and invisible, so it stays hidden until animateVisibility
				// shows it.
				progressBar.setAlpha(0f);
				progressBar.setVisibility(INVISIBLE);
				addView(progressBar);

			}
			ViewUtils.animateVisibility(progressBar, VISIBLE);
			// Cleared again only in animateAlpha, when the button is re-enabled.
			loading = true;
		}
	}

	@Override
	public boolean performClick() {
		// Short-circuits: while disabled or with no listener it returns false without calling
		// super, so no click listener runs.
		return enabled && clickListener != null && super.performClick();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// A call with the current value does nothing and starts no animation.
		if (this.enabled != enabled) {
			this.enabled = enabled;

			if (!enabled) {
				// Drops any pressed look, so a disabled button always shows its normal layout, the
				// one the fade acts on.
				showNormalState();
			}

			// Posted, so the fade runs later from the UI thread's queue; when re-enabling, that
			// step also hides the loading spinner.
			post(() -> CommonButtonLight.this.animateAlpha());
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
		// Registering with super lets super.performClick reach the listener.
		super.setOnClickListener(listener);
	}

	public void setText(CharSequence text) {
		setContent(text.toString());
	}

	public void setText(String text) {
		setContent(text);
	}

	/**
	 * The size is in pixels; only a changed value re-runs setContent, which passes it to both
	 * labels.
	 */
	public void setTextSize(int textSize) {
		if (this.textSize != textSize) {
			this.textSize = textSize;
			setContent(text);
		}
	}

	/**
	 * Each call makes a new wrap-content horizontal row centered in the frame; the constructor
	 * later swaps in params that add margins.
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

		// Event coordinates are local to the view, so adding left and top moves them into rect's
		// parent space, which amounts to checking 0 <= x < width and 0 <= y < height. With left
		// 100, width 200 and event x 250, x becomes 350, past right 300, so the touch counts as
		// outside.
		final int x = view.getLeft() + (int)event.getX();
		final int y = view.getTop() + (int)event.getY();

		return rect.contains(x, y);
	}

	private GradientDrawable createBackground(int color, int borderColor) {
		final int w = ViewUtils.dpToPx(getContext(), 1);
		final float r = ViewUtils.dpToPx(getContext(), 20);
		final GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		// Eight values give an x and a y radius for each of the four corners, all 20dp.
		gd.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
		gd.setColor(color);
		gd.setStroke(w, borderColor);
		return gd;
	}

	private void setContent(String text) {
		// Empty and null are treated alike and stored as null.
		if (TextUtils.isEmpty(text)) {
			text = null;
		}
		this.text = text;

		if (!TextUtils.isEmpty(text)) {
			// setup normal layout
			normalText.setText(this.text);
			normalText.setTextColor(whiteColor);
			normalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			// The index check keeps a text view from being added a second time, since adding a
			// view that already has a parent throws.
			if (normalLayout.indexOfChild(normalText) == -1) {
				normalLayout.addView(normalText);
			}

			// setup pressed layout
			pressedText.setText(this.text);
			pressedText.setTextColor(primaryColor);
			pressedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			if (pressedLayout.indexOfChild(pressedText) == -1) {
				pressedLayout.addView(pressedText);
			}
		}
		else {
			pressedText.setText(null);
			normalText.setText(null);
			// Removing the views lets each layout shrink to just its margins.
			normalLayout.removeView(normalText);
			pressedLayout.removeView(pressedText);
		}
	}

	private int resolveDimension(TypedArray array, int resourceId, int defValue) {
		int id = 0;
		try {
			// A resource reference resolves through Resources.getDimension, and an inline value
			// such as 16sp is read directly with the default as fallback.
			id = array.getResourceId(resourceId, 0);
		} catch (Exception e) {
			// ignore
		}

		final float defaultValue = defValue;
		try {
			if (id != 0) {
				final float dimen = getResources().getDimension(id);
				// Only positive sizes are accepted and rounded, so 15.6px becomes 16; zero,
				// negative values and any exception fall through to defValue.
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
			// Fades from 35% up to full when enabled and back down when disabled, over 200ms; a
			// null interpolator makes ValueAnimator use linear timing.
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

		// Re-enabling ends a loading state begun by showLoading, hiding the spinner in the same
		// step that starts the fade-in.
		if (enabled && loading) {
			ViewUtils.animateVisibility(progressBar, INVISIBLE);
			loading = false;
		}
	}

	private void applyAnimatedAlpha(final ValueAnimator animation) {
		// Only the normal layout and its background fade, because the pressed layout cannot show
		// while the button is disabled.
		normalLayout.setAlpha((Float) animation.getAnimatedValue());

		// The animated fraction maps to drawable alpha from 0 to 255: 0.35 gives round(89.25) =
		// 89.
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
			// While disabled, every event is consumed and ignored, so nothing reacts and no click
			// fires.
			if (!enabled) {
				return true;
			}

			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				showPressedState();
				pressed = true;
				// Returning true on DOWN is what makes the view receive the rest of the gesture.
				return true;
			}

			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				if (pressed) {
					// Leaving the bounds ends the press for good; moving back inside does not
					// restore it, so lifting then gives no click.
					if (!isTouchInside(v, event)) {
						pressed = false;
						showNormalState();
					}
				}
				return true;
			}

			if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				pressed = false;
				showNormalState();
				return true;
			}

			if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				if (pressed) {
					pressed = false;
					showNormalState();
					// The click fires only if the press lasted the whole gesture, after the normal
					// look is restored.
					performClick();
				}
				return true;
			}

			// Other actions, such as extra pointers, are left unhandled.
			return false;
		}
	};
}
