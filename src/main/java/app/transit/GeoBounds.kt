/*
 * A south-west and a north-east corner that bound a rectangular area.
 */
package app.transit

data class GeoBounds(val sw: GeoPoint, val ne: GeoPoint)
