/*
 * Gives a polygon on a map a local object interface by forwarding each getter and setter to a
 * PolygonDelegate held for the wrapper's whole life. Any call that reaches the delegate may raise
 * RemoteException, which is caught and rethrown as MapRuntimeException, so callers see an
 * unchecked exception instead. Equality and hashing also go through the delegate, so even placing
 * a wrapper in a hash-based collection makes delegate calls and can throw. Tags and stroke
 * patterns are converted on the way in and out through ObjectWrapper and PointParcelable.
 */
package app.map;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.ObjectWrapper;
import app.maps.ipc.PolygonDelegate;
import app.signin.Preconditions;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import annotation.Nullable2;

public final class PolygonDelegateWrapper {
    /**
     * Final and checked non-null at construction, so every method can call it without a null test.
     */
    public final PolygonDelegate delegate;

    public PolygonDelegateWrapper(PolygonDelegate delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    /**
     * Two wrappers are equal when the delegate reports its object as the same as the other's, not
     * when the Java references match. Any non-wrapper, including null, gives false without a
     * delegate call.
     */
    @Override
    public final boolean equals(@Nullable2 Object other) {
        if (!(other instanceof PolygonDelegateWrapper)) {
            return false;
        }
        try {
            return this.delegate.isSameAs(((PolygonDelegateWrapper) other).delegate);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final float getStrokeWidth() {
        try {
            return this.delegate.getStrokeWidth();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setStrokeWidth(float width) {
        try {
            this.delegate.setStrokeWidth(width);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public final List<LatLng> getPoints() {
        try {
            return this.delegate.getPoints();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The pattern is sent through the delegate's outline-points setter; getStrokePattern reads it
     * back through the matching getter.
     */
    public final void setStrokePattern(@Nullable2 List<PointParcelable> pattern) {
        try {
            this.delegate.setOutlinePoints(pattern);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The null check sits inside the try but raises no RemoteException, so its failure escapes
     * unconverted and the delegate is never called with null.
     */
    public final void setPoints(@NonNull List<LatLng> points) {
        try {
            Preconditions.checkNotNull(points, "points must not be null.");
            this.delegate.setPoints(points);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public final String getId() {
        try {
            return this.delegate.getId();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.setZIndex(zIndex);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final float getZIndex() {
        try {
            return this.delegate.getZIndex();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Asks the delegate rather than using the local identity hash, keeping it consistent with
     * equals, which also asks the delegate.
     */
    @Override
    public final int hashCode() {
        try {
            return this.delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final boolean isVisible() {
        try {
            return this.delegate.isVisible();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The tag is wrapped with ObjectWrapper before it goes to the delegate; getTag unwraps it, so
     * a tag set here comes back through the matching pair of calls.
     */
    public final void setTag(@Nullable2 Object tag) {
        try {
            this.delegate.setUserData(ObjectWrapper.wrap(tag));
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Nullable2
    public final Object getTag() {
        try {
            return ObjectWrapper.unwrap(this.delegate.getUserData());
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setStrokeColor(int strokeColor) {
        try {
            this.delegate.setStrokeColor(strokeColor);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setFillColor(int fillColor) {
        try {
            this.delegate.setFillColor(fillColor);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final int getStrokeColor() {
        try {
            return this.delegate.getStrokeColor();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final int getFillColor() {
        try {
            return this.delegate.getFillColor();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setGeodesic(boolean geodesic) {
        try {
            this.delegate.setGeodesic(geodesic);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final boolean isGeodesic() {
        try {
            return this.delegate.isGeodesic();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setClickable(boolean clickable) {
        try {
            this.delegate.setClickable(clickable);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final boolean isClickable() {
        try {
            return this.delegate.isClickable();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final int getStrokeJointType() {
        try {
            return this.delegate.getStrokeJointType();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setStrokeJointType(int strokeJointType) {
        try {
            this.delegate.setStrokeJointType(strokeJointType);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The delegate's list passes through PointParcelable.wrapAll before it is returned, and the
     * result may be null.
     */
    @Nullable2
    public final List<PointParcelable> getStrokePattern() {
        try {
            return PointParcelable.wrapAll(this.delegate.getOutlinePoints());
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public final List<List<LatLng>> getHoles() {
        try {
            return this.delegate.getHoles();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Unlike setPoints, there is no null check here, so the holes list goes straight to the
     * delegate as given.
     */
    public final void setHoles(@NonNull List<? extends List<LatLng>> holes) {
        try {
            this.delegate.setHoles(holes);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }
}
