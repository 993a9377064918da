package app.map;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import app.annotation.Nullable2;
import app.lifecycle.bridge.IObjectWrapper;
import app.lifecycle.bridge.ObjectWrapper;
import app.safeparcel.AbstractSafeParcelable;
import app.safeparcel.ParcelWriter;
import app.safeparcel.SafeParcelable;

/** Options for a map marker that can be written to and read from a Parcel. */
@SafeParcelable.Class(creator = "MarkerOptionsCreator")
@SafeParcelable.Reserved(1)
public class MarkerOptions2 extends AbstractSafeParcelable {

    /** The position for the marker. */
    @SafeParcelable.Field(getter = "getPosition", id = 2)
    public LatLng position;

    /** The title of the marker. */
    @Nullable2
    @SafeParcelable.Field(getter = "getTitle", id = 3)
    public String title;

    /**
     * Defines the horizontal position of the anchor point relative to the bounds of the image: 0.0
     * specifies a left edge; 1.0 specifies a right edge; 0.5 specifies the center.
     */
    @SafeParcelable.Field(getter = "getAnchorU", id = 6)
    public float anchorU = 0.5f;
    /**
     * Defines the vertical position of the anchor point relative to the bounds of the image. 0.0
     * specifies a top edge; 1.0 specifies a bottom edge; 0.5 specifies the center.
     */
    @SafeParcelable.Field(getter = "getAnchorV", id = 7)
    public float anchorV = 1.0f;
    /** The opacity/alpha of the marker. */
    @SafeParcelable.Field(defaultValue = "1.0f", getter = "getAlpha", id = 14)
    public float alpha = 1.0f;
    /** The z-index of the marker. */
    @SafeParcelable.Field(getter = "getZIndex", id = 15)
    public float zIndex;
    /** Defines the horizontal position of the info window anchor. */
    @SafeParcelable.Field(defaultValue = "0.5f", getter = "getInfoWindowAnchorU", id = 12)
    public float infoWindowAnchorU = 0.5f;
    /** Defines the vertical position of the info window anchor. */
    @SafeParcelable.Field(getter = "getInfoWindowAnchorV", id = 13)
    public float infoWindowAnchorV = 0.0f;
    /**
     * Carried in the parcel as a binder at id 18. writeToParcel wraps the View with ObjectWrapper,
     * and the parcel constructor unwraps it and casts it back.
     */
    @Nullable2
    @SafeParcelable.Field(getter = "getIconViewBinder", id = 18, type = "android.os.IBinder")
    public View iconView;

    /** The type of the marker. */
    @SafeParcelable.Field(getter = "getMarkerType", id = 19)
    public int markerType;
    /** Specifies the content description for screen readers. */
    @Nullable2
    @SafeParcelable.Field(getter = "getContentDescription", id = 20)
    public String contentDescription;
    /** Specifies the altitude at which the marker should be drawn. */
    @SafeParcelable.Field(getter = "getAltitudeInternal", id = 21)
    public float altitude;
    /**
     * Parcel id 4. Null when no snippet was set.
     */
    @Nullable2
    @SafeParcelable.Field(getter = "getSnippet", id = 4)
    public String snippet;
    /**
     * Carried as a binder at id 5. writeToParcel sends remote.asBinder(), and the parcel
     * constructor rebuilds a wrapper only for a non-null binder.
     */
    @Nullable2
    @SafeParcelable.Field(getter = "getWrappedIconDescriptorImplBinder", id = 5, type = "android.os.IBinder")
    public BitmapDescriptorWrapper iconDescriptor;
    /** The collision behavior of the marker. */
    @MarkerBehavior.AnchorType
    @SafeParcelable.Field(getter = "getCollisionBehaviorInternal", id = 17)
    public int collisionBehavior = 0;
    /** If the marker should be flat against the map or face the camera. */
    @SafeParcelable.Field(getter = "isFlat", id = 10)
    public boolean flat = false;
    /** The rotation of the marker image. */
    @SafeParcelable.Field(getter = "getRotation", id = 11)
    public float rotation = 0f;
    /** If the marker is visible. */
    @SafeParcelable.Field(getter = "isVisible", id = 9)
    public boolean visible = true;
    /** If the marker is draggable. */
    @SafeParcelable.Field(getter = "isDraggable", id = 8)
    public boolean draggable;

    /** Creates options with default values. */
    public MarkerOptions2() { }
    /** Sets whether the marker is draggable. */
    @NonNull
    public MarkerOptions2 setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
    /** Sets whether the marker is visible. */
    @NonNull
    public MarkerOptions2 setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** Sets the rotation of the marker image. */
    @NonNull
    public MarkerOptions2 setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }
    /** Returns the opacity/alpha for the marker. */
    public float getAlpha() {
        return alpha;
    }

    /** Returns the collision behavior of the marker. */
    public final int getCollisionBehavior() {
        return collisionBehavior;
    }

    /** Sets the anchor to be used on the marker's icon image. */
    @NonNull
    public MarkerOptions2 setAnchor(float anchorU, float anchorV) {
        // Not range-checked. For example, on a 40 by 60 pixel icon, (0.5, 1.0) puts pixel (20,
        // 60), the bottom center, on the marker position.
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    /** Returns the icon descriptor, or {@code null} if none is set. */
    @Nullable2
    public BitmapDescriptorWrapper getIconDescriptor() {
        return iconDescriptor;
    }

    /**
     * Returns the text set through {@link #setSnippet(String)} if it exists, else {@code null}.
     */
    @Nullable2
    public String getSnippet() {
        return snippet;
    }

    /**
     * Returns the title set through {@link #setTitle(String)} if it exists, else {@code null}.
     */
    @Nullable2
    public String getTitle() {
        return title;
    }

    /**
     * Returns the horizontal offset fraction for the anchor. See {@link #setAnchor(float, float)}.
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * Returns the vertical offset fraction for the anchor. See {@link #setAnchor(float, float)}.
     */
    public float getAnchorV() {
        return anchorV;
    }

    /** Sets the opacity of the marker. */
    @NonNull
    public MarkerOptions2 setAlpha(float alpha) {
        // Not clamped. The value is stored and parcelled as given.
        this.alpha = alpha;
        return this;
    }

    /**
     * Returns the horizontal offset fraction for the infoWindow anchor. See {@link
     * #setInfoWindowAnchor(float, float)}.
     */
    public float getInfoWindowAnchorU() {
        return infoWindowAnchorU;
    }

    /**
     * Returns the vertical offset fraction for the infoWindow anchor. See {@link
     * #setInfoWindowAnchor(float, float)}.
     */
    public float getInfoWindowAnchorV() {
        return infoWindowAnchorV;
    }

    /**
     * Sets the anchor point of the info window.
     *
     * @param u the horizontal offset fraction (horizontal offset / width)
     * @param v the vertical offset fraction (vertical offset / height)
     */
    @NonNull
    public MarkerOptions2 setInfoWindowAnchor(float u, float v) {
        // Example: with the defaults (0.5, 0.0) on a 40 by 60 pixel icon, the info window anchors
        // at pixel (20, 0), the top center.
        this.infoWindowAnchorU = u;
        this.infoWindowAnchorV = v;
        return this;
    }

    /**
     * Gets the current position of the marker.
     */
    @NonNull
    public LatLng getPosition() {
        // Returns null on an instance from the no-arg constructor until setPosition runs. It also
        // returns null on a parcelled instance whose id 2 was absent.
        return position;
    }

    /**
     * Sets the position for the marker.
     */
    @NonNull
    public MarkerOptions2 setPosition(@NonNull LatLng latLng) {
        // The @NonNull annotation is not checked at run time, so a null argument is rejected here
        // instead of being stored.
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = latLng;
        return this;
    }
    /**
     * Returns the rotation set via {@link #setRotation(float)}.
     */
    public float getRotation() {
        return rotation;
    }

    /**
     * Returns if the marker is visible.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns if the marker is flat against the map.
     */
    public boolean isFlat() {
        return flat;
    }

    /**
     * Returns if the marker is draggable.
     */
    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Sets the title for the marker.
     */
    @NonNull
    public MarkerOptions2 setTitle(@Nullable2 String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the content description of the marker.
     */
    @NonNull
    public MarkerOptions2 setContentDescription(@Nullable2 String contentDescription) {
        this.contentDescription = contentDescription;
        return this;
    }

    /**
     * Sets the z-index of the marker.
     */
    @NonNull
    public MarkerOptions2 setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Returns the z-index of the marker.
     */
    public float getZIndex() {
        return zIndex;
    }

    /**
     * Sets the snippet for the marker.
     */
    @NonNull
    public MarkerOptions2 setSnippet(@Nullable2 String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Sets whether the marker should be flat against the map. The default value is false.
     */
    @NonNull
    public MarkerOptions2 setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    /**
     * Sets the icon descriptor of the marker.
     */
    @NonNull
    public MarkerOptions2 setIcon(@Nullable2 BitmapDescriptorWrapper iconDescriptor) {
        this.iconDescriptor = iconDescriptor;
        return this;
    }
    @NonNull
    public final MarkerOptions2 setIconView(@Nullable2 View iconView) {
        this.iconView = iconView;
        return this;
    }

    @Nullable2
    public final View getIconView() {
        return iconView;
    }

    /**
     * No range check. The int is stored and written at id 17 unchanged.
     */
    @NonNull
    public final MarkerOptions2 setCollisionBehavior(@MarkerBehavior.AnchorType int collisionBehavior) {
        this.collisionBehavior = collisionBehavior;
        return this;
    }

    /** Sets the marker type; the argument is ignored and the type is always stored as 1. */
    @NonNull
    public final MarkerOptions2 setMarkerType(int markerType) {
        this.markerType = 1;
        return this;
    }

    /**
     * Returns 0 on a new instance until setMarkerType runs. A parcelled instance keeps whatever id
     * 19 held, which need not be 1.
     */
    public final int getMarkerType() {
        return markerType;
    }

    /**
     * The int argument to MarkerOptionsCreator is ignored by that constructor.
     */
    @NonNull
    public static final Parcelable.Creator<MarkerOptions2> CREATOR = new MarkerOptionsCreator(0);

    /** The constructor used for Parcelable creation. */
    @SafeParcelable.Constructor
    public MarkerOptions2(
            @SafeParcelable.Param(id = 2) LatLng position,
            @SafeParcelable.Param(id = 3) String title,
            @SafeParcelable.Param(id = 4) String snippet,
            @Nullable2 @SafeParcelable.Param(id = 5) IBinder wrappedIcon,
            @SafeParcelable.Param(id = 6) float anchorU,
            @SafeParcelable.Param(id = 7) float anchorV,
            @SafeParcelable.Param(id = 8) boolean draggable,
            @SafeParcelable.Param(id = 9) boolean visible,
            @SafeParcelable.Param(id = 10) boolean flat,
            @SafeParcelable.Param(id = 11) float rotation,
            @SafeParcelable.Param(id = 12) float infoWindowAnchorU,
            @SafeParcelable.Param(id = 13) float infoWindowAnchorV,
            @SafeParcelable.Param(id = 14) float alpha,
            @SafeParcelable.Param(id = 15) float zIndex,
            @SafeParcelable.Param(id = 17) int collisionBehavior,
            @SafeParcelable.Param(id = 18) IBinder iconViewWrapper,
            @SafeParcelable.Param(id = 19) int markerType,
            @SafeParcelable.Param(id = 20) String contentDescription,
            @SafeParcelable.Param(id = 21) float altitude) {
        // Parameters arrive in the positional order MarkerOptionsCreator passes them. Ids 1 and 16
        // have no parameter, and absent string ids arrive as null.
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // A null binder means no icon. A non-null one is wrapped, so the descriptor's remote is
        // never null here.
        iconDescriptor = wrappedIcon == null ? null
                : new BitmapDescriptorWrapper(IObjectWrapper.Stub.asInterface(wrappedIcon));
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
        // Stored as read from the parcel, not forced to 1 as setMarkerType does.
        this.markerType = markerType;
        this.collisionBehavior = collisionBehavior;

        // Deserialize view from Binder to View object.
        IObjectWrapper iconViewWrapperOuterObject = IObjectWrapper.Stub.asInterface(iconViewWrapper);
        // A null binder gives a null wrapper and so a null view. If the unwrapped object is not a
        // View, the cast throws ClassCastException.
        this.iconView = iconViewWrapperOuterObject == null
                ? null
                : (View) ObjectWrapper.unwrap(iconViewWrapperOuterObject);

        this.contentDescription = contentDescription;
        this.altitude = altitude;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // start is kept so finishObjectHeader can close this object. Every field must be written
        // between the two calls.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 2, this.getPosition(), flags, false);
        ParcelWriter.writeString(dest, 3, this.getTitle(), false);
        ParcelWriter.writeString(dest, 4, this.getSnippet(), false);
        BitmapDescriptorWrapper iconDescriptor = this.iconDescriptor;
        // A null descriptor writes a null binder, which reads back as no icon.
        ParcelWriter.writeIBinder(dest, 5, iconDescriptor == null ? null : iconDescriptor.remote.asBinder(), false);
        // Each fixed-size field is a header carrying its id and a size of 4 bytes, followed by the
        // raw 4-byte value.
        ParcelWriter.writeHeader(dest, 6, 4);
        dest.writeFloat(this.getAnchorU());
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeFloat(this.getAnchorV());
        ParcelWriter.writeHeader(dest, 8, 4);
        // Booleans go out as a 4-byte int, 1 or 0, and MarkerOptionsCreator reads them back with
        // readBoolean.
        dest.writeInt(this.isDraggable() ? 1 : 0);
        ParcelWriter.writeHeader(dest, 9, 4);
        dest.writeInt(this.isVisible() ? 1 : 0);
        ParcelWriter.writeHeader(dest, 10, 4);
        dest.writeInt(this.isFlat() ? 1 : 0);
        ParcelWriter.writeHeader(dest, 11, 4);
        dest.writeFloat(this.getRotation());
        ParcelWriter.writeHeader(dest, 12, 4);
        dest.writeFloat(this.getInfoWindowAnchorU());
        ParcelWriter.writeHeader(dest, 13, 4);
        dest.writeFloat(this.getInfoWindowAnchorV());
        ParcelWriter.writeHeader(dest, 14, 4);
        dest.writeFloat(this.getAlpha());
        ParcelWriter.writeHeader(dest, 15, 4);
        dest.writeFloat(this.getZIndex());
        ParcelWriter.writeHeader(dest, 17, 4);
        dest.writeInt(this.collisionBehavior);
        // The cast relies on the object returned by ObjectWrapper.wrap also being an IBinder.
        IObjectWrapper iconViewWrapper = ObjectWrapper.wrap(this.iconView);
        ParcelWriter.writeIBinder(dest, 18, (IBinder) iconViewWrapper, false);
        ParcelWriter.writeHeader(dest, 19, 4);
        // Written from the field, so a value other than 1 taken from an earlier parcel is passed
        // on unchanged.
        dest.writeInt(this.markerType);
        ParcelWriter.writeString(dest, 20, this.contentDescription, false);
        ParcelWriter.writeHeader(dest, 21, 4);
        dest.writeFloat(this.altitude);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
