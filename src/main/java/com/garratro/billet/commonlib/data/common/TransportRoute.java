/*
 * Mirrors a route whose stops are each wrapped in a route point, and filters them down to usable
 * stops.
 */
package com.garratro.billet.commonlib.data.common;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dto.LatLonRaw;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TransportRoute{
    public long id;
    public boolean active;

    public int color;

    public String shortName;
    public String transportType;


    public List<RoutePoint> serviceStps;

    @Keep
    public static class RoutePoint {
        public long id;
        public RouteStop serviceTripPoint;
    }

    @Keep
    public static class RouteStop{
        public long id;
        public boolean active;
        public LatLonRaw latlon;
        public String name, shortName;
        private boolean isValid(){
            return latlon!=null && latlon.isValid() && active;
        }
    }

    /**
     * Returns a new list in the original order that holds only stops that exist, have a valid
     * position and are active. It is empty, not null, when serviceStps is null.
     */
    public List<RouteStop> getValidStops(){
        List<RouteStop> result = new ArrayList<>();
        if (serviceStps!=null)
            for (RoutePoint rps: serviceStps)
                if (rps.serviceTripPoint!=null&&rps.serviceTripPoint.isValid())
                    result.add(rps.serviceTripPoint);
        return result;
    }



}
