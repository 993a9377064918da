/*
 * Builds a transit route from a server JSON object and answers position, stop and travel-time
 * queries over it, treating the ordered point list as a closed loop where the last point leads
 * back to the first. fromJson fills the transient points, stops and buses lists, sorts them, and
 * precomputes each point's and each stop's distanceToNext. The query methods read those lists
 * without null checks, so the lists must be filled first; getBounds alone reloads stops from the
 * store. Distances come from a haversine great-circle formula on a sphere, and travelBetween turns
 * summed distances into minutes through TransportUtils plus a fixed stop dwell. Identity and hash
 * come from id alone, and the natural order puts favorites first, then sorts by name.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Build;

import c.j.n.d_2;

import com.garratro.billet.commonlib.App;
import com.garratro.billet.commonlib.data.Bus;
import com.garratro.billet.commonlib.ZIndex;
import com.garratro.billet.commonlib.helpers.TransportUtils;
import com.garratro.billet.commonlib.model.settings.Settings;
import com.garratro.billet.commonlib.utils.Logger;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Transient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class RouteDto implements Comparable<RouteDto> {

    /**
     * 180 ms per meter is about 20 km/h, close to the 330 m per minute (19.8 km/h) of the next
     * constant.
     */
    public static final double                 BUS_SPEED_MILLIS_PER_METER   = 180d;
    public static final int                    BUS_SPEED_METERS_PER_MINUTE    = 330;
    /**
     * Evaluates to exactly 1.0; travelBetween adds it once for every counted point that carries a
     * stop, alongside the TransportUtils.travelMinutes values.
     */
    public static final float                  MINUTES_STANDING_ON_STOP     = 60 * 60 / 3600f;

    public static final float                  Z_INDEX_ROUTE                = 1f;
    public static final float                  Z_INDEX_PATH_BASE            = 1.1f;
    public static final float                  Z_INDEX_PATH_SELECTED        = 1.2f;
    public static final float                  Z_INDEX_PATH_DISPATCH        = 1.3f;
    public static final float                  Z_INDEX_STOP_NORMAL          = 0f;
    public static final float                  Z_INDEX_STOP_START           = 0.1f;
    public static final float                  Z_INDEX_STOP_END             = 0.2f;
    public static final float                  Z_INDEX_STOP_SELECTED        = 0.3f;

    /**
     * Transport layers resolve to 10 for trams, 20 for trolleys and 30 for buses, all above route
     * paths (1 to 1.3) and stops (0 to 0.3).
     */
    public static final float                  Z_INDEX_TRANSPORT_TRAM       = Z_INDEX_ROUTE + 9f;
    public static final float                  Z_INDEX_TRANSPORT_TROLLEY    = Z_INDEX_ROUTE + 19f;
    public static final float                  Z_INDEX_TRANSPORT_BUS        = Z_INDEX_ROUTE + 29f;

    /**
     * Resolves to 100, with the stop variant one step below at 99; the debug layer below resolves
     * to 10000.
     */
    public static final float                  Z_INDEX_TRANSPORT_IW         = Z_INDEX_TRANSPORT_BUS + 70f;
    public static final float                  Z_INDEX_STOP_IW              = Z_INDEX_TRANSPORT_IW - 1;

    // be on top of all others
    public static final float                  Z_INDEX_TRANSPORT_DEBUG      = Z_INDEX_TRANSPORT_IW + 9900f;


    /**
     * Primary key read by equals and hashCode; fromJson parses it from the JSON "id" string, and
     * RouteDtoCursor.put writes the store-assigned value back here.
     */
    public                                     long    id;
    public                                     String  name;
    public                                     String  transportType;
    /**
     * List of route points
     */
    @Transient
    public                                    List<RoutePoint>  points;
    /**
     * List of stops
     */
    @Transient
    public                                     List<Stop>          stops;
    /**
     * List of buses
     */
    @Transient
    public                              List<Bus>        buses;
    /**
     * The only field compareTo checks besides name: favorite routes sort before all others.
     */
    public boolean favorite;

    /**
     * Leaves points, stops and buses null; fromJson fills all three, while getBounds can load
     * stops on its own.
     */
    public RouteDto(final long id, final String name, final String transportType) {
        this.id = id;
        this.name = name;
        this.transportType = transportType;
    }

    /**
     * Linear scan by server id; returns null when no stop has it, and nextStopAfter passes that
     * null on to its caller.
     */
    private Stop findStopByServerId(long serverId) {
        for (final Stop s : stops) {
            if (s.serverId == serverId) {
                return s;
            }
        }
        return null;
    }

    // Haversine of x
    private static double hav(double x)
    {
        // hav(x) = sin²(x/2) for x in radians; for example, hav(0) = 0 and hav(π) = 1.
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /**
     * Haversine of the central angle between two points: hav(Δlat) +
     * cos(lat0)·cos(lat1)·hav(Δlng), with every input in radians.
     */
    private static double havFormula(
        double lat0,
        double latitude,
        double dLng
    ) {
        return hav(lat0 - latitude)
            + hav(dLng) * Math.cos(lat0) * Math.cos(latitude);
    }

    private static double centralAngle(
            double hav
    ) {
        // Inverts the haversine: angle = 2·asin(√h), so h = 1 gives π, the angle between antipodal
        // points.
        return 2 * Math.asin(Math.sqrt(hav));
    }

    private static double angleBetween(LatLng r0, LatLng r1) {
        // Converts degrees to radians first, because Math.sin and Math.cos expect radians.
        final double r0Lat = Math.toRadians(r0.latitude);
        final double r0Lng = Math.toRadians(r0.longitude);
        final double r1Lat = Math.toRadians(r1.latitude);
        final double r1Lng = Math.toRadians(r1.longitude);
        return angleBetweenRadians(r0Lat, r0Lng, r1Lat, r1Lng);
    }

    private static double angleBetweenRadians(
        double lat0,
        double lng0,
        double lat1,
        double lng1
    ) {
        // The sign of the longitude difference does not matter, because hav is an even function.
        return centralAngle(havFormula(lat0, lat1, lng0 - lng1));
    }

    /**
     * Parses one route and precomputes its segment distances. It returns null for an inactive
     * route ("active" defaults to true when absent), an empty "serviceStps" array, fewer than two
     * parsed points or distinct stops, or any JSONException, which is logged. Each point entry may
     * embed a "serviceTripPoint" stop. When isFromBillet is set, the route and stop names go
     * through TransportUtils.convertName before trimming.
     */
    @SuppressWarnings("ConstantConditions")
    public static RouteDto fromJson(JSONObject json, final boolean isFromBillet) {
        try {
            if (!json.optBoolean("active", true)) {
                return null;
            }
            // A missing "serviceStps" key throws JSONException, which the catch below turns into
            // null.
            final JSONArray pointsJ = json.getJSONArray("serviceStps");
            if (0 == pointsJ.length()) {
                return null;
            }
            String shortName;
            if (!isFromBillet) {
                shortName = json.getString("shortName");
            } else {
                shortName = TransportUtils.convertName(json.getString("shortName"));
            }
            final RouteDto route = new RouteDto(
                Long.parseLong(json.getString("id")),
                shortName.trim(),
                json.getString("transportType")
            );
            route.points = new LinkedList<>();
            route.stops = new LinkedList<>();
            route.buses = new LinkedList<>();
            // Holds the server ids already added, so a stop shared by several points is stored
            // once and only its first point gets stopServerId set.
            final Set<Long> stopsIds = new HashSet<>();
            for (int jsonIndex = 0; jsonIndex < pointsJ.length(); ++jsonIndex) {
                final JSONObject pointJ = pointsJ.getJSONObject(jsonIndex);
                final RoutePoint point = RoutePoint.fromJson(route.id, pointJ);
                // A point that RoutePoint.fromJson rejects is dropped together with any stop
                // embedded in it.
                if (null == point) {
                    continue;
                }
                route.points.add(point);
                final JSONObject stopJ = pointJ.optJSONObject("serviceTripPoint");
                if (null == stopJ) {
                    continue;
                }
                String shortNameStop;
                if (!isFromBillet) {
                    shortNameStop = stopJ.optString("name");
                } else {
                    shortNameStop = TransportUtils.convertName(stopJ.optString("name"));
                }
                final Stop stop = Stop.fromJson(route.id, point.id, point.seqno, shortNameStop.trim(), stopJ);
                if (null == stop || stopsIds.contains(stop.serverId)) {
                    continue;
                }
                route.stops.add(stop);
                stopsIds.add(stop.serverId);
                point.stopServerId = stop.serverId;
            }
            // Fewer than two points or two stops cannot form a segment, so the route is discarded.
            if (route.points.size() < 2 || route.stops.size() < 2) {
                return null;
            }
            // Copies the points into an ArrayList before sorting by RoutePoint's natural order, so
            // the index-based get calls below are constant time instead of walks along a
            // LinkedList.
            Collections.sort(route.points = new ArrayList<>(route.points));
            // Each point's distanceToNext is the great-circle length to the following point in
            // sorted order.
            for (int i = 0; i < route.points.size() - 1; ++i) {
                route.points.get(i).distanceToNext = (float)(
                    distanceMeters(
                        route.points.get(i).lat,
                        route.points.get(i).lng,
                        route.points.get(i + 1).lat,
                        route.points.get(i + 1).lng
                    )
                );
            }
            // The last point measures back to the first, closing the loop; travelBetween and the
            // last stop's gap rely on this segment when a trip crosses the end of the list.
            route.points.get(route.points.size() - 1).distanceToNext = (float)(
                distanceMeters(
                    route.points.get(route.points.size() - 1).lat,
                    route.points.get(route.points.size() - 1).lng,
                    route.points.get(0).lat,
                    route.points.get(0).lng
                )
            );
            // Stops are copied and sorted by their own natural order; adjacent pairs in that order
            // define the gaps computed next.
            Collections.sort(route.stops = new ArrayList<>(route.stops));
            // For each adjacent stop pair, sums distanceToNext from the point tagged with fromStop
            // up to, but not including, the point tagged with toStop. Example: fromStop on P1 and
            // toStop on P3 give P1.distanceToNext + P2.distanceToNext. If toStop's point is met
            // first, the loop breaks and the gap stays 0.
            for (int fromIndex = 0; fromIndex < route.stops.size() - 1; ++fromIndex) {
                final Stop fromStop = route.stops.get(fromIndex);
                final Stop toStop   = route.stops.get(fromIndex + 1);
                boolean counting = false;
                float distanceBetween = 0f;
                for (RoutePoint point: route.points) {
                    if (point.stopServerId == fromStop.serverId) {
                        counting = true;
                    }
                    if (point.stopServerId == toStop.serverId) {
                        break;
                    }
                    if (counting) {
                        distanceBetween += point.distanceToNext;
                    }
                }
                fromStop.distanceToNext = distanceBetween;
            }
            // The last stop's gap wraps. It sums from its point, matched by routePointId, to the
            // end of the list, closing segment included, then from the list start up to the first
            // stop's point. Example: points A, B, C, D, with the first stop on B and the last
            // stop's routePointId naming D, give D→A + A→B.
            Stop lastStop = route.stops.get(route.stops.size() - 1);
            boolean counting = false;
            float distanceBetween = 0f;
            for (RoutePoint p: route.points) {
                if (p.id == lastStop.routePointId) {
                    counting = true;
                }
                if (counting) {
                    distanceBetween += p.distanceToNext;
                }
            }
            Stop firstStop = route.stops.get(0);
            for (RoutePoint p: route.points) {
                if (p.id == firstStop.routePointId) {
                    break;
                }
                distanceBetween += p.distanceToNext;
            }
            lastStop.distanceToNext = distanceBetween;
            return route;
        } catch (JSONException e) {
            // The exception is logged to both AuditEvent and Logger, and the caller gets null, as
            // it does for a rejected route.
            AuditEvent.logException(e);
            Logger.logError(e);
            return null;
        }
    }

    // Use simple spherical earth model, should be an approximate to correct model
    private static final double EARTH_RADIUS = 6371009;

    /**
     * Wraps the coordinates in LatLng only to reuse distanceBetween; two equator points one degree
     * apart give about 111,195 m.
     */
    public static float distanceMeters(final double lat1, final double lng1, final double lat2, final double lng2) {
        return distanceBetween(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }

    public static float distanceBetween(final LatLng r0, final LatLng r1) {
        // The central angle in radians times the 6,371,009 m radius gives the arc length in
        // meters, narrowed to float.
        return (float)(angleBetween(r0, r1) * EARTH_RADIUS);
    }

    /**
     * Scans points in list order for the first stop-bearing point (stopServerId > 0) whose seqno
     * exceeds the given point's. If none qualifies, it wraps to the first stop-bearing point in
     * the list, and it returns null when no point carries a stop. It throws
     * IllegalArgumentException for a point from another route.
     */
    public Stop nextStopAfter(final RoutePoint point) {
        if (point.routeId != id) {
            throw new IllegalArgumentException("Point route id " + point.routeId + " does not match route id " + id);
        }
        for (final RoutePoint p : points) {
            if (p.seqno > point.seqno) {
                if (p.stopServerId > 0) {
                    return findStopByServerId(p.stopServerId);
                }
            }
        }
        for (RoutePoint p : points) {
            if (p.stopServerId > 0) {
                return findStopByServerId(p.stopServerId);
            }
        }
        return null;
    }

    /**
     * Steps through stops cyclically, so the last stop's successor is the first. indexOf relies on
     * Stop.equals; in a non-empty list, a stop that is not found gives index -1 and also returns
     * the first stop.
     */
    public Stop nextStop(final Stop stop) {
        if (stop.routeId != id) {
            throw new IllegalArgumentException("Stop route id " + stop.routeId + " does not match route id " + id);
        }
        int index = stops.indexOf(stop);
        return (index == stops.size() - 1) ? stops.get(0) : stops.get(index + 1);
    }

    /**
     * Lists up to max stops ahead of routePoint in cyclic order, each with the travel from
     * routePoint to that stop's point, and returns an empty list for max < 1. The recorded set
     * ends the walk once it reaches a stop already listed, so a route with 3 stops and max 5
     * yields 3 entries.
     */
    public List<d_2<Stop, Travel>> upcomingStops(RoutePoint routePoint, int max) {
        final List<d_2<Stop, Travel>> result = new LinkedList<>();
        if (max < 1) {
            return result;
        }
        final Set<Stop> recorded = new HashSet<>();
        Stop stop = nextStopAfter(routePoint);
        for (int i = 0; i < max && !recorded.contains(stop); stop = nextStop(stop), ++i) {
            result.add(d_2.a(stop, travelBetween(routePoint, findPointById(stop.routePointId))));
            recorded.add(stop);
        }
        return result;
    }

    /**
     * Returns the points strictly between the two endpoints, wrapping past the list end when the
     * start's seqno is not below the end's; equal points give an empty list. Example: five points
     * at indexes 0 to 4, with the start at 3 and the end at 1, yield the points at 4 and 0.
     */
    public List<RoutePoint> pointsBetween(final RoutePoint pointStart, final RoutePoint pointEnd) {
        if (pointStart.routeId != id) {
            throw new IllegalArgumentException("Start point route id " + pointStart.routeId + " does not match route id " + id);
        }
        if (pointEnd.routeId != id) {
            throw new IllegalArgumentException("End point route id " + pointEnd.routeId + " does not match route id " + id);
        }
        final List<RoutePoint> result = new LinkedList<>();
        if (pointStart.equals(pointEnd)) {
            return result;
        }
        List<RoutePoint> sublist;
        if (pointStart.seqno < pointEnd.seqno) {
            final int indexStart = points.indexOf(pointStart);
            final int indexEnd = points.indexOf(pointEnd);
            // Points whose indexes differ by 1 have nothing between them.
            if (indexEnd - indexStart < 2) {
                return result;
            }
            sublist = points.subList(indexStart + 1, indexEnd);
        } else {
            final int indexStart = points.indexOf(pointStart);
            if (indexStart < points.size() - 1) {
                result.addAll(points.subList(indexStart + 1, points.size()));
            }
            final int indexEnd = points.indexOf(pointEnd);
            sublist = points.subList(0, indexEnd);
        }
        result.addAll(sublist);
        return result;
    }

    /**
     * Cyclic predecessor: the first point's predecessor is the last.
     */
    public RoutePoint previousPoint(final RoutePoint point) {
        int index = points.indexOf(point);
        return (index == 0) ? points.get(points.size() - 1) : points.get(index - 1);
    }

    /**
     * Find nearest point and the next nearest point at a different position
     * (at most 10 points are excluded while looking for it).
     * Suppose these two points define segment.
     * Compute nearest point on that segment to toProject.
     * Returns toProject projection.
     * If any component of projection is NaN (f.ex. 0/0), return toProject.
     */
    public LatLng projectOntoRoute(LatLng toProject) {
        final RoutePoint pointOne = nearestPoint(toProject);
        final List<RoutePoint> excluding = new LinkedList<>();
        excluding.add(pointOne);
        RoutePoint pointTwo;
        for (;;) {
            pointTwo = nearestPointExcluding(toProject, excluding);
            final double deltaLat = pointTwo.lat - pointOne.lat;
            final double deltaLng = pointTwo.lng - pointOne.lng;
            final double s = deltaLat * deltaLat + deltaLng * deltaLng;
            // If the cap is reached while pointTwo still coincides with pointOne, s is 0, both
            // formulas below become 0/0 = NaN, and toProject is returned unchanged.
            if (s != 0 || excluding.size() >= 10) {
                break;
            }
            excluding.add(pointTwo);
        }
        final double deltaLat = pointTwo.lat - pointOne.lat;
        final double deltaLng = pointTwo.lng - pointOne.lng;
        final double s = deltaLat * deltaLat + deltaLng * deltaLng;
        // Orthogonal projection of toProject onto the line through pointOne and pointTwo, with
        // latitude and longitude treated as plane coordinates. Example: pointOne (0,0), pointTwo
        // (0,2) and toProject (1,1) give s = 4, latitude 0 and longitude 1, so the result is
        // (0,1).
        final double latitude = (deltaLng * deltaLat * toProject.longitude + deltaLat * deltaLat * toProject.latitude - deltaLng * (pointTwo.lat * pointOne.lng - pointOne.lat * pointTwo.lng)) / s;
        final double longitude = (deltaLng * deltaLng * toProject.longitude + deltaLng * deltaLat * toProject.latitude + deltaLat * (pointTwo.lat * pointOne.lng - pointOne.lat * pointTwo.lng)) / s;
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return toProject;
        }
        return new LatLng(latitude, longitude);
    }

    /**
     * Linear search by point id that throws IllegalArgumentException instead of returning null, so
     * the stop-based travel methods raise that exception for a stop whose routePointId is absent.
     */
    public RoutePoint findPointById(final long index) {
        for (final RoutePoint p : points) {
            if (p.id == index) {
                return p;
            }
        }
        throw new IllegalArgumentException("Point id " + index + " not exists in route id " + id);
    }

    /**
     * Returns the stops whose seqno lies in the inclusive range from start to end. When the
     * start's seqno is greater, the range wraps: stops at or after the start, then those up to the
     * end. Example: seqnos 1, 4, 7, 9 in list order, with start 7 and end 1, give 7, 9, 1. Each
     * branch uses a stream on API 24 and above, where java.util.stream exists on Android, and
     * otherwise a loop that builds the same list.
     */
    public List<Stop> stopsBetween(final Stop stopStart, final Stop stopEnd) {
        if (stopStart.routeId != id) {
            throw new IllegalArgumentException("Start route id " + stopStart.routeId + " does not match route id " + id);
        }
        if (stopEnd.routeId != id) {
            throw new IllegalArgumentException("End route id " + stopEnd.routeId + " does not match route id " + id);
        }
        if (stopStart.seqno <= stopEnd.seqno) {
            if (Build.VERSION.SDK_INT >= 24) {
                return stops.stream()
                    .filter(s -> s.seqno >= stopStart.seqno && s.seqno <= stopEnd.seqno)
                    .collect(Collectors.toCollection(LinkedList::new));
            }
            final List<Stop> result = new LinkedList<>();
            for (final Stop s : stops) {
                if (s.seqno >= stopStart.seqno && s.seqno <= stopEnd.seqno) {
                    result.add(s);
                }
            }
            return result;
        } else {
            final List<Stop> result = new LinkedList<>();
            if (Build.VERSION.SDK_INT >= 24) {
                result.addAll(
                    stops.stream()
                        .filter(s -> s.seqno >= stopStart.seqno)
                        .collect(Collectors.toCollection(LinkedList::new))
                );
                result.addAll(
                    stops.stream()
                        .filter(s -> s.seqno <= stopEnd.seqno)
                        .collect(Collectors.toCollection(LinkedList::new))
                );
            } else {
                for (final Stop s : stops) {
                    if (s.seqno >= stopStart.seqno) {
                        result.add(s);
                    }
                }
                for (final Stop s : stops) {
                    if (s.seqno <= stopEnd.seqno) {
                        result.add(s);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Tram is checked before trolley, so a type that both Settings checks accept maps to
     * ZIndex.TRAM; a type that neither accepts is drawn as a bus.
     */
    public int getZIndex() {
        if (Settings.getInstance().isTram(transportType)) {
            return ZIndex.TRAM;
        } else if (Settings.getInstance().isTrolley(transportType)) {
            return ZIndex.TROLLEY;
        } else {
            return ZIndex.BUS;
        }
    }

    /**
     * Uses the same wrapping scheme as stopsBetween, but over points and with strict comparisons,
     * so points whose seqno equals either stop's are left out.
     */
    public List<RoutePoint> pointsBetweenStops(final Stop stopStart, final Stop stopEnd) {
        if (stopStart.routeId != id || stopEnd.routeId != id) {
            throw new IllegalArgumentException("Start stop have route id " + stopStart.routeId + " other than end " + stopEnd.routeId);
        }
        if (stopStart.seqno <= stopEnd.seqno) {
            if (Build.VERSION.SDK_INT >= 24) {
                return points.stream()
                    .filter(p -> p.seqno > stopStart.seqno && p.seqno < stopEnd.seqno)
                    .collect(Collectors.toCollection(LinkedList::new));
            }
            final List<RoutePoint> result = new LinkedList<>();
            for (final RoutePoint p : points) {
                if (p.seqno > stopStart.seqno && p.seqno < stopEnd.seqno) {
                    result.add(p);
                }
            }
            return result;
        } else {
            final List<RoutePoint> result = new LinkedList<>();
            if (Build.VERSION.SDK_INT >= 24) {
                result.addAll(
                    points.stream()
                        .filter(p -> p.seqno > stopStart.seqno)
                        .collect(Collectors.toCollection(LinkedList::new))
                );
                result.addAll(
                    points.stream()
                        .filter(p -> p.seqno < stopEnd.seqno)
                        .collect(Collectors.toCollection(LinkedList::new))
                );
            } else {
                for (final RoutePoint p : points) {
                    if (p.seqno > stopStart.seqno) {
                        result.add(p);
                    }
                }
                for (final RoutePoint p : points) {
                    if (p.seqno < stopEnd.seqno) {
                        result.add(p);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Identity is the id alone; name, type, favorite and the loaded lists are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RouteDto)) {
            return false;
        }
        return id == ((RouteDto)other).id;
    }

    /**
     * Favorites come first, then names in String order. For example, a favorite "9" sorts before a
     * non-favorite "1", and non-favorites "10" and "9" put "10" first because the comparison goes
     * character by character.
     */
    @Override
    public int compareTo(RouteDto other) {
        if (favorite == other.favorite) {
            return name.compareTo(other.name);
        } else {
            return favorite ? -1 : 1;
        }
    }

    /**
     * Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids give equal
     * hashes, as equals requires.
     */
    @Override
    public int hashCode() {
        return (int)(id ^ (id >>> 32));
    }

    /**
     * Computes the bounding box of the route's stops. If stops is null or empty, it loads this
     * route's stops from the ObjectBox store, ordered by seqno, keeps them in the field, and
     * returns null if there are still none. With scaleUp, the southern edge moves down by the full
     * latitude span, so 50.0 to 50.2 becomes 49.8 to 50.2.
     */
    public LatLngBounds getBounds(boolean scaleUp) {
        if (stops == null || stops.size() == 0) {
            stops = App.getBoxStore().boxFor(Stop.class).query()
                    .equal(Stop_.routeId, id)
                    .order(Stop_.seqno)
                    .build()
                    .find();
        }
        if (stops.size() == 0) {
            return null;
        }
        double minLatitude  = Double.MAX_VALUE;
        double minLongitude = Double.MAX_VALUE;
        // The max seeds use -Double.MAX_VALUE because Double.MIN_VALUE is the smallest positive
        // double, not the most negative.
        double maxLatitude  = -Double.MAX_VALUE;
        double maxLongitude = -Double.MAX_VALUE;
        for (Stop stop: stops) {
            minLatitude  = Math.min(minLatitude,  stop.getLatLng().latitude);
            minLongitude =
                Math.min(minLongitude, stop.getLatLng().longitude);
            maxLatitude  = Math.max(maxLatitude,  stop.getLatLng().latitude);
            maxLongitude =
                Math.max(maxLongitude, stop.getLatLng().longitude);
        }
        if (scaleUp) {
            minLatitude -= (maxLatitude - minLatitude);
        }
        return
            new LatLngBounds.Builder()
                .include(new LatLng(minLatitude, minLongitude))
                .include(new LatLng(maxLatitude, maxLongitude))
                .build();
    }

    /**
     * Collects one entry for every bus whose route point matches, visiting points in route order,
     * then reverses the list so it runs from furthest along to earliest. Each entry's Travel is
     * then filled from travelBetween(point of the next entry, its own point), with the last entry
     * wrapping to the first. Example: buses at positions 2, 5 and 9 become 9, 5, 2 with intervals
     * 5→9, 2→5 and 9→2 around the loop.
     */
    public List<d_2<Bus, Travel>> getBusIntervals() {
        final LinkedList<d_2<Bus, Travel>> result = new LinkedList<>();
        for (final RoutePoint p: points) {
            for (final Bus b: buses) {
                if (p.equals(b.getRoutePoint())) {
                    result.add(d_2.a(b, new Travel()));
                }
            }
        }
        if (0 == result.size()) {
            return result;
        }
        Collections.reverse(result);
        for (int i = 0; i < result.size(); ++i) {
            final Travel t = travelBetween(
                result.get(i < result.size() - 1 ? i + 1 : 0).a.getRoutePoint(),
                result.get(i).a.getRoutePoint()
            );
            // Sets Travel's private fields directly, which Java permits from the enclosing class.
            result.get(i).b.time = t.time;
            result.get(i).b.distance = t.distance;
        }
        return result;
    }

    /**
     * Walks points from pointStart in list order; each counted point adds its distanceToNext, its
     * TransportUtils.travelMinutes, and MINUTES_STANDING_ON_STOP when it carries a stop.
     * pointStart is counted and pointEnd is not, and equal points give zero. If pointEnd lies
     * before pointStart, the second loop continues from the list start, so with points A to D,
     * start C and end B sum C, D and A. A pointStart that is not in the list makes the sum start
     * at the first point.
     */
    public Travel travelBetween(final RoutePoint pointStart, final RoutePoint pointEnd) {
        final Travel result = new Travel();
        if (pointStart.equals(pointEnd)) {
            return result;
        }
        boolean counting = false;
        for (final RoutePoint p: points) {
            if (p.equals(pointStart)) {
                counting = true;
            }
            if (p.equals(pointEnd) && counting) {
                return result;
            }
            if (counting) {
                result.distance += p.distanceToNext;
                result.time     += TransportUtils.travelMinutes(p.distanceToNext);
                if (p.stopServerId > 0) {
                    result.time += MINUTES_STANDING_ON_STOP;
                }
            }
        }
        for (final RoutePoint p: points) {
            if (p.equals(pointEnd)) {
                return result;
            }
            result.distance += p.distanceToNext;
            result.time     += TransportUtils.travelMinutes(p.distanceToNext);
            if (p.stopServerId > 0) {
                result.time += MINUTES_STANDING_ON_STOP;
            }
        }
        return result;
    }

    /**
     * Maps the stop to its route point through findPointById after checking that both arguments
     * belong to this route.
     */
    public Travel travelToStop(final RoutePoint pointStart, final Stop stopEnd) {
        if (pointStart.routeId != id) {
            throw new IllegalArgumentException("Start point route id " + pointStart.routeId + " does not match route id " + id);
        }
        if (stopEnd.routeId != id) {
            throw new IllegalArgumentException("End stop route id " + stopEnd.routeId + " does not match route id " + id);
        }
        return travelBetween(pointStart, findPointById(stopEnd.routePointId));
    }

    /**
     * Both stops go through findPointById, so the time includes the dwell at the start stop but
     * not at the end stop.
     */
    public Travel travelBetweenStops(final Stop stopStart, final Stop stopEnd) {
        if (stopStart.routeId != id) {
            throw new IllegalArgumentException("Start stop route id " + stopStart.routeId + " does not match route id " + id);
        }
        if (stopEnd.routeId != id) {
            throw new IllegalArgumentException("End stop route id " + stopEnd.routeId + " does not match route id " + id);
        }
        return travelBetween(findPointById(stopStart.routePointId), findPointById(stopEnd.routePointId));
    }

    /**
     * Distance-only form of travelBetween that matches points by seqno rather than equals and adds
     * no time. An equal seqno returns 0, because the start flag is set before the target test.
     */
    public float distanceBetweenPoints(final RoutePoint currentPoint, final RoutePoint targetBus) {
        float result = 0;
        boolean counting = false;
        for (final RoutePoint p: points) {
            if (currentPoint.seqno == p.seqno) {
                counting = true;
            }
            if (targetBus.seqno == p.seqno && counting) {
                return result;
            }
            if (counting) {
                result += p.distanceToNext;
            }
        }
        for (final RoutePoint p: points) {
            if (targetBus.seqno == p.seqno) {
                return result;
            }
            result += p.distanceToNext;
        }
        return result;
    }

    /**
     * Passes a null exclusion list, so every point is a candidate.
     */
    public RoutePoint nearestPoint(LatLng projectMe) {
        return nearestPointExcluding(projectMe, null);
    }

    /**
     * Ties keep the earlier point; points.get(0) is returned when every point is excluded.
     */
    public RoutePoint nearestPointExcluding(LatLng projectMe, List<RoutePoint> exclude) {
        if (points.size() == 0) {
            Logger.logDebug("----- EMPTY POINTS!");
        }
        RoutePoint nearest = points.get(0);
        float distance = Float.MAX_VALUE;
        // Candidates are ranked by great-circle distance; exclude.contains uses RoutePoint.equals
        // and scans the list for each point.
        for (final RoutePoint p: points) {
            if (exclude != null && exclude.contains(p)) {
                continue;
            }
            final float dist = distanceMeters(projectMe.latitude, projectMe.longitude, p.lat, p.lng);
            if (dist < distance) {
                distance = dist;
                nearest = p;
            }
        }
        return nearest;
    }

    /**
     * Accumulator filled by travelBetween and getBusIntervals: time sums travelMinutes results
     * plus stop dwell, and distance sums distanceToNext values. A new instance reads 0 for both.
     */
    public static class Travel {

        private float time     = 0;
        /**
         * in meters
         */
        private float distance = 0;

        public float getDistance() {
            return distance;
        }

        public float getTime() {
            return time;
        }
    }
}
