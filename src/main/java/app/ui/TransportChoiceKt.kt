package app.ui

import app.auth.Region
import app.auth.RegionCatalog

fun RegionCatalog.chooseTransport(selected: Region?, isStoredMobile: Boolean): TransportChoice {
    return resolveTransport(transports = getAllRegions(), selected, isStoredMobile)
}

/**
 * Same rules, but the candidates are only the visible regions.
 */
fun RegionCatalog.chooseFallbackTransport(selected: Region?, isStoredMobile: Boolean): TransportChoice {
    return resolveTransport(transports = getVisibleRegions(), selected, isStoredMobile)
}

private fun RegionCatalog.resolveTransport(
    transports: List<Region>,
    selected: Region?,
    isStoredMobile: Boolean
): TransportChoice {
    // The checks run in order: a non-mobile store uses the default even when a region is selected.
    if (!isStoredMobile) return TransportChoice.Use(getDefault())
    if (selected != null) return TransportChoice.Use(selected)
    // Any active transport among the candidates means the default one is used.
    if (transports.any { it.isActive }) return TransportChoice.Use(getDefault())
    // No candidate is active here: none uses the default, exactly one is used directly, and two or
    // more prompt the user.
    return when (transports.size) {
        0 -> TransportChoice.Use(getDefault())
        1 -> TransportChoice.Use(transports[0])
        else -> TransportChoice.Ask
    }
}
