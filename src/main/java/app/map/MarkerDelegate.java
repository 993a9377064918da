package app.map;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.annotation.Nullable2;
import app.lifecycle.bridge.IObjectWrapper;
import app.lifecycle.bridge.ObjectWrapper;
import app.maps.ipc.IMarkerDelegate;
import app.signin.Preconditions;
import com.google.android.gms.maps.model.LatLng;

/**
 * A marker on the map, backed by a remote marker delegate. Remote failures are rethrown as
 * {@link MapRuntimeException}.
 */
public class MarkerDelegate {
    /**
     * Every call below is forwarded to this delegate. The constructor guarantees it is never null.
     */
    public final IMarkerDelegate delegate;

    public MarkerDelegate(IMarkerDelegate iMarkerDelegate) {
        Preconditions.checkNotNull(iMarkerDelegate);
        this.delegate = iMarkerDelegate;
    }

    /**
     * Sets the alpha/opacity value for this marker.
     */
    public void setAlpha(float f) {
        // Each method turns RemoteException into the unchecked MapRuntimeException, so callers
        // handle no checked exception. The failure still propagates.
        try {
            this.delegate.setAlpha(f);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets whether this marker can be dragged.
     *
     * @param b If true, the marker is draggable.
     */
    public void setDraggable(boolean b) {
        try {
            this.delegate.setDraggable(b);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Removes the marker from the map.
     */
    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    public void setFlat(boolean b) {
        try {
            this.delegate.setFlat(b);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns the alpha/opacity value of this marker.
     */
    public float getAlpha() {
        try {
            return this.delegate.getAlpha();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns the text label for the marker.
     */
    @NonNull
    public String getTitle() {
        try {
            // Whatever the delegate returns is passed through unchecked, despite the NonNull
            // annotation.
            return this.delegate.getTitle();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns the geographic location of the marker.
     */
    @NonNull
    public LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the text label for the marker.
     */
    public void setTitle(@Nullable2 String str) {
        try {
            this.delegate.setTitle(str);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the geographic location of the marker.
     *
     * @throws IllegalArgumentException if {@code latLng} is null
     */
    public void setPosition(@NonNull LatLng latLng) {
        // A null position is rejected locally with IllegalArgumentException and never reaches the
        // delegate.
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            this.delegate.setPosition(latLng);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns the marker's z index.
     *
     * @return The z index of the marker.
     */
    public float getZIndex() {
        try {
            return this.delegate.getZIndex();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns the text snippet for the marker.
     */
    @Nullable2
    public String getSnippet() {
        try {
            return this.delegate.getSnippet();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Compares this marker with a specified object. Two markers are equal when the remote delegate
     * of this marker reports the other marker's delegate as equal.
     *
     * @param obj The object to compare this marker with.
     * @return True if the specified object is a marker that the delegate considers equal to this
     * marker; false otherwise.
     */
    @Override
    public boolean equals(@Nullable2 Object obj) {
        // Null and non-marker objects give false without a remote call. Otherwise the remote
        // delegate decides equality, not object identity.
        if (!(obj instanceof MarkerDelegate)) {
            return false;
        }
        try {
            return this.delegate.equalsRemote(((MarkerDelegate) obj).delegate);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns the object, if any, that was set via {@link #setTag}.
     */
    @Nullable2
    public Object getTag() {
        try {
            // Returns null when no tag was set, or when setTag was given null.
            return ObjectWrapper.unwrap(this.delegate.getTag());
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns the id of the marker.
     */
    @Nullable2
    public String getId() {
        try {
            return this.delegate.getId();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns the rotation of the marker.
     *
     * @see #setRotation(float)
     */
    public float getRotation() {
        try {
            return this.delegate.getRotation();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    @Override
    public int hashCode() {
        // The hash also comes from the remote delegate, which keeps it consistent with equals.
        // Both calls can throw MapRuntimeException, so putting markers in hashed collections can
        // fail when the remote side does.
        try {
            return this.delegate.remoteHashCode();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Closes this marker's info window.
     */
    public void hideInfoWindow() {
        try {
            this.delegate.hideInfoWindow();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns whether this marker can be dragged.
     */
    public boolean isDraggable() {
        try {
            return this.delegate.isDraggable();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns whether this marker is visible.
     */
    public boolean isVisible() {
        try {
            return this.delegate.isVisible();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns whether this marker is flat.
     */
    public boolean isFlat() {
        try {
            return this.delegate.isFlat();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Returns whether this marker's info window is shown.
     *
     * @return true if the marker's info window is showing and false otherwise.
     */
    public boolean isInfoWindowShown() {
        try {
            return this.delegate.isInfoWindowShown();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Displays this marker's info window.
     *
     * @see #setTitle(String)
     * @see #setSnippet(String)
     */
    public void showInfoWindow() {
        try {
            this.delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the rotation of the marker.
     *
     * @see #getRotation()
     */
    public void setRotation(float f) {
        try {
            this.delegate.setRotation(f);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the anchor point of the marker, the point in the icon image that is anchored to the
     * marker's position.
     */
    public void setAnchor(float f, float f2) {
        try {
            this.delegate.setAnchor(f, f2);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the image used to render the marker icon. Passing null clears it.
     */
    public void setIcon(@Nullable2 BitmapDescriptorWrapper iCon) {
        try {
            // A null icon is sent as null to clear it. Otherwise only the wrapper's remote object
            // crosses to the delegate.
            if (iCon == null) {
                this.delegate.setIcon(null);
            } else {
                IObjectWrapper iObjectWrapper = iCon.remote;
                this.delegate.setIcon(iObjectWrapper);
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the {@code (u,v)} coordinates of the anchor point of this marker's info window.
     */
    public void setInfoWindowAnchor(float f, float f2) {
        try {
            this.delegate.setInfoWindowAnchor(f, f2);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the z index for the marker.
     *
     * @param f the z index
     */
    public void setZIndex(float f) {
        try {
            this.delegate.setZIndex(f);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the text snippet for the marker.
     */
    public void setSnippet(@Nullable2 String str) {
        try {
            this.delegate.setSnippet(str);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets the tag object associated with this marker.
     */
    public void setTag(@Nullable2 Object obj) {
        try {
            // The tag is wrapped before sending. getTag unwraps what the delegate returns, so the
            // same object comes back.
            this.delegate.setTag(ObjectWrapper.wrap(obj));
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * Sets whether this marker is visible on the map.
     */
    public void setVisible(boolean b) {
        try {
            this.delegate.setVisible(b);
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }
}
