/*
 * Builds, once at construction, the contact channels listed by comma-separated codes in the config
 * and answers the catalog lookups from those fixed lists. Codes 1 and 2 need a non-blank bot
 * address, and code 3 joins only the enabled list. Either list that ends up empty falls back to
 * the shared no-channel object, so callers never get an empty list.
 */
package support.channel

import android.content.Context
import app.api.FileCache
import app.auth.AppConfig
import app.auth.Region
import app.auth.RegionCatalog

class ChannelRegistry(
    config: AppConfig,
    appContext: Context,
    logger: FileCache
) : RegionCatalog {

    private val defaultChannel: Region = NullChannel()
    private val channels: List<Region>
    private val enabledChannels: List<Region>

    init {
        val visibleList = mutableListOf<Region>()
        val enabledList = mutableListOf<Region>()
        // Tokens are not trimmed, so "1, 2" leaves " 2" unmatched. A null config gives one empty
        // token, and both lists then fall back to the default.
        val tokens = config.channelCodes().orEmpty().split(',')
        tokens.forEach { token ->
            when (token) {
                "0" -> {
                    visibleList.add(defaultChannel); enabledList.add(defaultChannel)
                }

                "1" -> config.whatsAppBotAddress()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { addr ->
                        val waChannel = WhatsAppChannel(addr, appContext, logger)
                        visibleList.add(waChannel); enabledList.add(waChannel)
                    }

                "2" -> config.telegramBotAddress()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { addr ->
                        val tgChannel = TelegramChannel(addr, appContext, logger)
                        visibleList.add(tgChannel); enabledList.add(tgChannel)
                    }

                "3" -> {
                    // For "3" alone, the visible list ends as [default] through the fallback,
                    // while the enabled list is [email].
                    val mail = EmailChannel(appContext)
                    enabledList.add(mail)
                }
            }
        }
        if (visibleList.isEmpty()) {
            visibleList.add(defaultChannel)
        }
        if (enabledList.isEmpty()) {
            enabledList.add(defaultChannel)
        }
        channels = visibleList.toList()
        enabledChannels = enabledList.toList()
    }

    override fun getAllRegions(): List<Region> = enabledChannels
    override fun getVisibleRegions(): List<Region> = channels
    /**
     * The first match wins, so with "1,1" the earlier WhatsApp channel is returned. An unknown
     * code gives null.
     */
    override fun findRegion(code: String?): Region? = enabledChannels.firstOrNull { it.code == code }
    override fun getDefault(): Region = defaultChannel
}
