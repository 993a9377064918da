/*
 * Opens a Telegram bot link, given as a URI string, preferring an installed Telegram client.
 * getDisplayName builds a view intent and lets findInstalledPackage pin it to the standard or web
 * build if one resolves. It then starts the intent and returns null on success or the exception
 * message.
 */
package support.channel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.api.FileCache
import app.auth.Region
import res.Resources2

class TelegramChannel(
    private val botAddress: String,
    private val appContext : Context,
    private val logger     : FileCache
) : Region {
    override val code           = "2"
    override val shortName      = "TELEGRAM"
    override val flagResourceId = Resources2.Strings.channel_telegram_flag
    override val nameResourceId = Resources2.Strings.channel_telegram_name
    override val isActive       = true
    override var isDefault      = false
    override val order          = Resources2.Drawables.channel_telegram

    override fun getDisplayName(): String? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(botAddress)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no package found, the intent stays implicit, so any app that handles the URI, such
        // as a browser, may open it.
        findInstalledPackage()?.let { intent.setPackage(it) }
        return try {
            appContext.startActivity(intent)
            null       // success ⇒ no message
        } catch (e: Exception) {
            e.message
        }
    }
    private fun findInstalledPackage(): String? {
        try {
            val pm = appContext.packageManager
            val stdIntent = pm.getLaunchIntentForPackage("org.telegram.messenger")
            // A package counts only if it has a launch intent with at least one default-matching
            // activity. The standard build is tried before the web build.
            if (stdIntent != null && pm.queryIntentActivities(stdIntent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
                return "org.telegram.messenger"
            }
            val webIntent = pm.getLaunchIntentForPackage("org.telegram.messenger.web")
            if (webIntent != null && pm.queryIntentActivities(webIntent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
                return "org.telegram.messenger.web"
            }
        } catch (e: Exception) {
            logger.logError(e)
        }
        return null
    }
}
