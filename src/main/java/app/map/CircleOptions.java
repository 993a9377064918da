/*
 * Holds the settings for drawing a circle on a map and writes them into an Android Parcel as
 * numbered fields. Callers build one with the no-argument constructor and chain the setters, each
 * of which returns the same instance. The nine-argument constructor instead takes every value as
 * read back from a parcel. The ids 2 to 10 tie the Field annotations, the constructor Param ids
 * and writeToParcel together, so changing one id means changing all three.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.signin.Preconditions;
import annotation.Nullable2;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "CircleOptionsCreator")
@SafeParcelable.VersionField(1)
public final class CircleOptions extends AbstractSafeParcelable {
    /**
     * Used by Android to rebuild instances from a Parcel written by writeToParcel, so the ids it
     * reads must mirror the ids written there.
     */
    @NonNull
    public static final Parcelable.Creator<CircleOptions> CREATOR = new CircleOptionsCreator(0);
    /**
     * Null on a builder-made instance until setCenter runs; the parcel constructor may also leave
     * it null.
     */
    @Nullable2
    @SafeParcelable.Field(getter = "getCenter", id = 2)
    public LatLng center;
    @SafeParcelable.Field(getter = "getRadius", id = 3)
    public double radius;
    @SafeParcelable.Field(getter = "getStrokeWidth", id = 4)
    public float strokeWidth;
    @SafeParcelable.Field(getter = "getStrokeColor", id = 5)
    public int strokeColor;
    @SafeParcelable.Field(getter = "getFillColor", id = 6)
    public int fillColor;
    @SafeParcelable.Field(getter = "getZIndex", id = 7)
    public float zIndex;
    @SafeParcelable.Field(getter = "isVisible", id = 8)
    public boolean visible;
    @SafeParcelable.Field(getter = "isClickable", id = 9)
    public boolean clickable;
    /**
     * Raw List type: the setter and getter treat the elements as PointParcelable, but the parcel
     * constructor stores any list unchecked.
     */
    @Nullable2
    @SafeParcelable.Field(getter = "getStrokePattern", id = 10)
    public List strokePattern;

    /**
     * Unlike the parcel constructor, this leaves center null, so a circle built here has no center
     * until setCenter is called.
     */
    public CircleOptions() {
        this.center = null;
        this.radius = 0.0d;
        this.strokeWidth = 10.0f;
        // -16777216 is 0xFF000000 written as a signed int.
        this.strokeColor = -16777216;
        this.fillColor = 0;
        this.zIndex = 0.0f;
        this.visible = true;
        this.clickable = false;
        this.strokePattern = null;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Nullable2
    public LatLng getCenter() {
        return this.center;
    }

    @NonNull
    public CircleOptions setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public double getRadius() {
        return this.radius;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    @NonNull
    public CircleOptions setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    @NonNull
    public CircleOptions setStrokePattern(@Nullable2 List<PointParcelable> strokePattern) {
        this.strokePattern = strokePattern;
        return this;
    }

    @NonNull
    public CircleOptions setStrokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    @NonNull
    public CircleOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @NonNull
    public CircleOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Nullable2
    public List<PointParcelable> getStrokePattern() {
        return this.strokePattern;
    }

    /**
     * The only setter that validates: a null center fails the check before the field is touched,
     * so the previous center stays in place.
     */
    @NonNull
    public CircleOptions setCenter(@NonNull LatLng latLng) {
        Preconditions.checkNotNull(latLng, "center must not be null.");
        this.center = latLng;
        return this;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // The returned header position must be handed to finishObjectHeader after the last field
        // is written; the constant 20293 is passed through unchanged.
        int header = SafeParcelWriter.beginObjectHeader(out, 20293);
        // The final argument false is passed for the two fields that may be null, the center here
        // and the stroke pattern at field 10.
        SafeParcelWriter.writeParcelable(out, 2, this.center, flags, false);
        double d = this.radius;
        // Each primitive gets a header naming its id and payload size in bytes: 8 for the double
        // radius, and 4 for every float, int and boolean below.
        SafeParcelWriter.writeHeader(out, 3, 8);
        out.writeDouble(d);
        float width = this.strokeWidth;
        SafeParcelWriter.writeHeader(out, 4, 4);
        out.writeFloat(width);
        int stroke = this.strokeColor;
        SafeParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(stroke);
        int fill = this.fillColor;
        SafeParcelWriter.writeHeader(out, 6, 4);
        out.writeInt(fill);
        float z = this.zIndex;
        SafeParcelWriter.writeHeader(out, 7, 4);
        out.writeFloat(z);
        // Booleans are written as 4-byte ints, 1 for true and 0 for false; for example, the
        // default visible true is written as 1.
        int visibleFlag = this.visible ? 1 : 0;
        SafeParcelWriter.writeHeader(out, 8, 4);
        out.writeInt(visibleFlag);
        int clickableFlag = this.clickable ? 1 : 0;
        SafeParcelWriter.writeHeader(out, 9, 4);
        out.writeInt(clickableFlag);
        SafeParcelWriter.writeTypedList(out, 10, this.strokePattern, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    @NonNull
    public CircleOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public float getZIndex() {
        return this.zIndex;
    }

    @NonNull
    public CircleOptions setFillColor(int color) {
        this.fillColor = color;
        return this;
    }

    /**
     * Copies every value without validation, so a parcel lacking field 2 produces a null center;
     * the Param ids must match those written in writeToParcel.
     */
    @SafeParcelable.Constructor
    public CircleOptions(@SafeParcelable.Param(id = 2) LatLng center, @SafeParcelable.Param(id = 3) double radius, @SafeParcelable.Param(id = 4) float strokeWidth, @SafeParcelable.Param(id = 5) int strokeColor, @SafeParcelable.Param(id = 6) int fillColor, @SafeParcelable.Param(id = 7) float zIndex, @SafeParcelable.Param(id = 8) boolean visible, @SafeParcelable.Param(id = 9) boolean clickable, @Nullable2 @SafeParcelable.Param(id = 10) List strokePattern) {
        this.center = center;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.clickable = clickable;
        this.strokePattern = strokePattern;
    }
}
