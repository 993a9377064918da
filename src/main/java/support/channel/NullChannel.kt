/*
 * Fallback channel with code 0 that is inactive and marked default. It opens nothing, and its
 * getDisplayName returns null, the same value the other channels return on success.
 */
package support.channel

import app.auth.Region
import res.Resources2

class NullChannel : Region {
    override val code           = "0"
    override var shortName      : String? = null
    override val flagResourceId = Resources2.Strings.channel_none_flag
    override val nameResourceId = Resources2.Strings.channel_none_name
    override var isActive       = false
    override val isDefault      = true
    override val order          = Resources2.Drawables.channel_none

    override fun getDisplayName(): String? = null
}
