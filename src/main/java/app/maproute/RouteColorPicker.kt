/*
 * Picks a display color for a route: a configured override for the route name wins, otherwise
 * colors cycle through a fixed palette. The cycle position is per-instance state, so a route's
 * color depends on how many palette calls came earlier on this instance.
 */
package app.maproute

import android.graphics.Color
import app.auth.AppConfig

class RouteColorPicker(private val config: AppConfig) {

    private var colorIndex = 0

    fun colorFor(routeName: String?): Int {
        // An override returns early and does not advance the cycle.
        config.colorOverride(routeName)?.let { return it.toInt() }
        val palette = buildPalette()
        val color = palette[colorIndex]
        // Wraps to the start, so after index 18 the next call uses index 0.
        colorIndex = (colorIndex + 1) % palette.size
        return color
    }

    private fun buildPalette() = intArrayOf(
        Color.rgb(60, 180, 75),
        Color.rgb(0, 130, 200),
        Color.rgb(230, 25, 75),
        Color.rgb(255, 225, 25),
        Color.rgb(245, 130, 48),
        Color.rgb(145, 30, 180),
        Color.rgb(70, 240, 240),
        Color.rgb(240, 50, 230),
        Color.rgb(210, 245, 60),
        Color.rgb(250, 190, 212),
        Color.rgb(0, 128, 128),
        Color.rgb(220, 190, 255),
        Color.rgb(170, 110, 40),
        Color.rgb(255, 250, 200),
        Color.rgb(128, 0, 0),
        Color.rgb(170, 255, 195),
        Color.rgb(128, 128, 0),
        Color.rgb(255, 215, 180),
        Color.rgb(0, 0, 128),
    )
}
