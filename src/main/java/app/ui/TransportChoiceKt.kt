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
    // Only the active transports among the candidates are considered.
    val active = transports.filter { it.isActive }
    // No active candidate uses the default, exactly one is used directly, and two or
    // more prompt the user.
    return when (active.size) {
        0 -> TransportChoice.Use(getDefault())
        1 -> TransportChoice.Use(active[0])
        else -> TransportChoice.Ask
    }
}
