package navigation

import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R

/**
 * Social channels shown in the drawer. The ids come from the configuration's socialLinks value,
 * a list of "name=id" pairs separated by commas or semicolons (e.g. "telegram=abc,youtube=xyz").
 */
enum class SocialType(val key: String, val iconRes: Int) {
    Telegram("telegram", R.drawable.ic_social_telegram),
    Youtube("youtube", R.drawable.ic_social_youtube),
    Instagram("instagram", R.drawable.ic_social_instagram),
    Facebook("facebook", R.drawable.ic_social_facebook),
    WhatsApp("whatsapp", R.drawable.ic_social_whatsapp),
    Twitter("twitter", R.drawable.ic_social_twitter);

    /** The configured id of this channel, or "" when none is configured. */
    val link: String
        get() = configuredLinks()[key] ?: ""

    companion object {
        /** Channels with a configured id, in declaration order. */
        fun available(): List<SocialType> = entries.filter { it.link.isNotBlank() }

        private fun configuredLinks(): Map<String, String> =
            (UtilsKt.config.socialLinks ?: "")
                .split(',', ';')
                .mapNotNull { pair ->
                    val parts = pair.split('=', limit = 2)
                    if (parts.size == 2 && parts[1].isNotBlank()) parts[0].trim().lowercase() to parts[1].trim()
                    else null
                }
                .toMap()
    }
}
