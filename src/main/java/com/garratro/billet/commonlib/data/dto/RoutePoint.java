/*
 * Models one point of a route's path as an ObjectBox entity, built from a server JSON object by
 * fromJson and stored by RoutePointCursor. Points sort by seqno, while equality and hashing follow
 * the stored id.
 */
package com.garratro.billet.commonlib.data.dto;

import com.google.android.gms.maps.model.LatLng;

import io.objectbox.annotation.Entity;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class RoutePoint implements Comparable<RoutePoint> {
    public long id;
    public long routeId;

    public int seqno;
    public double lat;
    public double lng;
    public long stopServerId;
    public float distanceToNext;

    public RoutePoint(final long id, final long routeId, final int seqno, final double lat, final double lng,
                      final float distanceToNext, final long stopServerId) {
        this.id = id;
        this.routeId = routeId;
        this.seqno = seqno;
        this.lat = lat;
        this.lng = lng;
        this.distanceToNext = distanceToNext;
        this.stopServerId = stopServerId;
    }

    /**
     * Returns null when "latlon" is absent or a required key is missing or mistyped. The JSON x
     * becomes lat and y becomes lng, so {"id":"7","seqno":3,"latlon":{"x":55.1,"y":37.6}} gives id
     * 7, lat 55.1 and lng 37.6, with distanceToNext and stopServerId at 0.
     */
    public static RoutePoint fromJson(final long routePathId, final JSONObject json) {
        JSONObject jLatLon = json.optJSONObject("latlon");
        if (jLatLon == null)
            return null;

        try {
            return new RoutePoint(
                    Long.parseLong(json.getString("id")),
                    routePathId,
                    json.getInt("seqno"),
                    jLatLon.getDouble("x"),
                    jLatLon.getDouble("y"),
                    0,
                    0);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int compareTo(RoutePoint o) {
        return Integer.compare(seqno, o.seqno);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoutePoint && ((RoutePoint) o).id == id;


    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids give equal
        // hashes.
        return (int) (id ^ (id >>> 32));
    }

    public LatLng toLatLng() {
        return new LatLng(lat, lng);
    }
}
