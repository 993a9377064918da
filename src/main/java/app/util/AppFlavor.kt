package app.util

/**
 * Switches that differ between build flavors and are read by the main shell.
 */
object AppFlavor {
    /**
     * The Sa screens belong to this flavor: its drawer header shows the decor image
     * (assets bg_decor_sa.png) over the dark accent colour instead of the theme gradient.
     */
    const val decoratedHeader: Boolean = true
}
