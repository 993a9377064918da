/*
 * Wraps a GoogleMapDelegate and forwards each map operation to it, rethrowing any RemoteException
 * as the unchecked MapRuntimeException so callers never handle a checked exception. Listener
 * setters share one shape: a null listener is sent to the delegate as null, and any other listener
 * is first wrapped in an adapter built from this map and the listener. Add methods check their
 * options, call the delegate and wrap the returned handle, returning null where the handle can be
 * absent. The object's own state is small: lazily filled UiSettings and UiSettingsDelegate fields,
 * a POI listener-to-adapter map that lets removal find the registered adapter, and a cache of data
 * layers.
 */
package map.wrapper;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.RemoteException;
import android.view.View;

import androidx.annotation.NonNull;

import annotation.Nullable2;
import annotation.RequiresPermission;

import app.lifecycle.bridge.ObjectWrapper;
import app.map.Circle;
import app.map.CircleDelegateWrapper;
import app.map.CircleOptions;
import app.map.DataLayer;
import app.map.GroundOverlay;
import app.map.GroundOverlayOptions;
import app.map.MapRuntimeException;
import app.map.MapStyleOptions;
import app.map.MapType;
import app.map.Marker;
import app.map.MarkerDelegate;
import app.map.MarkerOptions;
import app.map.MarkerOptions2;
import app.map.Polygon;
import app.map.PolygonOptions;
import app.map.Polyline;
import app.map.PolylineOptions;
import app.map.StringPair;
import app.map.TileOverlay;
import app.map.TileOverlayOptions;
import app.map.TileOverlayWrapper;
import app.map.UiSettings;
import app.maps.internal.GoogleMapDelegate;
import app.maps.internal.MapCapabilitiesListener;
import app.maps.ipc.BuildingHandle;
import app.maps.ipc.GroundOverlayHandle;
import app.maps.ipc.MarkerHandle;
import app.maps.ipc.TileOverlayHandle;
import app.signin.Preconditions;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance is built around one delegate and keeps it for its lifetime; the remaining fields
 * are caches or bookkeeping filled by the getters and the POI and data-layer methods.
 */
public class GoogleMap {
    /**
     * Map type codes 0 through 4; setMapType does not compare its argument against them, so any
     * int is forwarded to the delegate.
     */
    public static final int MAP_TYPE_NONE = 0;

    public static final int MAP_TYPE_NORMAL = 1;

    public static final int MAP_TYPE_SATELLITE = 2;

    public static final int MAP_TYPE_TERRAIN = 3;

    public static final int MAP_TYPE_HYBRID = 4;

    /**
     * Final and set once by the constructor; every method below calls through it.
     */
    public final GoogleMapDelegate delegate;
    /**
     * Null until getUiSettings first succeeds; after that, that method returns this same instance
     * on every call.
     */
    public UiSettings uiSettings;
    /**
     * Null until getProjectionCached first succeeds; that method then returns this instance
     * instead of asking the delegate again, while getProjection never touches this field.
     */
    public UiSettingsDelegate projection;
    /**
     * Keyed by the listener object, so its equals and hashCode decide lookups. addPoiClickListener
     * stores the adapter it registers here, and removePoiClickListener needs that same adapter to
     * unregister; a listener added twice keeps only the latest adapter.
     */
    public final Map<OnPoiClickListener, MapCapabilitiesListener> listenerMap = new HashMap<>();
    /**
     * Filled only by getDataLayer, which stores DATASET layers under their id and every other
     * layer under its type string. Nothing in this class removes entries, so a cached layer is
     * returned for the life of this object.
     */
    public final Map<String, DataLayer> dataLayers = new HashMap<>();

    public GoogleMap(@NonNull GoogleMapDelegate delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    /**
     * The CameraUpdate is checked first, and only its inner delegate field is sent on. The
     * try/catch that turns RemoteException into MapRuntimeException is repeated in every method
     * that calls the delegate.
     */
    public final void moveCamera(@NonNull CameraUpdate update) {
        try {
            Preconditions.checkNotNull(update, "CameraUpdate must not be null.");
            this.delegate.moveCamera(update.delegate);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void removePoiClickListener(@NonNull OnPoiClickListener listener) {
        try {
            // A listener never passed to addPoiClickListener is ignored without error.
            if (this.listenerMap.containsKey(listener)) {
                // The adapter registered earlier is sent to the delegate before the entry is
                // removed, so if that remote call throws, the map entry stays in place.
                this.delegate.setOnMyLocationClickListener(this.listenerMap.get(listener));
                this.listenerMap.remove(listener);
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void onDestroy() {
        try {
            this.delegate.stopAnimation();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setTrafficEnabled(boolean enabled) {
        try {
            this.delegate.setMyLocationEnabled(enabled);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * A null map id is passed through unchanged; the string is not validated here.
     */
    public final void setMapId(@Nullable2 String mapId) {
        try {
            this.delegate.setMapStyle(mapId);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Returns the delegate's boolean result directly; nothing is cached.
     */
    public final boolean setIndoorEnabled(boolean enabled) {
        try {
            return this.delegate.setCompassEnabled(enabled);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * A null adapter unregisters by sending null. A non-null one is wrapped in a new
     * ViewProviderAdapter holding this map and the adapter, so every call makes a fresh wrapper.
     */
    public final void setInfoWindowAdapter(@Nullable2 GoogleMap.InfoWindowAdapter adapter) {
        try {
            if (adapter == null) {
                this.delegate.setOnInfoWindowClickListener(null);
            } else {
                this.delegate.setOnInfoWindowClickListener(new ViewProviderAdapter(this, adapter));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Null bounds are forwarded unchanged.
     */
    public void setLatLngBoundsForCameraTarget(@Nullable2 LatLngBounds bounds) {
        try {
            this.delegate.setLatLngBoundsForCameraTarget(bounds);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The LocationSource never goes to the delegate directly, only through a LocationSourceAdapter
     * tied to this map; null is forwarded as null.
     */
    public final void setLocationSource(@Nullable2 LocationSource source) {
        try {
            if (source == null) {
                this.delegate.setLocationSource(null);
            } else {
                this.delegate.setLocationSource(new LocationSourceAdapter(this, source));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public void setMapType(@MapType int type) {
        try {
            this.delegate.setMapType(type);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * A null style is passed through, and the method returns whatever boolean the delegate
     * reports.
     */
    public boolean setMapStyle(@Nullable2 MapStyleOptions style) {
        try {
            return this.delegate.setOnCameraMoveListener(style);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The scheme int is forwarded without any range check.
     */
    public final void setMapColorScheme(int scheme) {
        try {
            this.delegate.setStyleMode(scheme);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The zoom float is forwarded without clamping or range checks.
     */
    public void setMinZoomPreference(float zoom) {
        try {
            this.delegate.setMaxZoomPreference(zoom);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Same pass-through as setMinZoomPreference; neither method compares the min and max values
     * with each other.
     */
    public void setMaxZoomPreference(float zoom) {
        try {
            this.delegate.setMinZoomPreference(zoom);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The annotation only documents the location permissions needed; the method itself checks none
     * before calling the delegate.
     */
    @RequiresPermission(
        anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}
    )
    public final void setMyLocationEnabled(boolean enabled) {
        try {
            this.delegate.setMyLocationButtonEnabled(enabled);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Deprecated setter built on CameraChangeAdapter, with the same null handling as the other
     * setters.
     */
    @Deprecated
    public final void setOnCameraChangeListener(@Nullable2 GoogleMap.OnCameraChangeListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnCameraChangeListener(null);
            } else {
                this.delegate.setOnCameraChangeListener(new CameraChangeAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnMapLoadedListener(@Nullable2 GoogleMap.OnMapLoadedListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnCameraIdleListener(null);
            } else {
                this.delegate.setOnCameraIdleListener(new MapLoadedAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Compare setOnCameraMoveCanceledCallback, which takes a different interface with the same
     * method name and uses a different adapter.
     */
    public final void setOnCameraMoveCanceledListener(@Nullable2 GoogleMap.OnCameraMoveCanceledListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnCameraMoveCanceledListener(null);
            } else {
                this.delegate.setOnCameraMoveCanceledListener(new CameraMoveCanceledAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnCameraIdleListener(@Nullable2 GoogleMap.OnCameraIdleListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnInfoWindowLongClickListener(null);
            } else {
                this.delegate.setOnInfoWindowLongClickListener(new CameraIdleAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * OnCameraMoveStartedListener defines the REASON_ constants 1 to 3 for the int its callback
     * receives.
     */
    public final void setOnCameraMoveStartedListener(@Nullable2 GoogleMap.OnCameraMoveStartedListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnCameraMoveStartedListener(null);
            } else {
                this.delegate.setOnCameraMoveStartedListener(new CameraMoveStartedAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnCircleClickListener(@Nullable2 GoogleMap.OnCircleClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnTileOverlayClickListener(null);
            } else {
                this.delegate.setOnTileOverlayClickListener(new CircleClickAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnGroundOverlayClickListener(@Nullable2 GoogleMap.OnGroundOverlayClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMyLocationChangeListener(null);
            } else {
                this.delegate.setOnMyLocationChangeListener(new GroundOverlayClickAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * OnCameraMoveListener has two abstract methods, so callers must pass a full implementation
     * rather than a lambda.
     */
    public final void setOnCameraMoveListener(@Nullable2 GoogleMap.OnCameraMoveListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMyLocationButtonClickListener(null);
            } else {
                this.delegate.setOnMyLocationButtonClickListener(new CameraMoveAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The adapter carries both this map and the listener, like every listener adapter in this
     * class except the camera callback adapter.
     */
    public final void setOnInfoWindowClickListener(@Nullable2 GoogleMap.OnInfoWindowClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnInfoWindowAdapter(null);
            } else {
                this.delegate.setOnInfoWindowAdapter(new MarkerEventAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnInfoWindowCloseListener(@Nullable2 GoogleMap.OnInfoWindowCloseListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMarkerInfoWindowLongClickListener(null);
            } else {
                this.delegate.setOnMarkerInfoWindowLongClickListener(new EventAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnInfoWindowLongClickListener(@Nullable2 GoogleMap.OnInfoWindowLongClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMarkerDragListenerCompat(null);
            } else {
                this.delegate.setOnMarkerDragListenerCompat(new VoidEventAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Options are checked before the remote call, and the result is wrapped in a new Circle each
     * time, so two calls never return the same Circle object.
     */
    @NonNull
    public final Circle addCircle(@NonNull CircleOptions options) {
        try {
            Preconditions.checkNotNull(options, "CircleOptions must not be null.");
            return new Circle(this.delegate.getIndoorBuilding(options));
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnMapClickListener(@Nullable2 GoogleMap.OnMapClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMapClickListener(null);
            } else {
                this.delegate.setOnMapClickListener(new MapClickAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Returns null when the delegate gives back no handle; addCircle, addPolygon and addPolyline
     * wrap their results without such a check.
     */
    @Nullable2
    public final GroundOverlay addGroundOverlay(@NonNull GroundOverlayOptions options) {
        try {
            Preconditions.checkNotNull(options, "GroundOverlayOptions must not be null.");
            GroundOverlayHandle handle = this.delegate.addTileOverlay(options);
            return handle != null ? new GroundOverlay(handle) : null;
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Uses the OnCameraMoveCanceledCallback interface and MoveCanceledCallbackAdapter, separate
     * from setOnCameraMoveCanceledListener.
     */
    public void setOnCameraMoveCanceledCallback(@Nullable2 GoogleMap.OnCameraMoveCanceledCallback callback) {
        try {
            if (callback == null) {
                this.delegate.setOnMapLoadedCallback(null);
            } else {
                this.delegate.setOnMapLoadedCallback(new MoveCanceledCallbackAdapter(this, callback));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The return type depends on markerType after the remote call: a value of 1 yields a Marker,
     * any other value a plain MarkerDelegate, and a null handle yields null.
     */
    @Nullable2
    public final MarkerDelegate addMarker(@NonNull MarkerOptions2 options) {
        // This changes the caller's options object: every MarkerOptions gets markerType 1 before
        // the call. A null argument fails instanceof, skips the assignment and reaches the check
        // below. For example, a MarkerOptions with markerType 0 becomes 1 and later produces a
        // Marker, while a MarkerOptions2 that is not a MarkerOptions keeps its own value.
        if (options instanceof MarkerOptions) {
            options.markerType = 1;
        }

        try {
            Preconditions.checkNotNull(options, "MarkerOptions must not be null.");
            MarkerHandle handle = this.delegate.addCircle(options);
            if (handle != null) {
                if (options.markerType == 1) {
                    return new Marker(handle, 0);
                }

                return new MarkerDelegate(handle);
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }

        // Reached only when the delegate returned a null handle, since a RemoteException is
        // rethrown inside the try.
        return null;
    }

    public final void setOnMapLongClickListener(@Nullable2 GoogleMap.OnMapLongClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMapLongClickListener(null);
            } else {
                this.delegate.setOnMapLongClickListener(new LatLngClickAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Each call builds a new PoiClickAdapter, records it under the listener and then registers it.
     * The map entry is written before the remote call, so it stays even if that call throws.
     */
    public final void addPoiClickListener(@NonNull OnPoiClickListener listener) {
        try {
            PoiClickAdapter adapter = new PoiClickAdapter(this, listener);
            this.listenerMap.put(listener, adapter);
            this.delegate.setOnIndoorStateChangeListener(adapter);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnMarkerClickListener(@Nullable2 GoogleMap.OnMarkerClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMarkerClickListener(null);
            } else {
                this.delegate.setOnMarkerClickListener(new BooleanEventAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The whole three-method drag listener is wrapped in a single CameraEventAdapter.
     */
    public final void setOnMarkerDragListener(@Nullable2 GoogleMap.OnMarkerDragListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnPolylineDragListener(null);
            } else {
                this.delegate.setOnPolylineDragListener(new CameraEventAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Polygons come back as CircleDelegateWrapper, the same type PolygonClickStub hands to
     * OnPolygonClickListener, so click callbacks and this result share a type.
     */
    @NonNull
    public final CircleDelegateWrapper addPolygon(@NonNull PolygonOptions options) {
        try {
            Preconditions.checkNotNull(options, "PolygonOptions must not be null");
            return new CircleDelegateWrapper(this.delegate.addPolygon(options));
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public final Polyline addPolyline(@NonNull PolylineOptions options) {
        try {
            Preconditions.checkNotNull(options, "PolylineOptions must not be null");
            return new Polyline(this.delegate.addPolyline(options));
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * This listener returns a boolean and is wrapped in BooleanResultAdapter.
     */
    public final void setOnMyLocationButtonClickListener(@Nullable2 GoogleMap.OnMyLocationButtonClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnPolylineClickListener(null);
            } else {
                this.delegate.setOnPolylineClickListener(new BooleanResultAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * A null handle from the delegate becomes a null result; any other handle gets a new
     * TileOverlayWrapper.
     */
    @Nullable2
    public final TileOverlayWrapper addTileOverlay(@NonNull TileOverlayOptions options) {
        try {
            Preconditions.checkNotNull(options, "TileOverlayOptions must not be null.");
            TileOverlayHandle handle = this.delegate.addTileOverlayFromOptions(options);
            return handle != null ? new TileOverlayWrapper(handle) : null;
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Deprecated; the listener is wrapped in LocationCallbackAdapter.
     */
    @Deprecated
    public final void setOnLocationChangeListener(@Nullable2 GoogleMap.OnLocationChangeListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnPolygonClickListener(null);
            } else {
                this.delegate.setOnPolygonClickListener(new LocationCallbackAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Same null check and unwrapping of update.delegate as moveCamera, with no duration or
     * callback.
     */
    public final void animateCamera(@NonNull CameraUpdate update) {
        try {
            Preconditions.checkNotNull(update, "CameraUpdate must not be null.");
            this.delegate.moveCameraInstant(update.delegate);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnMyLocationChangeListener(@Nullable2 GoogleMap.OnMyLocationChangeListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnInfoWindowCloseListener(null);
            } else {
                this.delegate.setOnInfoWindowCloseListener(new LocationAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * durationMs is forwarded without checks. A null callback sends null, so no adapter exists to
     * report finish or cancel; otherwise the callback is wrapped in a CancelableCallbackAdapter
     * that, unlike the listener adapters, gets no reference to this map.
     */
    public final void animateCameraWithCallback(@NonNull CameraUpdate update, int durationMs, @Nullable2 GoogleMap.CancelableCallback callback) {
        try {
            Preconditions.checkNotNull(update, "CameraUpdate must not be null.");
            this.delegate.animateCamera(update.delegate, durationMs, callback == null ? null : new CancelableCallbackAdapter(callback));
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Takes OnPolylineClickListenerStub, whose callback receives a Polygon, and wraps it in
     * PolylineClickStubAdapter; OnPolylineClickListener goes through
     * setOnPolylineClickListenerWithCallback instead.
     */
    public final void setOnPolylineClickListener(@Nullable2 GoogleMap.OnPolylineClickListenerStub listener) {
        try {
            if (listener == null) {
                this.delegate.setOnCircleClickListener(null);
            } else {
                this.delegate.setOnCircleClickListener(new PolylineClickStubAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * PolygonClickStub turns each PolygonDelegate into a CircleDelegateWrapper before calling the
     * listener.
     */
    public final void setOnPolygonClickListener(@Nullable2 GoogleMap.OnPolygonClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnGroundOverlayClickListener(null);
            } else {
                this.delegate.setOnGroundOverlayClickListener(new PolygonClickStub(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Works like animateCameraWithCallback but takes no duration argument; null callbacks are
     * handled the same way.
     */
    public final void moveCameraWithCallback(@NonNull CameraUpdate update, @Nullable2 GoogleMap.CancelableCallback callback) {
        try {
            Preconditions.checkNotNull(update, "CameraUpdate must not be null.");
            this.delegate.animateCameraWithDuration(update.delegate, callback == null ? null : new CancelableCallbackAdapter(callback));
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Only the delegate is called; this object's own fields, including dataLayers and listenerMap,
     * keep their contents, so getDataLayer can still return layers cached before the clear.
     */
    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void setOnPolylineClickListenerWithCallback(@Nullable2 GoogleMap.OnPolylineClickListener listener) {
        try {
            if (listener == null) {
                this.delegate.setOnMapLoadingStateListener(null);
            } else {
                this.delegate.setOnMapLoadingStateListener(new PolylineClickAdapter(this, listener));
            }
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public final CameraPosition getCameraPosition() {
        try {
            return this.delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The four padding values are forwarded in left, top, right, bottom order without checks.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        try {
            this.delegate.setPadding(left, top, right, bottom);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Returns one DataLayer per cache key and creates it through the delegate on the first
     * request. options.type must be non-null, because equals is called on it.
     */
    @NonNull
    public DataLayer getDataLayer(@NonNull StringPair options) {
        String type = options.type;
        String id = options.id;
        // Dataset layers are cached by id, all other layers by type.
        boolean isDataset = type.equals("DATASET");
        // Example: type DATASET with id a is cached under a, while type X with id a is cached
        // under X, so any two non-dataset requests with the same type share one layer whatever
        // their ids. Ids and types share this one map, so a dataset id equal to another request's
        // type string returns that cached layer.
        DataLayer layer = isDataset ? this.dataLayers.get(id) : this.dataLayers.get(type);
        if (layer == null) {
            // The layer is cached only after the remote call succeeds; on RemoteException nothing
            // is stored, and a later call tries again.
            try {
                layer = new DataLayer(this.delegate.addGroundOverlay(options));
                if (isDataset) {
                    this.dataLayers.put(id, layer);
                } else {
                    this.dataLayers.put(type, layer);
                }

                return layer;
            } catch (RemoteException e) {
                throw new MapRuntimeException(e);
            }
        } else {
            return layer;
        }
    }

    public final void setBuildingsEnabled(boolean enabled) {
        try {
            this.delegate.setTrafficEnabled(enabled);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * A null handle yields null; any other handle is wrapped in a new TileOverlay on each call.
     */
    @Nullable2
    public TileOverlay getFocusedBuilding() {
        try {
            BuildingHandle handle = this.delegate.addMarker();
            return handle != null ? new TileOverlay(handle) : null;
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Shorthand for snapshotWithBitmap with no bitmap, so the delegate receives a null wrapper.
     */
    public final void snapshot(@NonNull GoogleMap.SnapshotReadyCallback callback) {
        Preconditions.checkNotNull(callback, "Callback must not be null.");
        this.snapshotWithBitmap(callback, null);
    }

    @NonNull
    public UiSettings getUiSettings() {
        try {
            // Lazy creation: if the remote call throws, the field stays null and the next call
            // retries.
            if (this.uiSettings == null) {
                this.uiSettings = new UiSettings(this.delegate.getUiSettings());
            }

            return this.uiSettings;
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The callback is wrapped in a SnapshotAdapter bound to this map, and the optional bitmap is
     * wrapped for the delegate call.
     */
    public final void snapshotWithBitmap(@NonNull GoogleMap.SnapshotReadyCallback callback, @Nullable2 Bitmap bitmap) {
        Preconditions.checkNotNull(callback, "Callback must not be null.");
        // ObjectWrapper.wrap runs only for a non-null bitmap; a null bitmap is passed on as null.
        ObjectWrapper wrappedBitmap = (ObjectWrapper) (bitmap != null ? ObjectWrapper.wrap(bitmap) : null);

        try {
            this.delegate.animateCameraWithCallback(new SnapshotAdapter(this, callback), wrappedBitmap);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @MapType
    public int getMapType() {
        try {
            return this.delegate.getMapType();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final void stopAnimation() {
        try {
            this.delegate.resetMinMaxZoomPreference();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final int getMaxZoomLevel() {
        try {
            return this.delegate.getMapTypeValue();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final float getMinZoomLevel() {
        try {
            return this.delegate.getMaxZoomLevel();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final float getZoomLevel() {
        try {
            return this.delegate.getMinZoomLevel();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Deprecated
    @NonNull
    public final Location getMyLocation() {
        try {
            return this.delegate.getMyLocation();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * Builds a new ProjectionDelegate from a fresh delegate call every time; unlike
     * getProjectionCached, it stores nothing.
     */
    @NonNull
    public final ProjectionDelegate getProjection() {
        try {
            return new ProjectionDelegate(this.delegate.getProjection());
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public final UiSettingsDelegate getProjectionCached() {
        try {
            // Same lazy pattern as getUiSettings: a failed first call leaves the field null so the
            // next call retries.
            if (this.projection == null) {
                this.projection = new UiSettingsDelegate(this.delegate.getUiSettingsDelegate());
            }

            return this.projection;
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final boolean isBuildingsEnabled() {
        try {
            return this.delegate.isBuildingsEnabled();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final boolean isMyLocationEnabled() {
        try {
            return this.delegate.isMyLocationEnabled();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final boolean isTrafficEnabled() {
        try {
            return this.delegate.isIndoorEnabled();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public final boolean isIndoorEnabled() {
        try {
            return this.delegate.isTrafficEnabled();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    /**
     * The REASON_ values 1 to 3 name the int passed to onCameraMoveStarted.
     */
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;

        int REASON_API_ANIMATION = 2;

        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    /**
     * Has the same single method as OnCameraMoveCanceledListener but is a separate type,
     * registered through setOnCameraMoveCanceledCallback.
     */
    public interface OnCameraMoveCanceledCallback {
        void onCameraMoveCanceled();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /**
     * Two abstract methods, so it cannot be implemented with a lambda.
     */
    public interface OnCameraMoveListener {
        void onTileOverlayChanged(@NonNull TileOverlay overlay);

        void onCameraMove();
    }

    @Deprecated
    public interface OnCameraChangeListener {
        void onCameraChange(@NonNull CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChanged(@NonNull Location location);
    }

    @Deprecated
    public interface OnLocationChangeListener {
        void onLocationChanged(@NonNull Location location);
    }

    public interface OnCircleClickListener {
        void onCircleClick(@NonNull Circle circle);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(@NonNull Polyline polyline);
    }

    public interface OnPolylineClickListenerStub {
        void onPolygonAdded(@NonNull Polygon polygon);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(@NonNull CircleDelegateWrapper circleDelegateWrapper);
    }

    public interface OnGroundOverlayClickListener {
        void onGroundOverlayClick(@NonNull GroundOverlay groundOverlay);
    }

    /**
     * Both methods are marked nullable in their return values, and having two abstract methods
     * rules out a lambda.
     */
    public interface InfoWindowAdapter {
        @Nullable2
        View getInfoWindow(@NonNull MarkerDelegate marker);

        @Nullable2
        View getInfoContents(@NonNull MarkerDelegate marker);
    }

    /**
     * Returns a boolean, unlike the other marker callbacks in this class.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull MarkerDelegate marker);
    }

    /**
     * Three abstract methods, all required of any implementation; setOnMarkerDragListener wraps
     * the whole object.
     */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(@NonNull MarkerDelegate marker);
        void onMarkerDrag(@NonNull MarkerDelegate marker);
        void onMarkerDragEnd(@NonNull MarkerDelegate marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(@NonNull MarkerDelegate marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(@NonNull MarkerDelegate marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(@NonNull MarkerDelegate marker);
    }

    public interface OnMapClickListener {
        void onMapClick(@NonNull LatLng latlng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(@NonNull LatLng latlng);
    }

    /**
     * Implementations serve as HashMap keys in listenerMap, so an equals override changes which
     * registration removePoiClickListener finds.
     */
    public interface OnPoiClickListener {
        void onPoiClick(@NonNull UiSettings poi);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * The bitmap parameter is marked nullable, so implementations must handle null.
     */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(@Nullable2 Bitmap bitmap);
    }

    /**
     * Both camera methods that accept this interface wrap it in CancelableCallbackAdapter, and any
     * implementation must supply both methods.
     */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    @NonNull
    public static final String DEMO_MAP_ID = "demo_map_id";
}
