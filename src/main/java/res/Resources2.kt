package res

import com.saptco.android.afc.R

/**
 * Resource ids the support channels and the stop markers name by their role. A channel's "flag"
 * is its icon and its "order" entry is the line describing it.
 */
object Resources2 {
    object Strings {
        val channel_none_flag = R.drawable.channel_none_icon
        val channel_none_name = R.string.channel_none_name
        val channel_whatsapp_flag = R.drawable.channel_whatsapp_icon
        val channel_whatsapp_name = R.string.channel_whatsapp_name
        val channel_telegram_flag = R.drawable.channel_telegram_icon
        val channel_telegram_name = R.string.channel_telegram_name
        val channel_email_flag = R.drawable.channel_email_icon
        val channel_email_name = R.string.channel_email_name
    }

    object Drawables {
        val channel_none = R.string.channel_none_desc
        val channel_whatsapp = R.string.channel_whatsapp_desc
        val channel_telegram = R.string.channel_telegram_desc
        val channel_email = R.string.channel_email_desc
    }
}
