package app.transit

/** One leg of a planned trip: a [Ride], a [Walk] or a [Transfer]. */
sealed interface RouteLeg {
    /**
     * Length of the leg in whole minutes. Every leg kind carries it, so callers can read it
     * without matching on Ride, Walk or Transfer.
     */
    val durationMin: Int
    /**
     * Start of the leg as ready-made display text rather than a time value; Ride pairs it with
     * arriveText.
     */
    val startText: String
    /**
     * Path of the leg for drawing on the map. In a Ride this is kept apart from stops, which holds
     * the stop positions.
     */
    val polyline: List<GeoPoint>
    /** Leg accent color. */
    val color: Int
    /** Bounds of the leg for map framing, if known. */
    val bounds: GeoBounds?

    data class Ride(
        override val durationMin: Int,
        override val polyline: List<GeoPoint>,
        override val color: Int,
        override val startText: String,
        override val bounds: GeoBounds?,
        val routeShortName: String,
        val routeColor: Int,
        val boardStopName: String,
        val boardServerStopId: Long?,
        val arriveText: String,
        /** Wait at the boarding stop, if known. */
        val waitMin: Int?,
        val intermediateStops: List<String>,
        val stops: List<GeoPoint>,
    ) : RouteLeg

    /** A walk leg. */
    data class Walk(
        override val durationMin: Int,
        override val polyline: List<GeoPoint>,
        override val color: Int,
        override val startText: String,
        override val bounds: GeoBounds?,
    ) : RouteLeg

    /** A change from one route to another. */
    data class Transfer(
        override val durationMin: Int,
        override val polyline: List<GeoPoint>,
        override val color: Int,
        override val startText: String,
        override val bounds: GeoBounds?,
        val fromRouteShortName: String,
        val fromRouteColor: Int,
        val toRouteShortName: String,
        val toRouteColor: Int,
    ) : RouteLeg
}
