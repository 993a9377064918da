/*
 * Suspends until the Play Core update-info task finishes and returns the available version code
 * only when an update is available, otherwise null. Each outcome is passed to logger.removeFile
 * before the coroutine resumes.
 */
package app.bitmap

import android.content.Context
import app.api.CountSource
import app.api.FileCache
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class UpdateChecker(
    private val appContext: Context,
    private val logger: FileCache,
) : CountSource {

    override suspend fun getCount(): Int? = suspendCancellableCoroutine { cont ->
        val task = AppUpdateManagerFactory.create(appContext).appUpdateInfo
        task.addOnSuccessListener { info ->
            val value = if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) info.availableVersionCode() else null
            logger.removeFile("Version update available: $value")
            cont.resume(value)
        }.addOnFailureListener { e ->
            logger.removeFile("check for update failed: ${e.message}")
            // Failure resumes with null, so callers see the same result as when no update is
            // available.
            cont.resume(null)
        }
    }
}
