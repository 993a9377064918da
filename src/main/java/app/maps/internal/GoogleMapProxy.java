/*
 * Client-side binder proxy for the remote map object. Each method packs its arguments into a fresh
 * parcel from newRequestParcel and sends it under a fixed transaction code. Value-returning calls
 * then read the reply parcel and recycle it. Listeners and callbacks travel through
 * ParcelUtil.writeInterface and option objects through ParcelUtil.writeParcelable. Returned
 * objects arrive as strong binders and are wrapped by the matching stub's asInterface or by a
 * local proxy. The only state is what RemoteProxy holds from the constructor, and every code and
 * every write order must match what the serving side reads.
 */
package app.maps.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.CircleOptions;
import app.map.MapStyleOptions;
import app.map.MarkerOptions2;
import app.map.PolygonOptions;
import app.map.PolylineOptions;
import app.map.StringPair;
import app.map.TileOverlayOptions;
import app.map.TileOverlayOptions2;
import app.maps.ipc.CircleDelegate;
import app.maps.ipc.CircleDelegateStub;
import app.maps.ipc.FeatureLayerDelegate;
import app.maps.ipc.FeatureLayerDelegateStub;
import app.maps.ipc.IndoorBuildingDelegate;
import app.maps.ipc.IndoorBuildingDelegateStub;
import app.maps.ipc.MapCapabilities;
import app.maps.ipc.MapCapabilitiesStub;
import app.maps.ipc.MarkerDelegate;
import app.maps.ipc.MarkerStub;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.PolygonDelegate;
import app.maps.ipc.PolygonDelegateStub;
import app.maps.ipc.PolylineDelegate;
import app.maps.ipc.PolylineDelegateStub;
import app.maps.ipc.RemoteProxy;
import app.maps.ipc.TileOverlayDelegate;
import app.maps.ipc.TileOverlayDelegate2;
import app.maps.ipc.TileOverlayDelegateStub;
import app.maps.ipc.TileOverlayDelegateStub2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapProxy extends RemoteProxy implements GoogleMapDelegate {
   /**
    * Hands the binder and the interface descriptor string to RemoteProxy; this class adds no
    * fields of its own, so every call below goes through that single binder.
    */
   public GoogleMapProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
   }

   @Override
   public final CameraPosition getCameraPosition() throws RemoteException {
      // An empty request is sent under code 1, and the camera position is decoded with its
      // CREATOR; the reply is recycled only after the value has been read, because nothing is read
      // from it afterwards.
      Parcel reply = transactWithReply(1, newRequestParcel());
      CameraPosition result = (CameraPosition)ParcelUtil.readParcelable(reply, CameraPosition.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final void setMapType(int mapType) throws RemoteException {
      Parcel data = newRequestParcel();
      data.writeInt(mapType);
      // Setting the map type uses code 113, while reading it back goes through separate codes (15
      // and 114), so the setter and the getters are not paired on one code.
      transactVoid(113, data);
   }

   @Override
   public final float getMaxZoomLevel() throws RemoteException {
      Parcel reply = transactWithReply(2, newRequestParcel());
      float result = reply.readFloat();
      reply.recycle();
      return result;
   }

   @Override
   public final MapCapabilities getUiSettings() throws RemoteException {
      Parcel reply = transactWithReply(109, newRequestParcel());
      // The reply carries a strong binder, not a value, so it is turned into a MapCapabilities
      // interface by MapCapabilitiesStub.asInterface.
      MapCapabilities result = MapCapabilitiesStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final void setOnMapClickListener(OnMapClickListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      // Listener registrations all follow this shape: one interface written through ParcelUtil,
      // then a void transaction; how a null listener is encoded is left to
      // ParcelUtil.writeInterface.
      ParcelUtil.writeInterface(data, listener);
      transactVoid(28, data);
   }

   @Override
   public final void setOnInfoWindowClickListener(InfoWindowAdapter listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(33, data);
   }

   @Override
   public final float getMinZoomLevel() throws RemoteException {
      Parcel reply = transactWithReply(3, newRequestParcel());
      float result = reply.readFloat();
      reply.recycle();
      return result;
   }

   @Override
   public final void moveCamera(IObjectWrapper func) throws RemoteException {
      Parcel data = newRequestParcel();
      // moveCamera (code 4) and moveCameraInstant (code 5) write the same single wrapped update
      // and differ only in the code the remote side receives.
      ParcelUtil.writeInterface(data, func);
      transactVoid(4, data);
   }

   @Override
   public final void moveCameraInstant(IObjectWrapper cameraUpdate) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, cameraUpdate);
      transactVoid(5, data);
   }

   @Override
   public final void animateCameraWithDuration(IObjectWrapper cameraUpdate, AnimationCallback callback) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, cameraUpdate);
      // Code 6 carries the update and then the callback with no duration, unlike animateCamera,
      // which puts an int between them.
      ParcelUtil.writeInterface(data, callback);
      transactVoid(6, data);
   }

   @Override
   public final void setMinZoomPreference(float minZoom) throws RemoteException {
      Parcel data = newRequestParcel();
      data.writeFloat(minZoom);
      transactVoid(92, data);
   }

   @Override
   public final void animateCamera(IObjectWrapper cameraUpdate, int durationMs, AnimationCallback callback) throws RemoteException {
      Parcel data = newRequestParcel();
      // The remote side reads fields by position, so the order must stay update, duration in
      // milliseconds, callback; for example, animateCamera(u, 500, cb) writes u, then the int 500,
      // then cb.
      ParcelUtil.writeInterface(data, cameraUpdate);
      data.writeInt(durationMs);
      ParcelUtil.writeInterface(data, callback);
      transactVoid(7, data);
   }

   @Override
   public final void resetMinMaxZoomPreference() throws RemoteException {
      // Sends an empty request under code 8; no float values accompany it, unlike the min and max
      // preference setters (codes 92 and 93).
      transactVoid(8, newRequestParcel());
   }

   @Override
   public final PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException {
      Parcel data = newRequestParcel();
      // The options go in as a parcelable, and the created polyline comes back as a binder wrapped
      // by PolylineDelegateStub.asInterface.
      ParcelUtil.writeParcelable(data, options);
      Parcel reply = transactWithReply(9, data);
      PolylineDelegate result = PolylineDelegateStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeParcelable(data, options);
      Parcel reply = transactWithReply(10, data);
      PolygonDelegate result = PolygonDelegateStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final MarkerDelegate addCircle(MarkerOptions2 options) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeParcelable(data, options);
      Parcel reply = transactWithReply(11, data);
      MarkerDelegate result = MarkerStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final CircleDelegate addMarker() throws RemoteException {
      // Code 44 sends no arguments and wraps the returned binder as a CircleDelegate.
      Parcel reply = transactWithReply(44, newRequestParcel());
      CircleDelegate result = CircleDelegateStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final TileOverlayDelegate addTileOverlay(TileOverlayOptions options) throws RemoteException {
      Parcel data = newRequestParcel();
      // The two tile overlay methods use different option types, codes (12 and 13) and stubs, so
      // the result types are not interchangeable.
      ParcelUtil.writeParcelable(data, options);
      Parcel reply = transactWithReply(12, data);
      TileOverlayDelegate result = TileOverlayDelegateStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final TileOverlayDelegate2 addTileOverlayFromOptions(TileOverlayOptions2 options) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeParcelable(data, options);
      Parcel reply = transactWithReply(13, data);
      TileOverlayDelegate2 result = TileOverlayDelegateStub2.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final void clear() throws RemoteException {
      // clear sends only the request header under code 14 and waits on no reply value.
      transactVoid(14, newRequestParcel());
   }

   @Override
   public final int getMapTypeValue() throws RemoteException {
      Parcel reply = transactWithReply(15, newRequestParcel());
      int result = reply.readInt();
      reply.recycle();
      return result;
   }

   @Override
   public final void setStyleMode(int mode) throws RemoteException {
      Parcel data = newRequestParcel();
      data.writeInt(mode);
      transactVoid(16, data);
   }

   @Override
   public final boolean isTrafficEnabled() throws RemoteException {
      Parcel reply = transactWithReply(17, newRequestParcel());
      // Boolean replies from the getters go through ParcelUtil.readBoolean, whereas
      // setCompassEnabled and setOnCameraMoveListener decode the int themselves.
      boolean result = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final void setTrafficEnabled(boolean enabled) throws RemoteException {
      Parcel data = newRequestParcel();
      // Booleans are sent as the ints 1 and 0, the same encoding used by every boolean setter in
      // this class.
      data.writeInt(enabled ? 1 : 0);
      transactVoid(18, data);
   }

   @Override
   public final boolean isBuildingsEnabled() throws RemoteException {
      Parcel reply = transactWithReply(19, newRequestParcel());
      boolean result = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final boolean setCompassEnabled(boolean enabled) throws RemoteException {
      Parcel data = newRequestParcel();
      data.writeInt(enabled ? 1 : 0);
      Parcel reply = transactWithReply(20, data);
      // Any non-zero reply int counts as true; for example, a reply of 2 yields true and 0 yields
      // false.
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
   }

   @Override
   public final boolean isIndoorEnabled() throws RemoteException {
      Parcel reply = transactWithReply(21, newRequestParcel());
      boolean result = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
      Parcel data = newRequestParcel();
      data.writeInt(enabled ? 1 : 0);
      transactVoid(22, data);
   }

   @Override
   public final Location getMyLocation() throws RemoteException {
      Parcel reply = transactWithReply(23, newRequestParcel());
      // A Location is decoded from the reply with Location.CREATOR, the same way CameraPosition is
      // read in getCameraPosition.
      Location result = (Location)ParcelUtil.readParcelable(reply, Location.CREATOR);
      reply.recycle();
      return result;
   }

   @Override
   public final void setLocationSource(LocationSource source) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, source);
      transactVoid(24, data);
   }

   @Override
   public final MapUiSettingsDelegate getUiSettingsDelegate() throws RemoteException {
      Parcel reply = transactWithReply(25, newRequestParcel());
      // The binder is unwrapped by hand here rather than through a stub's asInterface.
      IBinder binder = reply.readStrongBinder();
      MapUiSettingsDelegate result;
      // A null binder in the reply yields a null result instead of a proxy around nothing.
      if (binder == null) {
         result = null;
      } else {
         // queryLocalInterface returns the object itself when it lives in this process; the
         // instanceof check also rejects a local object of another type, in which case the binder
         // is wrapped in a MapUiSettingsDelegateProxy and calls go over IPC.
         IInterface iin = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
         result = iin instanceof MapUiSettingsDelegate ? (MapUiSettingsDelegate)iin : new MapUiSettingsDelegateProxy(binder);
      }
      reply.recycle();
      return result;
   }

   @Override
   public final ProjectionDelegate getProjection() throws RemoteException {
      Parcel reply = transactWithReply(26, newRequestParcel());
      IBinder binder = reply.readStrongBinder();
      ProjectionDelegate result;
      if (binder == null) {
         result = null;
      } else {
         // Same unwrapping as getUiSettingsDelegate, using the projection descriptor and
         // ProjectionDelegateProxy as the fallback.
         IInterface iin = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
         result = iin instanceof ProjectionDelegate ? (ProjectionDelegate)iin : new ProjectionDelegateProxy(binder);
      }
      reply.recycle();
      return result;
   }

   @Override
   public final void setOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(27, data);
   }

   @Override
   public final void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(29, data);
   }

   @Override
   public final void setOnMarkerClickListener(MarkerInfoWindowClickDelegate listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(30, data);
   }

   @Override
   public final void setOnPolylineDragListener(OnMarkerDragListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(31, data);
   }

   @Override
   public final void setOnInfoWindowAdapter(OnInfoWindowAdapter listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(32, data);
   }

   @Override
   public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(83, data);
   }

   @Override
   public final void setOnMarkerDragListenerCompat(MarkerListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(84, data);
   }

   @Override
   public final void setCircleListener(CircleListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(85, data);
   }

   @Override
   public final void setMapEventListener(MapEventListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(86, data);
   }

   @Override
   public final void setOnPolygonClickListener(OnPolygonClickListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(36, data);
   }

   @Override
   public final void setOnPolylineClickListener(MyLocationButtonClickDelegate listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(37, data);
   }

   @Override
   public final void setPadding(int left, int top, int right, int bottom) throws RemoteException {
      // Four ints are written in the order left, top, right, bottom; setPadding(0, 120, 0, 0)
      // sends 0, 120, 0, 0, and swapping writes would shift which edge the remote side pads.
      Parcel data = newRequestParcel();
      data.writeInt(left);
      data.writeInt(top);
      data.writeInt(right);
      data.writeInt(bottom);
      transactVoid(39, data);
   }

   @Override
   public final boolean isMyLocationEnabled() throws RemoteException {
      Parcel reply = transactWithReply(40, newRequestParcel());
      boolean result = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final void setMyLocationEnabled(boolean enabled) throws RemoteException {
      Parcel data = newRequestParcel();
      // setMyLocationEnabled (code 41) and setFeatureEnabled (code 51) share the 1/0 encoding, but
      // they target separate remote operations.
      data.writeInt(enabled ? 1 : 0);
      transactVoid(41, data);
   }

   @Override
   public final void setFeatureEnabled(boolean enabled) throws RemoteException {
      Parcel data = newRequestParcel();
      data.writeInt(enabled ? 1 : 0);
      transactVoid(51, data);
   }

   @Override
   public final void setOnMapLoadedCallback(OnMapLoadedCallback listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(42, data);
   }

   @Override
   public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(45, data);
   }

   @Override
   public final int getMapTypeResource() throws RemoteException {
      Parcel reply = transactWithReply(114, newRequestParcel());
      int result = reply.readInt();
      reply.recycle();
      return result;
   }

   @Override
   public final void onPause() throws RemoteException {
      // Lifecycle calls are forwarded one to one under their own codes, such as onPause (102),
      // onResume (55) and onDestroy (101). The proxy does not check their order, so the caller
      // must send them in the host's lifecycle order.
      transactVoid(102, newRequestParcel());
   }

   @Override
   public final boolean isMyLocationButtonEnabled() throws RemoteException {
      Parcel reply = transactWithReply(59, newRequestParcel());
      boolean result = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return result;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) throws RemoteException {
      Parcel data = newRequestParcel();
      // The bundle is sent as a parcelable, and the reply may carry state that is written back
      // into that same bundle.
      ParcelUtil.writeParcelable(data, savedInstanceState);
      Parcel reply = transactWithReply(60, data);
      // The reply starts with an int flag. Only when it is non-zero is the caller's bundle
      // refilled in place from the rest of the reply, so the caller sees the update through the
      // object it passed in.
      if (reply.readInt() != 0) {
         savedInstanceState.readFromParcel(reply);
      }

      reply.recycle();
   }

   @Override
   public final void setMapStyle(String styleJson) throws RemoteException {
      Parcel data = newRequestParcel();
      // The style string is written as is; Parcel.writeString also accepts null.
      data.writeString(styleJson);
      transactVoid(61, data);
   }

   @Override
   public final void onSaveInstanceState(Bundle savedInstanceState) throws RemoteException {
      Parcel data = newRequestParcel();
      // Unlike onCreate, nothing is read back, so changes the remote side makes to the state are
      // not copied into the caller's bundle by this call.
      ParcelUtil.writeParcelable(data, savedInstanceState);
      transactVoid(54, data);
   }

   @Override
   public final void onStart() throws RemoteException {
      transactVoid(56, newRequestParcel());
   }

   @Override
   public final void onStop() throws RemoteException {
      transactVoid(57, newRequestParcel());
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      transactVoid(58, newRequestParcel());
   }

   @Override
   public final void getMapAsync(OnMapReadyCallback callback) throws RemoteException {
      Parcel data = newRequestParcel();
      // Readiness is signalled later through the callback interface; this call itself returns
      // nothing.
      ParcelUtil.writeInterface(data, callback);
      transactVoid(53, data);
   }

   @Override
   public final void onResume() throws RemoteException {
      transactVoid(55, newRequestParcel());
   }

   @Override
   public final void onDestroy() throws RemoteException {
      transactVoid(101, newRequestParcel());
   }

   @Override
   public final void setOnGroundOverlayDragListener(SnapshotReadyCallback listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(71, data);
   }

   @Override
   public final void setMaxZoomPreference(float preference) throws RemoteException {
      Parcel data = newRequestParcel();
      data.writeFloat(preference);
      transactVoid(93, data);
   }

   @Override
   public final void onAttach() throws RemoteException {
      transactVoid(82, newRequestParcel());
   }

   @Override
   public final void onRestoreInstanceState(Bundle savedInstanceState) throws RemoteException {
      Parcel data = newRequestParcel();
      // Restored state is sent one way under code 81, with no reply read, in contrast to
      // onCreate's round trip.
      ParcelUtil.writeParcelable(data, savedInstanceState);
      transactVoid(81, data);
   }

   @Override
   public final void setOnCircleClickListener(OnCircleClickListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(80, data);
   }

   @Override
   public final void animateCameraWithCallback(SnapshotReadyCallback callback, IObjectWrapper cameraUpdate) throws RemoteException {
      Parcel data = newRequestParcel();
      // The callback is written before the camera update here, the reverse of
      // animateCameraWithDuration, so each method must keep its own order.
      ParcelUtil.writeInterface(data, callback);
      ParcelUtil.writeInterface(data, cameraUpdate);
      transactVoid(38, data);
   }

   @Override
   public final void setOnTileOverlayClickListener(CircleClickDelegate listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(89, data);
   }

   @Override
   public final boolean setOnCameraMoveListener(MapStyleOptions options) throws RemoteException {
      Parcel data = newRequestParcel();
      // Despite its name, this sends MapStyleOptions under code 91 and returns the remote's int
      // reply as a boolean, non-zero meaning true.
      ParcelUtil.writeParcelable(data, options);
      Parcel reply = transactWithReply(91, data);
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
   }

   @Override
   public final void setOnMapLoadingStateListener(PolylineClickListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(87, data);
   }

   @Override
   public final void stopAnimation() throws RemoteException {
      transactVoid(94, newRequestParcel());
   }

   @Override
   public final void setOnIndoorStateChangeListener(MapCapabilitiesListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      // Codes 110 and 111 both take a MapCapabilitiesListener, but they are separate
      // registrations; setting one does not set the other.
      transactVoid(110, data);
   }

   @Override
   public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) throws RemoteException {
      Parcel data = newRequestParcel();
      // The bounds travel as a parcelable; how a null value is encoded is left to
      // ParcelUtil.writeParcelable.
      ParcelUtil.writeParcelable(data, bounds);
      transactVoid(95, data);
   }

   @Override
   public final void setOnCameraMoveStartedListener(CameraMoveStartedListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(96, data);
   }

   @Override
   public final void setOnInfoWindowLongClickListener(StreetViewReadyDelegate listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(97, data);
   }

   @Override
   public final void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(98, data);
   }

   @Override
   public final void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(99, data);
   }

   @Override
   public final void setMapStateListener(MapStateListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(107, data);
   }

   @Override
   public final FeatureLayerDelegate addGroundOverlay(StringPair pair) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeParcelable(data, pair);
      Parcel reply = transactWithReply(112, data);
      FeatureLayerDelegate result = FeatureLayerDelegateStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final void setOnMyLocationClickListener(MapCapabilitiesListener listener) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeInterface(data, listener);
      transactVoid(111, data);
   }

   @Override
   public final IndoorBuildingDelegate getIndoorBuilding(CircleOptions options) throws RemoteException {
      Parcel data = newRequestParcel();
      ParcelUtil.writeParcelable(data, options);
      Parcel reply = transactWithReply(35, data);
      IndoorBuildingDelegate result = IndoorBuildingDelegateStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}
