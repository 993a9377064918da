/*
 * Wraps a transport item's work order (route plus service point) and two positions behind derived
 * getters. Outside the class the private fields are reached only through these getters, which
 * return "", null or false when a nested part is missing.
 */
package com.garratro.billet.commonlib.data.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.data.dto.LatLonRaw;
import com.google.android.gms.maps.model.LatLng;

@Keep
public class TransportItem {
    public long id;
    private WorkOrder workOrder;
    @Keep
    public static class WorkOrder{
        public TransportRoute service;
        @Keep
        public static class ServicePoint{
            private long id;
            private String type;
            private String name;
            private String regId;
            private String depId;
            private boolean active;
        }
        private ServicePoint servicePoint;
    }
    private LatLonRaw latlon1;
    private LatLonRaw latlon2;

    public String getName(){
        if (workOrder==null||workOrder.servicePoint==null) return "";
        // Prefers depId, then regId, then name, and skips null or empty ones.
        if (!TextUtils.isEmpty(workOrder.servicePoint.depId)) return workOrder.servicePoint.depId;
        if (!TextUtils.isEmpty(workOrder.servicePoint.regId)) return workOrder.servicePoint.regId;
        if (!TextUtils.isEmpty(workOrder.servicePoint.name)) return workOrder.servicePoint.name;
        return "";
    }

    public Long getRouteId(){
        // A route id below 1 counts as absent and gives null, as does a missing work order or
        // service.
        return workOrder!=null&&workOrder.service!=null&&workOrder.service.id>=1?workOrder.service.id:null;
    }
    
    public boolean isValid(){
        // Valid only with such a route id and an active service point.
        return getRouteId()!=null&&workOrder!=null&&workOrder.servicePoint!=null&&workOrder.servicePoint.active;
    }
    public String getType(){
        if (workOrder==null||workOrder.servicePoint==null||TextUtils.isEmpty(workOrder.servicePoint.type)) return "";
        return workOrder.servicePoint.type;
    }

    public LatLng getCurrentPos(){
        // latlon1 is reported as the current position and latlon2 as the previous one. Either is
        // null when missing or when LatLonRaw.isValid rejects it.
        return latlon1==null||!latlon1.isValid()?null:latlon1.getLatLng();
    }
    public LatLng getPrevPos(){
        return latlon2==null||!latlon2.isValid()?null:latlon2.getLatLng();
    }
}
