package app.map;

import android.view.View;

import androidx.annotation.NonNull;

import app.annotation.Nullable2;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker options that additionally hold an anchor mode and a view for the marker.
 */
public class MarkerOptions extends MarkerOptions2 {

    /**
     * Sets the anchor mode of the marker.
     *
     * @param anchorMode the anchor type of the marker
     * @return The `MarkerOptions` object on which this is called.
     */
    @NonNull
    public MarkerOptions anchorMode(@AnchorType int anchorMode) {
        // The anchor mode is stored in the collisionBehavior field. getAnchorMode reads that same
        // field, so anything else reading collisionBehavior sees this value.
        this.collisionBehavior = anchorMode;
        return this;
    }

    /**
     * Any int is accepted, because nothing limits values to the three constants declared here.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AnchorType {
        int MODE_ZERO = 0;
        int MODE_ONE = 1;
        int MODE_TWO = 2;
    }

    /**
     * The overrides narrow the return type to MarkerOptions. This keeps chained calls able to
     * reach subclass methods such as anchorMode and infoWindow.
     */
    @Override
    @NonNull
    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Defines the anchor point for the marker.
     *
     * @param anchorU the horizontal position of the anchor.
     * @param anchorV the vertical position of the anchor.
     * @return The `MarkerOptions` object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions anchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    /**
     * Sets the content description of the marker.
     *
     * @param contentDescription the content description for the marker.
     * @return The `MarkerOptions` object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions contentDescription(@Nullable2 String contentDescription) {
        this.contentDescription = contentDescription;
        return this;
    }

    /**
     * Sets whether this marker should be draggable.
     *
     * @param draggable {@code true} if the marker is draggable; {@code false} if the marker is not
     *     draggable.
     * @return The `MarkerOptions` object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * Sets whether the marker is flat.
     *
     * @param flat Whether the marker is flat.
     * @return The `MarkerOptions` object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    /** Sets the icon to use for this marker. */
    @Override
    @NonNull
    public MarkerOptions setIconDescriptor(@Nullable2 BitmapDescriptorWrapper bitmapDescriptor) {
        // The descriptor is stored as given. Null leaves no icon set here.
        this.iconDescriptor = bitmapDescriptor;
        return this;
    }

    /**
     * Sets the {@code (u,v)} coordinates of the info window anchor relative to this marker.
     *
     * @param infoWindowAnchorU the horizontal position of the info window anchor.
     * @param infoWindowAnchorV the vertical position of the info window anchor.
     * @return The {@code MarkerOptions} object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions setInfoWindowAnchor(float infoWindowAnchorU, float infoWindowAnchorV) {
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        return this;
    }

    /** Sets the location for the marker. */
    @Override
    @NonNull
    public MarkerOptions setPosition(@NonNull LatLng position) {
        // Storing the position is left to the superclass, so any checks it makes still apply here.
        // Only the return type is narrowed.
        super.setPosition(position);
        return this;
    }

    /**
     * Sets the rotation of the marker.
     *
     * @param rotation the rotation of the marker.
     * @return The {@code MarkerOptions} object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * Sets the text snippet for the marker.
     *
     * @return The {@code MarkerOptions} object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions setSnippet(@Nullable2 String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Sets the title for the marker.
     *
     * @return The {@code MarkerOptions} object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions setTitle(@Nullable2 String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the visibility for the marker.
     *
     * @param visible {@code true} if the marker is visible.
     * @return The `MarkerOptions` object on which this is called.
     */
    @Override
    @NonNull
    public MarkerOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Sets the z index for the marker.
     *
     * @param zIndex the z index of the marker.
     * @return The `MarkerOptions` object on which this is called.
     * @see MarkerDelegate#getZIndex
     */
    @Override
    @NonNull
    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Returns the anchor mode set via {@link #anchorMode}.
     */
    public int getAnchorMode() {
        return this.collisionBehavior;
    }

    /**
     * Returns the view set via {@link #infoWindow}.
     */
    @Nullable2
    public View getInfoWindow() {
        // Returns the view held in iconView. That is the same field infoWindow writes.
        return this.iconView;
    }

    /** Sets the view for this marker. */
    @NonNull
    public MarkerOptions infoWindow(@Nullable2 View view) {
        // The view is stored without checking for a parent. Marker.setInfoWindow makes that check
        // when a view is attached.
        this.iconView = view;
        return this;
    }
}
