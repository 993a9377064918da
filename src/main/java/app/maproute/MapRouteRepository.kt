/*
 * Builds an in-memory transit network from stored route and point rows and answers map, stop and
 * trip-planning queries from it. The constructor does the building once. It turns each route row
 * and its points into a TransitLine, then derives the flat point list, the stop points, their
 * groups by serverStopId and one MapAddress per group. Later calls only read these structures,
 * except transportsCache, which filterTransportsOnRoute fills per route. Route planning is
 * delegated to RoutePlanner, with this repository as its container.
 */
package app.maproute

import app.auth.AppConfig
import app.auth.SettingsStore
import app.transit.MapAddress
import app.transit.RouteContainer
import app.transit.RoutePlan
import app.transit.RoutePlanner
import app.transit.Stop
import app.transit.TransitLine
import app.transit.VehicleTrip
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class MapRouteRepository constructor(
  settings: SettingsStore,
  pointEntities: List<MapRoutePointRoom>,
  routeEntities: Set<MapRouteRoom>,
  private val config: AppConfig
) : RouteContainer {
  private val routesById = mutableMapOf<Long, TransitLine>()
  private val transportsCache = mutableMapOf<Long, MutableMap<Long, VehicleTrip>>()
  private val routes: List<TransitLine>
  private val categoryNames: Map<Long, String>
  private val allPoints: List<Stop>
  private val stopPoints: List<Stop>
  private val stopPointsByGroup = mutableMapOf<Long, MutableList<Stop>>()
  private val groupsById: MutableMap<Long, MapAddress>

  init {
    // toRoute returns the next free point index, so the points of all routes share one numbering
    // in the iteration order of routeEntities.
    var pointIndex = 1
    val namesMap = mutableMapOf<Long, String>()
    val allRoutes = mutableListOf<TransitLine>()

    // Each route receives only the points whose routeServerId matches its serverId, sorted by
    // seqno; a point matching no route is dropped.
    for (routeEntity in routeEntities) {
      val pair = routeEntity.toRoute(
        container = this,
        points = pointEntities.filter { it.routeServerId == routeEntity.serverId }.sortedWith(PointOrderComparator()),
        startIndexPoints = pointIndex,
        languageCode = settings.getLanguageCode(),
        config = config
      )
      allRoutes.add(pair.first)
      pointIndex = pair.second
      // Keeps only categories with a positive id and a non-blank name. When two routes share a
      // category id, the later route's name wins.
      if (pair.first.categoryId > 0 && pair.first.category.isNotBlank()) {
        namesMap[pair.first.categoryId] = pair.first.category
      }
    }
    routes = allRoutes
    categoryNames = namesMap

    // Points are concatenated in route order, and routesById is filled in the same pass; a
    // repeated serverId keeps the later route.
    allPoints = ArrayList<Stop>().apply {
      for (route in routes) {
        addAll(route.points)
        routesById[route.serverId] = route
      }
    }

    // Stop points are the points that carry a serverStopId; the others appear only in allPoints.
    stopPoints = ArrayList<Stop>().apply {
      for (point in allPoints) {
        if (point.serverStopId != null) {
          add(point)
        }
      }
    }

    for (stop in stopPoints) {
      val stopId = stop.serverStopId
      if (stopId != null) {
        // Each group keeps the order of stopPoints, so its first entry is the first stop of that
        // group met in route order.
        stopPointsByGroup.computeIfAbsent(stopId) { mutableListOf() }.add(stop)
      }
    }

    groupsById = mutableMapOf()
    for (group in stopPointsByGroup.values) {
      val first = group.firstOrNull() ?: continue
      val groupId = first.serverStopId
      if (groupId != null) {
        groupsById[groupId] = MapAddress.fromStop(first)
      }
    }
  }

  override fun getStopPoints(): List<Stop> {
    return stopPoints
  }

  override fun getRoute(routeServerId: Long?): TransitLine? = routesById[routeServerId]

  override fun getCategoryNames(): Map<Long, String> = categoryNames

  override fun getAllPoints(): List<Stop> = allPoints

  override fun getGroupsById(): Map<Long, MapAddress> = groupsById

  /**
   * Tests stop points only; plain route points inside the bounds are not returned.
   */
  override fun getPointsInBounds(bounds: LatLngBounds): List<Stop> {
    return stopPoints.filter { bounds.contains(it.latLng) }
  }

  /**
   * Sorts by ascending seqno; sortedWith is stable, so rows with equal seqno keep their input
   * order.
   */
  private class PointOrderComparator : Comparator<MapRoutePointRoom> {
    override fun compare(a: MapRoutePointRoom, b: MapRoutePointRoom): Int {
      return compareValues(a.seqno, b.seqno)
    }
  }

  override fun getStopPointsByGroup(): Map<Long, List<Stop>> = stopPointsByGroup

  override fun getRoutes(): List<TransitLine> = routes

  /**
   * Unions the routes' bounds by including each one's southwest and northeast corners. Routes
   * without bounds are skipped. The result is null for a null collection or when no route yields
   * bounds.
   */
  override fun boundsOf(routes: Collection<TransitLine>?): LatLngBounds? {
    return routes
      ?.mapNotNull { it.computeBounds() }
      ?.takeIf { it.isNotEmpty() }
      ?.let { boundsList ->
        val builder = LatLngBounds.builder()
        for (bound in boundsList) {
          builder.include(bound.southwest)
          builder.include(bound.northeast)
        }
        builder.build()
      }
  }

  override fun getRoutesById(): Map<Long, TransitLine> = routesById

  override fun getTransportsCache(): Map<Long, MutableMap<Long, VehicleTrip>> = transportsCache

  /**
   * Plans every pair of a from point and a different to point with one shared RoutePlanner,
   * keeping only pairs that yield a plan. Example: 2 from points and 3 to points give up to 6
   * findRoute calls. The config parameter, not the constructor's, reaches the planner.
   */
  override fun findPaths(
    fromPoints: List<Stop>,
    toPoints: List<Stop>,
    maxWalkDistanceMeters: Float,
    weightRideOneStop: Float,
    weightWalkHundredMeters: Float,
    weightTransfer: Float,
    config: AppConfig
  ): List<RoutePlan> {
    val planner = RoutePlanner(
      container = this,
      maxWalkDistanceMeters = maxWalkDistanceMeters,
      weightRideOneStop = weightRideOneStop,
      weightWalkHundredMeters = weightWalkHundredMeters,
      weightTransfer = weightTransfer,
      config = config
    )

    return ArrayList<RoutePlan>().apply {
      for (from in fromPoints) {
        for (to in toPoints) {
          if (from != to) {
            val path = planner.findRoute(from, to)
            if (path != null) {
              add(path)
            }
          }
        }
      }
    }
  }

  /**
   * A vehicle not yet cached is accepted and cached only if its nearest route point is strictly
   * closer than notOnRouteDistance. With a limit of 50, 49.9 m passes and 50 m fails; a rejected
   * vehicle is checked again on the next call. A cached vehicle is returned when its cached
   * instance's updatePosition returns true.
   */
  override fun filterTransportsOnRoute(
    loadedTransports: List<VehicleTrip>,
    notOnRouteDistance: Float
  ): List<VehicleTrip> {
    return ArrayList<VehicleTrip>().apply {
      for (transport in loadedTransports) {
        val routeId = transport.route.serverId
        // An empty map is created for the route even if the vehicle is then rejected.
        val cache = transportsCache.computeIfAbsent(routeId) { mutableMapOf() }
        val transportFromCache = cache[transport.serverId]

        if (transportFromCache == null) {
          val nearestPoint = transport.route.findNearestPoint(transport.currentLatLng)
          if (nearestPoint != null) {
            val distance = RouteContainer.distanceMeters(nearestPoint.latLng, transport.currentLatLng)
            if (distance < notOnRouteDistance) {
              cache[transport.serverId] = transport
              transport.updatePosition(
                current = transport.currentLatLng,
                prev = transport.prevLatLng
              )
              add(transport)
            }
          }
        } else if (transportFromCache.updatePosition(
            current = transport.currentLatLng,
            prev = transport.prevLatLng
          )
        ) {
          add(transport)
        }
      }
    }
  }

  /**
   * Collects the colors of every route with a stop in the same serverStopId group. A stop without
   * a group or with an unknown group gives only its own route's color.
   */
  override fun getRouteColorsForStop(stop: Stop): Set<Int> {
    val groupId = stop.serverStopId
    return if (groupId != null) {
      stopPointsByGroup[groupId]?.map { it.route.color }?.toSet() ?: setOf(stop.route.color)
    } else {
      setOf(stop.route.color)
    }
  }

  /**
   * A serverStopId takes precedence and returns its whole group, or an empty list for an unknown
   * group. Otherwise it returns the stop points whose serverId equals routePointServerId. The
   * returns inside let exit the function.
   */
  override fun stopsFor(place: MapAddress): List<Stop> {
    place.serverStopId?.let { groupId -> return stopPointsByGroup[groupId].orEmpty() }
    place.routePointServerId?.let { pointId -> return stopPoints.filter { it.serverId == pointId } }
    return emptyList()
  }

  /**
   * Keeps stop points within config.findPathWalkDistanceMeters, inclusive, orders them with
   * DistanceComparator for latLng and returns at most 10.
   */
  override fun stopsNear(latLng: LatLng): List<Stop> {
    return stopPoints
      .filter { RouteContainer.distanceMeters(it.latLng, latLng) <= config.findPathWalkDistanceMeters }
      .sortedWith(RouteContainer.DistanceComparator(latLng))
      .take(10)
  }
}
