package app.bitmap

import android.content.Context
import app.auth.AppConfig
import app.auth.SettingsStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter(
    appContext: Context,
    private val config: AppConfig,
    settings: SettingsStore
) : app.api.DateFormatter {
    override fun formatDate(dateString: String): String {
        // Parse the ISO date and format it for display, in the configured time zone when enabled
        val parser = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())
        // Any parse failure becomes null, so unreadable input takes the raw-string fallback
        // instead of throwing.
        val date: Date? = try {
            parser.parse(dateString)
        } catch (e: Exception) { null }

        if (date == null) return fallbackFormat(dateString)

        return try {
            val formatter = SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault())
            // The custom zone is used only when enabled and non-null; otherwise the formatter
            // keeps the device's default zone.
            if (config.useCustomTimeZone()) {
                val tz = config.customTimeZone()
                if (tz != null) {
                    formatter.timeZone = tz
                }
            }
            val formatted = formatter.format(date)

            // The XXX pattern writes a zero offset as "Z"; show it as an offset instead.
            formatted.replace("Z", "+00:00", ignoreCase = true)
        } catch (e: Exception) {
            fallbackFormat(dateString)
        }
    }

    /**
     * Turns each "T" and each ".000" into a space, so even unparsed input reads roughly like a
     * date.
     */
    private fun fallbackFormat(dateString: String): String {
        return dateString.replace("T", " ").replace(".000", " ")
    }

    companion object {
        const val ISO_DATE_PATTERN: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        const val DISPLAY_DATE_PATTERN: String = "yyyy.MM.dd HH:mm XXX"
    }
}
