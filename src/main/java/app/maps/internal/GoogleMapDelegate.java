/*
 * Declares the remote surface of a single map. Callers can add shapes and overlays, move or
 * animate the camera with wrapped updates from CameraUpdateFactoryDelegate, and read or toggle map
 * settings. The on* methods carry the host's lifecycle events, and the set*Listener methods
 * register binder callback interfaces for camera, click, marker, info window, location and loading
 * events. An instance reaches callers through getMap on MapViewDelegate or MapFragmentDelegate, or
 * as the argument of OnMapReadyCallback.OnMapReady. Every call may cross a process boundary, so
 * every method declares RemoteException.
 */
package app.maps.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.CircleOptions;
import app.map.GroundOverlayOptions;
import app.map.MapStyleOptions;
import app.map.MapTypeDef;
import app.map.MarkerOptions2;
import app.map.PolygonOptions;
import app.map.PolylineOptions;
import app.map.StringPair;
import app.map.TileOverlayOptions;
import app.maps.ipc.CircleDelegate;
import app.maps.ipc.FareDto;
import app.maps.ipc.FeatureLayerDelegate;
import app.maps.ipc.GroundOverlayDelegate;
import app.maps.ipc.IndoorBuildingDelegate;
import app.maps.ipc.MapCapabilities;
import app.maps.ipc.PolygonDelegate;
import app.maps.ipc.PolylineDelegate;
import app.maps.ipc.TileOverlayDelegate;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import nullness.NonNullAnnotation;

public interface GoogleMapDelegate extends IInterface {

    /**
     * Each add method takes an options value describing the new object and returns a separate
     * delegate for the object that was created. That delegate, not the options value, is what
     * refers to the object afterwards.
     */
    CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException;

    PolygonDelegate addPolygon(PolygonOptions polygonOptions) throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    /**
     * The FareDto returned here is the same type that OnMarkerClickListenerStub builds from an
     * incoming binder, so a clicked marker reaches the click listener as the same kind of handle.
     */
    FareDto addMarker(MarkerOptions2 markerOptions) throws RemoteException;

    TileOverlayDelegate addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;

    /**
     * Unlike the add methods this is a getter, and its options arrive as a StringPair.
     */
    FeatureLayerDelegate getFeatureLayer(StringPair featureLayerOptions) throws RemoteException;

    /**
     * The three animate variants differ in their arguments. This one takes an extra int next to
     * the update plus an AnimationCallback, animateCameraWithDuration drops the int, and
     * animateCameraWithCallback takes a SnapshotReadyCallback before the update.
     */
    void animateCamera(IObjectWrapper iObjectWrapper, int i, @NonNullAnnotation AnimationCallback animationCallback) throws RemoteException;

    void animateCameraWithCallback(SnapshotReadyCallback snapshotReadyCallback, @NonNullAnnotation IObjectWrapper iObjectWrapper) throws RemoteException;

    void animateCameraWithDuration(IObjectWrapper iObjectWrapper, @NonNullAnnotation AnimationCallback animationCallback) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * Unlike the other setters, this one returns a boolean result to the caller.
     */
    boolean setCompassEnabled(boolean z) throws RemoteException;

    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    IndoorBuildingDelegate getIndoorBuilding() throws RemoteException;

    void getMapAsync(OnMapReadyCallback mapCallback) throws RemoteException;

    /**
     * getMapType is limited to MapTypeDef values, while getMapTypeValue returns a plain int with
     * no such annotation.
     */
    @MapTypeDef
    int getMapType() throws RemoteException;

    int getMapTypeValue() throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    @NonNull
    Location getMyLocation() throws RemoteException;

    /**
     * The returned ProjectionDelegate converts between LatLng values and wrapped screen points for
     * this map.
     */
    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    MapCapabilities getMapCapabilities() throws RemoteException;

    @NonNull
    MapUiSettingsDelegate getUiSettingsDelegate() throws RemoteException;

    boolean isBuildingsEnabled() throws RemoteException;

    boolean isIndoorEnabled() throws RemoteException;

    boolean isMyLocationButtonEnabled() throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    /**
     * moveCamera and moveCameraInstant both take a wrapped update of the kind
     * CameraUpdateFactoryDelegate produces, not a CameraPosition.
     */
    void moveCamera(@NonNull IObjectWrapper iObjectWrapper) throws RemoteException;

    void moveCameraInstant(@NonNull IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * The on* lifecycle methods mirror the host's callbacks. onCreate and onRestoreInstanceState
     * receive a saved Bundle, and onSaveInstanceState receives outState.
     */
    void onAttach() throws RemoteException;

    void onCreate(@NonNull Bundle savedInstanceState) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle outState) throws RemoteException;

    void onRestoreInstanceState(@NonNull Bundle savedInstanceState) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void resetMinMaxZoomPreference() throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    void setContentDescription(@NonNullAnnotation String description) throws RemoteException;

    void setLatLngBoundsForCameraTarget(@NonNullAnnotation LatLngBounds bounds) throws RemoteException;

    /**
     * The LocationSource passed here is itself a binder interface, so its activate and deactivate
     * calls come back across the process boundary.
     */
    void setLocationSource(@NonNullAnnotation LocationSource source) throws RemoteException;

    /**
     * Returns a boolean, unlike the other setters apart from setCompassEnabled.
     */
    boolean setMapStyle(@NonNullAnnotation MapStyleOptions mapStyleOptions) throws RemoteException;

    void setMapType(@MapTypeDef int mapType) throws RemoteException;

    void setMapToolbarEnabled(boolean enabled) throws RemoteException;

    void setMaxZoomPreference(float maxZoom) throws RemoteException;

    void setMinZoomPreference(float minZoom) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    /**
     * Each listener setter hands a binder interface to the map side. The Stub classes in this
     * package, such as OnCameraChangeListenerStub, decode the events that come back in
     * dispatchTransaction and call the matching method.
     */
    void setOnCameraChangeListener(@NonNullAnnotation OnCameraChangeListener listener) throws RemoteException;

    void setOnCameraIdleListener(@NonNullAnnotation OnCameraIdleListener listener) throws RemoteException;

    void setOnCameraMoveCanceledListener(@NonNullAnnotation OnCameraMoveCanceledListener listener) throws RemoteException;

    void setOnCameraMoveStartedListener(@NonNullAnnotation CameraMoveStartedListener listener) throws RemoteException;

    void setOnCircleClickListener(@NonNullAnnotation OnCircleClickListener listener) throws RemoteException;

    void setOnFeatureClickListener(@NonNullAnnotation CircleListener listener) throws RemoteException;

    void setOnGroundOverlayDragListener(SnapshotReadyCallback listener) throws RemoteException;

    void setOnIndoorStateChangeListener(MapCapabilitiesListener listener) throws RemoteException;

    void setOnInfoWindowAdapter(@NonNullAnnotation OnInfoWindowAdapter listener) throws RemoteException;

    void setOnInfoWindowClickListener(@NonNullAnnotation InfoWindowAdapter listener) throws RemoteException;

    void setOnInfoWindowCloseListener(@NonNullAnnotation InfoWindowCloseListener listener) throws RemoteException;

    void setOnInfoWindowLongClickListener(@NonNullAnnotation StreetViewReadyDelegate listener) throws RemoteException;

    void setOnMapClickListener(@NonNullAnnotation OnMapClickListener listener) throws RemoteException;

    void setOnMapLoadedCallback(@NonNullAnnotation OnMapLoadedCallback callback) throws RemoteException;

    void setOnMapLoadingStateListener(@NonNullAnnotation PolylineClickListener listener) throws RemoteException;

    void setOnMapLongClickListener(@NonNullAnnotation OnMapLongClickListener listener) throws RemoteException;

    void setOnMarkerClickListener(@NonNullAnnotation MarkerInfoWindowClickDelegate listener) throws RemoteException;

    void setOnMarkerDragListenerCompat(@NonNullAnnotation MarkerListener listener) throws RemoteException;

    void setOnMarkerInfoWindowLongClickListener(@NonNullAnnotation OnMarkerInfoWindowLongClickListener listener) throws RemoteException;

    void setOnMyLocationButtonClickListener(@NonNullAnnotation OnMyLocationButtonClickListener listener) throws RemoteException;

    void setOnMyLocationChangeListener(@NonNullAnnotation OnMyLocationChangeListener listener) throws RemoteException;

    void setOnMyLocationClickListener(MapCapabilitiesListener listener) throws RemoteException;

    void setOnPolygonClickListener(@NonNullAnnotation OnPolygonClickListener listener) throws RemoteException;

    void setOnPolylineClickListener(@NonNullAnnotation MyLocationButtonClickDelegate listener) throws RemoteException;

    void setOnPolylineDragListener(@NonNullAnnotation OnMarkerDragListener listener) throws RemoteException;

    void setOnTileOverlayClickListener(@NonNullAnnotation CircleClickDelegate listener) throws RemoteException;

    /**
     * The four padding values are passed as plain ints with no names, so their order must match
     * what the implementation expects.
     */
    void setPadding(int i, int i2, int i3, int i4) throws RemoteException;

    void setStyleMode(int styleMode) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void stopAnimation() throws RemoteException;
}
