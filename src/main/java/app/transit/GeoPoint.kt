package app.transit

/** A geographic point given by latitude and longitude. */
data class GeoPoint(val lat: Double, val lng: Double)
