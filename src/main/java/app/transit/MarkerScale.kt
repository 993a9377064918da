package app.transit

/**
 * Marker size steps that follow the map zoom: each step scales the stop, marker and route-line
 * sizes by its factor. The level is the value stored with a cached marker bitmap.
 */
enum class MarkerScale(val level: Long, val factor: Float) {
    S(1, 0.5f),
    M(2, 0.75f),
    L(3, 1f),
    XL(4, 1.25f),
    XXL(5, 1.5f);

    val markerFactor: Float
        get() = factor

    val stopFactor: Float
        get() = factor

    companion object {
        /** The step for a camera zoom: below 13 the smallest, from 16 up the largest. */
        fun fromZoom(zoom: Float): MarkerScale = when {
            zoom < 13f -> S
            zoom < 14f -> M
            zoom < 15f -> L
            zoom < 16f -> XL
            else -> XXL
        }
    }
}
