/*
 * Opens the device's email app from the application context and reports failure as text.
 * getDisplayName returns null after a successful start and the exception message otherwise.
 */
package support.channel

import android.content.Context
import android.content.Intent
import app.auth.Region
import res.Resources2

class EmailChannel(
    private val appContext: Context
) : Region {
    override val code           = "3"
    override val shortName      = "EMAIL"
    override val flagResourceId = Resources2.Strings.channel_email_flag
    override val nameResourceId = Resources2.Strings.channel_email_name
    override val isActive       = true
    override var isDefault      = false
    override val order          = Resources2.Drawables.channel_email

    override fun getDisplayName(): String? {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            // started from the application context, so it needs a task of its own
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Any exception, such as no activity handling the email category, becomes the returned
        // message, which can itself be null.
        return try {
            appContext.startActivity(intent)
            null               // success ⇒ no message
        } catch (e: Exception) {
            e.message
        }
    }
}
