package testing

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/** The Play review library's factory hands out the test's [FakeReviewManager] (`@Config(shadows = [...])`). */
@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        /** What the factory hands out; a test sets it before the app asks. */
        var manager: ReviewManager? = null

        @JvmStatic @Implementation
        fun create(context: Context): ReviewManager = manager ?: FakeReviewManager(context).also { manager = it }

        @JvmStatic @Resetter
        fun reset() { manager = null }
    }
}

/** The Play app-update library's factory hands out the test's [FakeAppUpdateManager] (`@Config(shadows = [...])`). */
@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        /** What the factory hands out; a test sets it before the app asks. */
        var manager: AppUpdateManager? = null

        @JvmStatic @Implementation
        fun create(context: Context): AppUpdateManager = manager ?: FakeAppUpdateManager(context).also { manager = it }

        @JvmStatic @Resetter
        fun reset() { manager = null }
    }
}
