/*
 * Holds the map display choices passed into and out of MapOptionsDialog.
 */
package app.hilt

data class MapOptions(
    val cityId: Long,
    val showStationBubbles: Boolean,
    val showLines: Boolean,
    val showTransport: Boolean,
    val showTransportBubbles: Boolean
)
