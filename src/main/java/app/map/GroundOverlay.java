/*
 * Wraps a remote delegate for one ground overlay and forwards every getter and setter to it,
 * keeping no other state, so each read fetches the current value from the delegate rather than a
 * cached copy. Every method wraps its single delegate call in the same try block and rethrows a
 * RemoteException as MapRuntimeException, which must be unchecked since no method declares it.
 * Equality and hashing also go to the delegate, and the tag is wrapped with ObjectWrapper on the
 * way in and unwrapped on the way out.
 */
package app.map;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import app.lifecycle.bridge.ObjectWrapper;
import app.signin.Preconditions;

public final class GroundOverlay {
    /**
     * The only state of the wrapper; it is public and final, so callers can reach the delegate
     * directly but cannot replace it after construction.
     */
    public final dm.u1_2 delegate;

    public GroundOverlay(dm.u1_2 delegateValue) {
        // The null check runs before the field is set, so a null delegate is rejected at
        // construction rather than inside a later forwarded call.
        Preconditions.checkNotNull(delegateValue);
        this.delegate = (dm.u1_2) delegateValue;
    }

    public float getBearing() {
        try {
            return delegate.zzd();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public LatLngBounds getBounds() {
        try {
            return delegate.zzl();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public float getHeight() {
        try {
            return delegate.zze();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public String getId() {
        try {
            return delegate.zzm();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public LatLng getLocation() {
        try {
            return delegate.zzk();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public boolean equals(@m.p0_2 Object other) {
        // A null argument fails instanceof, so equals(null) returns false without touching the
        // delegate.
        if (!(other instanceof GroundOverlay)) {
            return false;
        }
        try {
            // Two wrappers are equal when the delegate's comparison with the other wrapper's
            // delegate says so, not by wrapper identity; a delegate failure surfaces as
            // MapRuntimeException even from equals.
            return delegate.n4(((GroundOverlay) other).delegate);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @m.p0_2
    public Object getTag() {
        try {
            // The delegate returns the tag in wrapped form; unwrapping here gives back the object
            // that setTag passed to ObjectWrapper.wrap.
            return ObjectWrapper.unwrap(delegate.zzj());
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public float getWidth() {
        try {
            return delegate.zzf();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public float getZIndex() {
        try {
            return delegate.zzg();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The hash also comes from the delegate, where equality is decided too; like equals,
            // it can throw MapRuntimeException.
            return delegate.zzi();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public float getTransparency() {
        try {
            return delegate.zzh();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public boolean isVisible() {
        try {
            return delegate.F0();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public boolean isClickable() {
        try {
            return delegate.s8();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The wrapper keeps its delegate after this call and tracks no removed state, so later calls
     * are still forwarded.
     */
    public void remove() {
        try {
            delegate.zzn();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setBearing(float bearing) {
        try {
            delegate.c9(bearing);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setVisible(boolean visible) {
        try {
            delegate.y(visible);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setZIndex(float zIndex) {
        try {
            delegate.V7(zIndex);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Both anchor coordinates go to the delegate in one call, so they always change together.
     */
    public void setAnchor(float anchorU, float anchorV) {
        try {
            delegate.y8(anchorU, anchorV);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setImage(@NonNull BitmapDescriptorWrapper image) {
        // The image is checked here before any remote call, and only its remote field is sent, not
        // the wrapper itself.
        Preconditions.checkNotNull(image, "imageDescriptor must not be null");
        try {
            delegate.y4(image.remote);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setPosition(@NonNull LatLng position) {
        try {
            delegate.v3(position);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setBounds(@NonNull LatLngBounds bounds) {
        try {
            delegate.T0(bounds);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setTag(@m.p0_2 Object tag) {
        try {
            // The tag is wrapped before it is handed to the delegate; getTag reverses this with
            // unwrap.
            delegate.R(ObjectWrapper.wrap(tag));
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The value is passed on unchanged; no range is enforced on this side.
     */
    public void setTransparency(float transparency) {
        try {
            delegate.P1(transparency);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setClickable(boolean clickable) {
        try {
            delegate.Z(clickable);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setWidth(float width) {
        try {
            delegate.n5(width);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }
}
