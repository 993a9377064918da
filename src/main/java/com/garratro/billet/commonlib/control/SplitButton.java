/*
 * Draws a two-part button: a rounded main area with a label on the left, and an arrow on the right
 * that opens a PopupMenu. Taps on the main area and menu picks both go to one OnActionListener;
 * the main area reports (true, 0) and a menu item reports (false, its item id). Opening and
 * closing the menu runs a 250ms animation that turns the arrow 180°, cross-fades an accent arrow
 * with a white one and fills the arrow's background with the accent color. The expanded and
 * animating flags decide whether a toggle may start and which way it goes. The enabled field gates
 * touches, clicks and toggles, and showProgress disables the button and shows a spinner over it.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratro.billet.commonlib.DrawableIds;
import com.garratro.billet.commonlib.AttrIds;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.ViewUtils;
import com.garratro.billet.commonlib.v3.ThemeUtils;

public class SplitButton extends RelativeLayout {

    public interface OnActionListener {
        void onAction(boolean isMainButton, int id);
    }

    /**
     * Main-area container whose performClick returns false without calling super when the button
     * is disabled or has no listener, so onMainClick does not run then.
     */
    private class ClickGatedLayout extends LinearLayout {
        public ClickGatedLayout(Context context) {
            super(context);
        }

        @Override
        public boolean performClick() {
            //if button is disabled clicks are ignored
            return enabled && null != actionListener && super.performClick();
        }
    }

    private final ClickGatedLayout mainButton;
    private final TextView labelView;
    private final FrameLayout arrowContainer;
    private final ImageButtonColor arrowIcon;
    private final ImageButtonColor arrowIconPressed;
    private ValueAnimator toggleAnimator;
    private PopupMenu popupMenu;
    private OnActionListener actionListener;
    private final int accentColor;

    private boolean progressShown = false;
    private ProgressBar progressBar;
    private boolean pressed = false;

    /**
     * Handles the main area's press look by hand. DOWN turns the highlight on. Dragging outside
     * the area or a CANCEL turns it off and drops the press. UP clicks only if the press is still
     * held. While disabled it consumes every touch, so nothing reacts.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true here swallows the gesture, so no other handler sees it.
            if (!enabled) return true;

            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                onPressDown();
                pressed = true;
                return true;
            } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (pressed) {
                    // Once the finger leaves the bounds, pressed is cleared, so a later UP does
                    // not click even if the finger comes back.
                    if (!isTouchInside(view, motionEvent)) {
                        pressed = false;
                        onPressUp();
                    }
                }
                return true;
            } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                pressed = false;
                onPressUp();
                return true;
            } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                if (pressed) {
                    pressed = false;
                    onPressUp();
                    // The click goes through ClickGatedLayout.performClick, which applies the
                    // enabled and listener check again.
                    mainButton.performClick();
                }
                return true;
            }

            return false;
        }
    };

    private boolean animating = false;
    /**
     * Tracks whether a toggle animation is running. Each time one ends, expanded is flipped, so
     * expanded only changes when an animation finishes. Because Animator.cancel on a running
     * animation also calls onAnimationEnd, cancelling one flips the flag as well.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            expanded = !expanded;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * One handler serves both arrow taps and popup dismissal, so closing the menu by any route
     * while enabled plays the closing animation.
     */
    private final View.OnClickListener clickListener = this::toggleMenu;


    private boolean enabled = true;
    private boolean expanded = false;

    public SplitButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SplitButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Defaults are 16sp converted to pixels and a fixed label, used when no attributes are
        // given or when they cannot be read.
        int textSize = ViewUtils.spToPx(context, 16);
        String label = "SPLIT BUTTON";
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.SplitButton);
            // The text size may be a dimension resource or an inline value; readDimension handles
            // both and keeps the default when neither gives a positive size.
            textSize = readDimension(a, AttrIds.SplitButton_textSize, textSize);
            int labelId = 0;
            try {
                labelId = a.getResourceId(AttrIds.SplitButton_label, 0);
            } catch (Exception ignored) {
            }
            // The label attribute is read first as a string resource, and as a literal string only
            // when no resource id is set. A missing resource leaves the default label.
            if (0 != labelId) {
                try {
                    label = getResources().getString(labelId);
                } catch (Resources.NotFoundException ignored) {
                }
            } else {
                try {
                    String literal = a.getString(AttrIds.SplitButton_label);
                    if (null != literal) {
                        label = literal;
                    }
                } catch (Exception ignored) {
                }
            }

            a.recycle();
        }

        // One color serves border, arrow and label: the accent color in a dark theme, the primary
        // color otherwise.
        accentColor = ThemeUtils.isDarkTheme(context) ? AppSettings.getInstance().getAccentColor() : AppSettings.getInstance().getPrimaryColor();

        // The arrow part is a 40dp column pinned to the right edge, at full height.
        final RelativeLayout.LayoutParams layoutArrow = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(context, 40), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutArrow.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutArrow.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        arrowContainer = new FrameLayout(context) {
            @Override
            public boolean performClick() {
                //if button is disabled clicks are ignored
                return enabled && super.performClick();
            }
        };
        arrowContainer.setLayoutParams(layoutArrow);
        // Id 2 is the anchor that the main area's LEFT_OF rule points at.
        arrowContainer.setId(2);

        arrowContainer.setBackground(createBackground(Color.TRANSPARENT, accentColor, false));
        addView(arrowContainer);


        int iconSize = ViewUtils.dpToPx(context, 36);
        int iconPaddingSize = ViewUtils.dpToPx(context, 6);
        final FrameLayout.LayoutParams lpIconPressed = new FrameLayout.LayoutParams(iconSize, iconSize);
        lpIconPressed.gravity = Gravity.CENTER;

        // The white arrow is added before the accent arrow, so it lies underneath. It starts fully
        // transparent and shows only when toggleMenu fades the accent arrow out.
        arrowIconPressed = new ImageButtonColor(context);
        arrowIconPressed.setPadding(iconPaddingSize, iconPaddingSize, iconPaddingSize, iconPaddingSize);
        arrowIconPressed.setLayoutParams(lpIconPressed);
        arrowIconPressed.setColor(Color.WHITE);
        arrowIconPressed.setImageResource(DrawableIds.arrowDown);
        arrowIconPressed.setAlpha(0f);
        arrowContainer.addView(arrowIconPressed);


        final FrameLayout.LayoutParams lpIcon = new FrameLayout.LayoutParams(iconSize, iconSize);
        lpIcon.gravity = Gravity.CENTER;

        arrowIcon = new ImageButtonColor(context);
        arrowIcon.setPadding(iconPaddingSize, iconPaddingSize, iconPaddingSize, iconPaddingSize);
        arrowIcon.setLayoutParams(lpIcon);
        arrowIcon.setColor(accentColor);
        arrowIcon.setImageResource(DrawableIds.arrowDown);
        // Only the accent arrow gets the click listener.
        arrowIcon.setOnClickListener(clickListener);
        arrowContainer.addView(arrowIcon);


        final RelativeLayout.LayoutParams layoutButton = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutButton.addRule(RelativeLayout.LEFT_OF, 2);
        // The main area reaches 1dp into the arrow part, the same as the stroke width, so their
        // borders lie on one line instead of drawing two 1dp lines side by side.
        layoutButton.setMargins(0, 0, -ViewUtils.dpToPx(context, 1), 0);

        mainButton = new ClickGatedLayout(context);
        mainButton.setLayoutParams(layoutButton);
        mainButton.setOrientation(LinearLayout.HORIZONTAL);
        mainButton.setGravity(Gravity.CENTER);
        mainButton.setId(1);
        mainButton.setBackground(createBackground(Color.TRANSPARENT, accentColor, true));
        mainButton.setOnClickListener(this::onMainClick);
        mainButton.setOnTouchListener(touchListener);

        addView(mainButton);

        labelView = new TextView(context);
        labelView.setText(label);
        // The size is already in pixels from spToPx or readDimension, so it is applied as PX with
        // no second scaling.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Keeps the current typeface and sets only the bold style.
        labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
        labelView.setMaxLines(1);

        labelView.setTextColor(accentColor);
        mainButton.addView(labelView);

        // The menu is anchored to the arrow part, so it pops up from the right side of the button.
        popupMenu = new PopupMenu(arrowContainer.getContext(), arrowContainer);
        popupMenu.setOnDismissListener(this::onMenuDismiss);
        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    private void onMainClick(View v) {
        if (null != actionListener) {
            actionListener.onAction(true, 0);
        }
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (null != actionListener) {
            actionListener.onAction(false, item.getItemId());
        }
        // Returning true marks the menu click as handled.
        return true;
    }

    private void toggleMenu(View v) {
        //if button is disabled clicks are ignored
        if (!enabled) {
            return;
        }

        // A toggle already in progress is not interrupted by another tap; onMenuDismiss cancels a
        // running one itself before calling here.
        if (animating) {
            return;
        }

        if (null != toggleAnimator) {
            toggleAnimator.cancel();
        }

        // The direction is fixed when the animation is built. The update listener uses this
        // captured value because expanded does not flip until the animation ends.
        boolean opening = !expanded;
        toggleAnimator = opening ? ValueAnimator.ofInt(0, 180) : ValueAnimator.ofInt(180, 0);
        toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                arrowIcon.setRotation((Integer) a.getAnimatedValue());
                arrowIconPressed.setRotation((Integer) a.getAnimatedValue());
                int alpha;
                if (opening) {
                    arrowIcon.setAlpha(1f - a.getAnimatedFraction());
                    arrowIconPressed.setAlpha(a.getAnimatedFraction());
                    // Example: opening at fraction 0.5 gives rotation 90, both arrows at 0.5 alpha
                    // and a background alpha of (int)(255 × 0.5) = 127. At the end the background
                    // is fully accent-colored.
                    alpha = (int) (255 * a.getAnimatedFraction());
                } else {
                    arrowIcon.setAlpha(a.getAnimatedFraction());
                    arrowIconPressed.setAlpha(1f - a.getAnimatedFraction());
                    alpha = (int) (255 * (1f - a.getAnimatedFraction()));
                }
                int bgColor = Color.argb(alpha, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
                arrowContainer.setBackground(createBackground(bgColor, accentColor, false));
            }
        });
        toggleAnimator.addListener(animatorListener);
        toggleAnimator.setDuration(250);
        // Only opening waits 200ms. The popup is shown straight away below, so the arrow animation
        // starts a moment after the menu appears.
        toggleAnimator.setStartDelay(!expanded ? 200 : 0);
        toggleAnimator.start();

        // expanded is unchanged at this point, so this is the same test as opening.
        if (!expanded) {
            popupMenu.show();
        }
    }

    /**
     * Runs however the popup closes, including after an item is picked. It routes into toggleMenu
     * so the arrow goes back to its closed state.
     */
    private void onMenuDismiss(PopupMenu menu) {
        // An opening animation still running is ended first, so the dismissal is not dropped.
        if (animating && null != toggleAnimator) {
            // Cancelling ends the animation, which clears animating and flips expanded to true, so
            // toggleMenu then plays the closing direction.
            toggleAnimator.cancel();
        }
        clickListener.onClick(null);
    }

    /**
     * Pressed look: the main area is filled with the accent color and the label turns white;
     * onPressUp puts back the transparent fill and the accent label.
     */
    private void onPressDown() {
        mainButton.setBackground(createBackground(accentColor, accentColor, true));
        labelView.setTextColor(Color.WHITE);
    }

    private void onPressUp() {
        mainButton.setBackground(createBackground(Color.TRANSPARENT, accentColor, true));
        labelView.setTextColor(accentColor);
    }

    private void animateEnabledState() {
        // Fades the whole button between 35% and full opacity over 200ms. A null interpolator
        // makes the fade linear.
        ValueAnimator animDisable = enabled ? ValueAnimator.ofFloat(0.35f, 1f) : ValueAnimator.ofFloat(1f, 0.35f);
        animDisable.setDuration(200).setInterpolator(null);
        animDisable.setRepeatCount(0);
        animDisable.addUpdateListener(this::applyAlpha);
        animDisable.start();

        // Turning the button back on also hides a progress spinner shown by showProgress.
        if (enabled && progressShown) {
            ViewUtils.animateVisibility(progressBar, View.INVISIBLE);
            progressShown = false;
        }
    }

    /**
     * Makes the rounded outline for either part. Corner radii come in pairs in the order top-left,
     * top-right, bottom-right, bottom-left, so the left shape rounds only its outer corners and
     * the right shape only its right ones. Both get a 1dp border and 16dp radius.
     */
    private GradientDrawable createBackground(int bgColor, int bordercolor, boolean isLeft) {
        int borderWidth = ViewUtils.dpToPx(getContext(), 1);
        float radius = ViewUtils.dpToPx(getContext(), 16);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (isLeft) {
            gradientDrawable.setCornerRadii(new float[]{
                    radius, radius, 0, 0, 0, 0, radius, radius
            });
        } else {
            gradientDrawable.setCornerRadii(new float[]{
                    0, 0, radius, radius, radius, radius, 0, 0
            });
        }

        gradientDrawable.setColor(bgColor);
        gradientDrawable.setStroke(borderWidth, bordercolor);

        return gradientDrawable;
    }

    /**
     * Returns a positive pixel size from a dimension resource, or else from an inline dimension,
     * rounded to the nearest pixel. A zero or negative size, or any read error, gives back
     * defaultValue.
     */
    private int readDimension(TypedArray a, int idx, int defaultValue) {
        int resId = 0;
        try {
            resId = a.getResourceId(idx, 0);
        } catch (Exception ignored) {
        }
        try {
            if (0 != resId) {
                float ret = getResources().getDimension(resId);
                if (ret > 0)
                    return Math.round(ret);
            } else {
                float ret = a.getDimension(idx, defaultValue);
                if (ret > 0)
                    return Math.round(ret);
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * getX and getY are relative to the view, so the view's left and top offsets are added to
     * compare them with its bounds in parent coordinates. Example: a view at left 10, width 100
     * covers 10–110; a touch at x = 50 maps to 60 and is inside, while x = -5 maps to 5 and is
     * outside.
     */
    private boolean isTouchInside(View v, MotionEvent e) {
        Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        int x = v.getLeft() + (int) e.getX();
        int y = v.getTop() + (int) e.getY();

        return r.contains(x, y);
    }

    private void applyAlpha(ValueAnimator a) {
        setAlpha((Float) a.getAnimatedValue());
    }

    /**
     * Reports the class's own flag. The setEnabled override below does not call super, so the base
     * View's enabled state is not what gates input here.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void addMenuItem(int id, int titleId) {
        // The id is also used as the sort order, so items are listed by ascending id whatever
        // order they are added in.
        popupMenu.getMenu().add(Menu.NONE, id, id, titleId);
    }

    public void clearMenu() {
        popupMenu.getMenu().clear();
    }

    @Override
    public void setEnabled(boolean _enabled) {
        // Setting the current value again does nothing, which avoids starting a second fade.
        if (enabled != _enabled) {
            // The flag is updated before the popup is dismissed. When the dismiss listener reaches
            // toggleMenu it therefore returns at once, instead of starting a closing animation.
            enabled = _enabled;
            if (!enabled) {
                if (null != toggleAnimator) {
                    toggleAnimator.cancel();
                }
                popupMenu.dismiss();
                // This comes after the cancel, because cancelling a running animation flips
                // expanded in onAnimationEnd; the arrow, icons and background are then reset to
                // the closed look directly.
                expanded = false;
                onPressUp();
                arrowIcon.setRotation(0);
                arrowIconPressed.setRotation(0);
                arrowIcon.setAlpha(1f);
                arrowIconPressed.setAlpha(0f);
                arrowContainer.setBackground(createBackground(Color.TRANSPARENT, accentColor, false));
            }
            // Posted, so the fade starts on a later pass of the UI thread and reads enabled as it
            // is then.
            post(this::animateEnabledState);
        }
    }

    public void setLabel(int labelId) {
        labelView.setText(labelId);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setOnClickListener(OnActionListener _actionListener) {
        actionListener = _actionListener;
    }

    /**
     * Disables the button first, so the fade dims it while the spinner fades in on top. The
     * spinner is created once and reused.
     */
    public void showProgress() {
        if (enabled) {
            setEnabled(false);
        }
        if (!progressShown) {
            if (null == progressBar) {
                // Diameter is the smaller side minus 4dp, taken from the current size. Example:
                // 200 × 48 dp gives 44dp.
                int diam = Math.min(getWidth(), getHeight()) - ViewUtils.dpToPx(getContext(), 4);
                RelativeLayout.LayoutParams layoutProgress = new RelativeLayout.LayoutParams(diam, diam);
                layoutProgress.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressBar = new ProgressBar(getContext());
                progressBar.setLayoutParams(layoutProgress);
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
                progressBar.setAlpha(0);
                progressBar.setVisibility(View.INVISIBLE);
                addView(progressBar);
            }
            ViewUtils.animateVisibility(progressBar, View.VISIBLE);
            progressShown = true;

        }
    }

}
