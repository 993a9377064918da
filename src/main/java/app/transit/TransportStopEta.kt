package app.transit

/** A single stop in a moving vehicle's route with expected arrival info. */
data class TransportStopEta(
    val stopName: String,
    val timeText: String,
    val isNow: Boolean,
)
