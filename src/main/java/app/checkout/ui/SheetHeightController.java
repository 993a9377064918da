package app.checkout.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ax.AppResources;

import com.oppwa.mobile.connect.checkout.dialog.l_2;

import annotations.Nullable2;

/**
 * Keeps track of how tall the container should be, depending on the content to be shown.
 */
public class SheetHeightController {

    public static final int containerId = AppResources.Ids.SHEET_CONTAINER;

    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public final View container;

    public final int expandedHeight;
    public final int screenHeight;
    public boolean fullHeight = false;

    public SheetHeightController(@NonNull FragmentActivity activity) {
        this.activity = activity;
        fragmentManager = activity.getSupportFragmentManager();
        container = activity.findViewById(containerId);
        screenHeight = measureScreenHeight();
        expandedHeight = computeExpandedHeight();
    }

    public void close() {
        // Reading the view height and starting the animator must happen on the UI thread.
        activity.runOnUiThread(() -> animateCloseAndFinish());
    }

    public void animateHeight(int fromHeight, int toHeight) {
        // Skips the animation when the container already has the target height; fromHeight is not
        // compared, so nothing runs even if it differs.
        if (container.getHeight() != toHeight) {
            ValueAnimator heightAnimator = createHeightAnimator(fromHeight, toHeight);
            activity.runOnUiThread(() -> heightAnimator.start());
        }
    }

    /**
     * The update listener passes the same animator as both arguments, so only the first is read.
     */
    public final void applyAnimatedHeight(ValueAnimator heightAnimator, ValueAnimator valueAnimator) {
        int animatedValue = (int) heightAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = animatedValue;
        container.setLayoutParams(layoutParams);
    }

    /**
     * Replace the container's content with the new fragment.
     * @param fragment Fragment to be displayed.
     */
    public void showFragment(@NonNull final Fragment fragment) {
        // With no fragment hosted yet, the resize starts from zero height.
        int fromHeight = hasFragment() ? container.getHeight() : 0;
        // InfoFragment goes on the back stack without a name, so showPreviousFragment never pops
        // back to it by name.
        replaceFragment(fragment, fragment instanceof InfoFragment);
        resizeForFragment(fragment, fromHeight);
    }

    public final void resizeForFragment(@NonNull Fragment fragment, int fromHeight) {
        applyHeightFor(fragment.getClass().getName(), fromHeight);
    }

    /**
     * Put a new fragment in a container, adding it to the back stack.
     * @param fragment Fragment instance to put in the container.
     */
    public final void replaceFragment(@NonNull Fragment fragment, boolean disableBackStack) {
        // Once the activity is finishing or destroyed, no transaction is committed, but
        // showFragment still resizes afterwards.
        if (!isActive()) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                AppResources.Animations.FRAGMENT_ENTER,
                AppResources.Animations.FRAGMENT_EXIT,
                0,
                0);
        fragmentTransaction.replace(containerId, fragment, null);
        // The class name becomes the entry name, which showPreviousFragment passes to popBackStack
        // and applyHeightFor.
        String backStackName = disableBackStack ? null : fragment.getClass().getName();
        fragmentTransaction.addToBackStack(backStackName);
        fragmentTransaction.commit();
    }

    public final void applyHeightFor(@NonNull String name, int fromHeight) {
        // Full screen height for every fragment except l_2 and InfoFragment, which get the
        // expanded height unless AmountFormatter.isFullHeightRequired returns true.
        int toHeight = usesDefaultHeight(name) ? screenHeight : expandedHeight;
        animateHeight(fromHeight, toHeight);
    }

    public void setFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
    }

    /**
     * Whether the fragment with the given name takes the full screen height instead of the
     * expanded height.
     * @param fragmentName Name of the fragment to check.
     * @return {@code true} if the full screen height is used for the given fragment.
     */
    public final boolean usesDefaultHeight(@NonNull String fragmentName) {
        return AmountFormatter.isFullHeightRequired(activity)
                || !(fragmentName.equals(l_2.class.getName())
                || fragmentName.equals(InfoFragment.class.getName()));
    }

    @NonNull
    public final ValueAnimator createHeightAnimator(int fromHeight, int toHeight) {
        final int duration = 500;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        valueAnimator.addUpdateListener(valueAnimator1 -> applyAnimatedHeight(valueAnimator, valueAnimator1));
        valueAnimator.setDuration(duration);
        return valueAnimator;
    }

    @Nullable2
    public Fragment currentFragment() {
        return fragmentManager.findFragmentById(containerId);
    }

    /**
     * Compute an expanded height as 60% of the screen height.
     * @return Expanded height in pixels.
     */
    public int computeExpandedHeight() {
        // For example, a 2000 px screen gives 1200 px; the cast truncates.
        return (int) (screenHeight * 60. / 100.);
    }

    /**
     * Compute a peek height as 35% of the screen height.
     * @return Peek height in pixels.
     */
    public int computePeekHeight() {
        // For example, a 2000 px screen gives 700 px.
        return (int) (screenHeight * 35. / 100.);
    }

    /**
     * @return The height of the screen, in pixels.
     */
    public final int measureScreenHeight() {
        // Stays 0 without a WindowManager, which also makes the expanded and peek heights 0.
        int height = 0;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics displayMetrix = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrix);
            height = displayMetrix.heightPixels;
        }
        return height;
    }

    public void showPreviousFragment() {
        // With fewer than two back stack entries the loop never runs, name stays null and the
        // plain pop below is used.
        String name = null;
        // find the most recent named back stack entry below the current one
        for (int i = fragmentManager.getBackStackEntryCount() - 2; i >= 0; i--) {
            name = fragmentManager.getBackStackEntryAt(i).getName();
            if (name != null) {
                break;
            }
        }
        if (name != null) {
            // Flag 0 pops only the entries above the named one and leaves it on top.
            fragmentManager.popBackStack(name, 0);
            // Resizes from the current height to the height for the fragment being returned to.
            applyHeightFor(name, container.getHeight());
        } else { //no named entries left in the back stack
            fragmentManager.popBackStack();
        }
    }

    /**
     * @return {@code true} if the container hosts a fragment.
     */
    public boolean hasFragment() {
        return currentFragment() != null;
    }

    public final boolean isActive() {
        // check if the activity is alive
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void animateCloseAndFinish() {
        int fromHeight = container.getHeight();
        int toHeight = 0;
        animateHeight(fromHeight, toHeight);
        // then close the activity
        int delay = 500;
        // The 500 ms delay matches the animator duration so the collapse finishes before the
        // activity does; finish still runs if the height is already 0.
        new Handler(Looper.getMainLooper()).postDelayed(activity::finish, delay);
    }

    public boolean needsFullHeight() {
        return (currentFragment() instanceof l_2) ||
                (currentFragment() instanceof OrderSummaryDialog) ||
                fullHeight;
    }

    public boolean getFullHeight() {
        return fullHeight;
    }
}
