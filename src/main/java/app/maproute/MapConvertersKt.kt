package app.maproute

import app.transit.GeoBounds
import app.transit.GeoPoint
import app.transit.MapModel
import app.transit.RouteContainer
import app.transit.RouteModel
import app.transit.RoutePointModel
import app.transit.ScheduleEntry
import app.transit.StopModel
import app.transit.Stop
import app.transit.TransitLine
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Calendar

/**
 * Converters from the Google Maps based route types ([TransitLine], [Stop], [RouteContainer])
 * to the [app.transit] model.
 */

private fun TransitLine.toModelRoute(): RouteModel = RouteModel(
    id = serverId,
    shortName = shortName,
    displayName = displayName,
    type = type,
    color = color,
    categoryId = categoryId,
    category = category,
    points = points.map { it.toModelPoint() },
    bounds = computeBounds()?.toModelBounds(),
)

internal fun Stop.toModelPoint(): RoutePointModel = RoutePointModel(
    seqno = seqno,
    position = latLng.toModelLatLng(),
    distanceToNext = distanceToNext,
    serverStopId = serverStopId,
    stopName = stopDisplayName,
)

/** Builds the map stop for [serverStopId], preferring [Stop.stopLatLng] over the route point. */
private fun Stop.toModelStop(serverStopId: Long, container: RouteContainer): StopModel = StopModel(
    id = serverStopId,
    name = stopDisplayName ?: "",
    position = (stopLatLng ?: latLng).toModelLatLng(),
    routeColors = container.getRouteColorsForStop(this).toList(),
)

/**
 * The stop's weekly timetable, one [ScheduleEntry] per weekday that has departures,
 * Monday first and Sunday last. Empty when the stop has no server id or no name.
 */
internal fun Stop.toScheduleEntries(): List<ScheduleEntry> {
    val stopId = serverStopId ?: return emptyList()
    val name = stopDisplayName
    // A blank name is treated the same as a missing one.
    if (name == null || name.isBlank()) return emptyList()
    val line = route
    return listOf(
        Calendar.MONDAY to scheduleMon,
        Calendar.TUESDAY to scheduleTue,
        Calendar.WEDNESDAY to scheduleWed,
        Calendar.THURSDAY to scheduleThu,
        Calendar.FRIDAY to scheduleFri,
        Calendar.SATURDAY to scheduleSat,
        Calendar.SUNDAY to scheduleSun,
    ).mapNotNull { (day, schedule) ->
        val departures = schedule?.toList()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
        // dayIndex holds Calendar constants (MONDAY = 2, SUNDAY = 1), so sorting by dayIndex would
        // put Sunday first.
        ScheduleEntry(
            stopId = stopId,
            stopName = name,
            routeId = line.serverId,
            routeShortName = line.shortName,
            routeColor = line.color,
            calendarDay = day,
            departures = departures,
        )
    }
}

/**
 * Folds the route containers into one [MapModel].
 *
 * Stops are de-duplicated by server id; a stop without a server id is left out.
 * The bounds cover the lines of all containers.
 */
internal fun List<RouteContainer>.toMapModel(): MapModel {
    if (isEmpty()) return MapModel.EMPTY
    val routes = ArrayList<RouteModel>()
    val stops = ArrayList<StopModel>()
    val categories = LinkedHashMap<Long, String>()
    val seenStopIds = LinkedHashSet<Long>()
    for (group in this) {
        // A category id present in several containers keeps the name from the last one.
        categories.putAll(group.getCategoryNames())
        for (line in group.getRoutes()) {
            routes.add(line.toModelRoute())
        }
        for (stop in group.getStopPoints()) {
            val id = stop.serverStopId ?: continue
            // add returns false for a repeated id, so the first container's stop wins and its
            // routes come from that container only.
            if (seenStopIds.add(id)) {
                stops.add(stop.toModelStop(id, group))
            }
        }
    }
    // Non-null here because the list is non-empty; the first container computes bounds over the
    // lines of every container.
    val bounds = firstOrNull()?.let { first ->
        val allLines = ArrayList<TransitLine>()
        for (group in this) {
            allLines.addAll(group.getRoutes())
        }
        first.boundsOf(allLines)?.toModelBounds()
    }
    return MapModel(routes, stops, categories, bounds)
}

internal fun LatLngBounds.toModelBounds(): GeoBounds =
    GeoBounds(southwest.toModelLatLng(), northeast.toModelLatLng())

internal fun LatLng.toModelLatLng(): GeoPoint = GeoPoint(latitude, longitude)
