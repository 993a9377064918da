/*
 * Opens a WhatsApp bot link, given as a URI string, preferring an installed client. getDisplayName
 * pins the view intent to the package that findInstalledPackage reports, starts it, and returns
 * null on success or the exception message.
 */
package support.channel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.api.FileCache
import app.auth.Region
import res.Resources2

class WhatsAppChannel(
    private val botAddress: String,
    private val appContext : Context,
    private val logger     : FileCache
) : Region {
    override val code           = "1"
    override val shortName      = "WHATSAPP"
    override val flagResourceId = Resources2.Strings.channel_whatsapp_flag
    override val nameResourceId = Resources2.Strings.channel_whatsapp_name
    override val isActive       = true
    override var isDefault      = false
    override val order          = Resources2.Drawables.channel_whatsapp

    override fun getDisplayName(): String? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(botAddress)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without a pinned package, the system resolves the URI itself, which can mean a browser
        // handles it.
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
            val stdIntent = pm.getLaunchIntentForPackage("com.whatsapp")
            // The consumer app is checked before the business app. Each must have a launch intent
            // and a default-matching activity.
            if (stdIntent != null && pm.queryIntentActivities(stdIntent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
                return "com.whatsapp"
            }
            val bizIntent = pm.getLaunchIntentForPackage("com.whatsapp.w4b")
            if (bizIntent != null && pm.queryIntentActivities(bizIntent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
                return "com.whatsapp.w4b"
            }
        } catch (e: Exception) {
            logger.logError(e)
        }
        return null
    }
}
