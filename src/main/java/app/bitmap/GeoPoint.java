/*
 * Gson-mapped coordinate pair, read from the JSON keys x and y, that can become a Maps LatLng once
 * checked with isValid.
 */
package app.bitmap;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoPoint {

    @Expose
    @SerializedName("x")
    public Float latitude;

    @Expose
    @SerializedName("y")
    public Float longitude;

    public GeoPoint(float x, float y) {
        this.latitude = x;
        this.longitude = y;
    }

    /**
     * Unboxing throws NullPointerException if either coordinate is null, so call isValid first.
     */
    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Zero is rejected on both axes, so (0, 10) is invalid while (45.5, -73.6) passes; magnitudes
     * over 90 or 180 also fail.
     */
    public boolean isValid() {
        return (latitude != null && longitude != null && Math.abs(latitude) > 0 && Math.abs(longitude) > 0 && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180);
    }
}
