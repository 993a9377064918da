/*
 * Turns incoming push data messages into system notifications, but only while
 * credsRepo.isEnabled() is true. handleMessage passes the payload to the logger, takes the type
 * from dataType, type or messageType, localizes title and content through extractLocalizedText,
 * and picks a push type, optional id, channel id and channel name. showNotification then posts a
 * notification whose tap opens the supplied launch class with those values as extras. onNewToken
 * hands a fresh token to the uploader.
 */
package app.billet.injection

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.api.FileCache
import app.auth.PreferenceStore
import app.auth.SettingsStore
import com.saptco.android.afc.R
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class PushNotificationHandler @Inject constructor(
    private val settings: SettingsStore,
    private val credsRepo: PreferenceStore,
    private val logger: FileCache,
    private val uploader: FcmTokenUploader,
) {
    /**
     * Returns the text for settings.languageCode() from a JSON object, else its "en" entry, else
     * the raw string. Example: {"ar":"","en":"Hi"} with language ar gives "Hi". Plain text such as
     * "Hello" makes JSONObject throw, so getOrDefault returns it unchanged. Null or blank input
     * gives null, which makes handleMessage skip the push.
     */
    private fun extractLocalizedText(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        return runCatching {
            val obj = JSONObject(raw)
            obj.optString(settings.languageCode()).ifBlank { obj.optString("en") }.ifBlank { raw }
        }.getOrDefault(raw)
    }

    /**
     * Records the sender and every data entry except google.sent_time and google.product_id.
     */
    private fun logPayload(message: RemoteMessage) {
        logger.readFile("----- PUSH from: ${message.from}")
        val data = message.data
        data.forEach { (key, value) ->
            if (key != "google.sent_time" && key != "google.product_id") logger.readFile("----- $key -> $value")
        }
    }

    fun handleMessage(
        message: RemoteMessage,
        context: Context,
        launch: Class<*>
    ) {
        logPayload(message)
        // The payload is logged before this check, so skipped pushes still appear in the log.
        val loggedIn = credsRepo.isEnabled()
        if (!loggedIn) {
            logger.readFile("----- push skipped, not logged in")
            return
        }
        val data = message.data
        // The first key present wins. The branches below compare ignoring case, so "asset" matches
        // ASSET. A null type matches no branch and reaches else.
        val typeCommon = data["dataType"] ?: data["type"] ?: data["messageType"]
        val title = extractLocalizedText(data["title"]) ?: run {
            logger.readFile("----- $typeCommon push has no title, skipping")
            return
        }
        val content = extractLocalizedText(data["content"]) ?: run {
            logger.readFile("----- $typeCommon push has no body, skipping")
            return
        }
        // Every branch except SHARE_OPINION needs an id that parses as a Long, or handleMessage
        // returns early. Example: DEBT with id "abc" gives a null toLongOrNull result and is
        // skipped.
        val (pushType, idPush, labelId, channelName) = when {
            SHARE_OPINION.equals(typeCommon, true) ->
                Quadruple(PUSH_TYPE_OPINION, null, label_share_opinion, context.getString(R.string.push_channel_name_survey))

            ASSET.equals(typeCommon, true) || ANNOUNCEMENT.equals(typeCommon, true) ->
                Quadruple(PUSH_TYPE_NEWS, data["id"]?.toLongOrNull() ?: run {
                    logger.readFile("----- $typeCommon push has no id, skipping")
                    return
                }, news, context.getString(R.string.push_channel_name_news))

            // DEBT and both limit branches share the channel id "limit". showNotification creates
            // that channel only once, so it keeps the name from whichever of these types arrives
            // first.
            DEBT.equals(typeCommon, true) ->
                Quadruple(PUSH_TYPE_DEBT, data["id"]?.toLongOrNull() ?: run {
                    logger.readFile("----- $typeCommon push has no id, skipping")
                    return
                }, limit, context.getString(R.string.push_channel_name_debt))

            LIMIT_ACCOUNT_BALANCE.equals(typeCommon, true) ->
                Quadruple(PUSH_TYPE_LIMIT_ACCOUNT, data["id"]?.toLongOrNull() ?: run {
                    logger.readFile("----- $typeCommon push has no id, skipping")
                    return
                }, limit, context.getString(R.string.push_channel_name_limit_account))

            LIMIT_DAYS.equals(typeCommon, true) || LIMIT_TRIPS.equals(typeCommon, true) ->
                Quadruple(PUSH_TYPE_LIMIT_SUBSCRIPTION, data["id"]?.toLongOrNull() ?: run {
                    logger.readFile("----- $typeCommon push has no id, skipping")
                    return
                }, limit, context.getString(R.string.push_channel_name_limit_subscription))

            else -> {
                logger.readFile("----- push type '$typeCommon' has no handler, skipping")
                return
            }
        }
        showNotification(title, content, context, pushType, idPush, labelId, channelName, launch)
    }

    suspend fun onNewToken(token: String) {
        logger.readFile("----- NEW FCM TOKEN received")
        uploader.sendToken(token)
    }

    private fun showNotification(
        title: String,
        content: String,
        context: Context,
        pushType: String,
        idPush: Long?,
        labelId: String,
        channelName: String,
        launch: Class<*>
    ) {
        // If the service is not a NotificationManager, nothing is shown and nothing is logged.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // An existing channel is reused as is, and a different channelName for the same id is
        // ignored.
        if (notificationManager.getNotificationChannel(labelId) == null) {
            notificationManager.createNotificationChannel(NotificationChannel(labelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val intent = Intent(context, launch).apply {
            putExtra(PUSH_TYPE_KEY, pushType)
            // Opinion pushes have a null id, so they carry only the push type extra.
            idPush?.let { putExtra(KEY_ID, it) }
            setFlags(flags)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so its extras always reflect the latest push.
        val p = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, labelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(p)
            .build()
        // Because the id is always 0, each new notification replaces the one shown before.
        notificationManager.notify(0, notification)
    }

    @Suppress("SpellCheckingInspection")
    companion object {
        /**
         * Extra key under which showNotification stores the chosen push type for the launched
         * activity.
         */
        const val PUSH_TYPE_KEY = "O-CITY_PUSH_TYPE"
        const val PUSH_TYPE_NEWS = "PUSH_TYPE_NEWS"
        const val PUSH_TYPE_LIMIT_ACCOUNT = "PUSH_TYPE_LIMIT_ACCOUNT"
        const val PUSH_TYPE_OPINION = "PUSH_TYPE_OPINION"
        const val PUSH_TYPE_DEBT = "PUSH_TYPE_DEBT"
        const val PUSH_TYPE_LIMIT_SUBSCRIPTION = "PUSH_TYPE_LIMIT_SUBSCRIPTION"
        const val KEY_ID = "KEY_ID"

        /**
         * Values compared, ignoring case, against the type read from the payload.
         */
        const val ASSET = "ASSET"
        const val ANNOUNCEMENT = "ANNOUNCEMENT"
        const val SHARE_OPINION = "SHARE_OPINION"
        const val DEBT = "DEBT"
        const val LIMIT_ACCOUNT_BALANCE = "LIMIT_ACCOUNT_BALANCE"
        const val LIMIT_DAYS = "LIMIT_DAYS"
        const val LIMIT_TRIPS = "LIMIT_TRIPS"

        /**
         * Channel ids passed to showNotification.
         */
        const val label_share_opinion= "label_share_opinion"
        const val news = "news"
        const val limit = "limit"
    }
}

/** Push type, optional id, channel id and channel name chosen for one notification. */
private data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
)
