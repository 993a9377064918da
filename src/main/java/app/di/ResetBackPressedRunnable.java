/*
 * Clears the splash activity's backPressed flag when run; it keeps a strong reference to that
 * activity while it exists.
 */
package app.di;

import com.garratro.billet.clientv2.ActivitySplash;

public final class ResetBackPressedRunnable implements Runnable {
    public final ActivitySplash activity;

    public ResetBackPressedRunnable(ActivitySplash activitySplash) {
        this.activity = activitySplash;
    }

    @Override
    public final void run() {
        activity.backPressed = false;
    }
}
