/*
 * Implements FilterFlags from the shared config: three flags are always true, and the other three
 * follow the QR, HTML and PDF receipt switches.
 */
package trips2

import com.garratro.billet.clientv2.utils.UtilsKt.Companion.config

class ConfigFlags : FilterFlags {
    override val isEnabled: Boolean
        get() = true
    override val isVisible: Boolean
        get() = config.isAllowQrReceipt
    override val isLoading: Boolean
        get() = true
    override val hasSelection: Boolean
        get() = true
    override val hasDateRange: Boolean
        get() = config.isAllowHtmlReceipt
    override val isClosed: Boolean
        get() = config.isAllowPdfReceipt
}
