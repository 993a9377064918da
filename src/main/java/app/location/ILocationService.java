/*
 * Client-side view of the remote location service's binder interface. Most requests report their
 * outcome through an IStatusCallback, while data comes back through a LocationSink, a
 * LegacyLocationCallback or another callback type. Every method declares RemoteException, so each
 * call can fail when the binder transaction does. Methods marked Deprecated sit beside newer forms
 * that take a request object or callback.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import app.location4.ActivityTransitionRequest;
import app.location4.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import app.location4.SleepSegmentRequest;

public interface ILocationService extends IInterface {
    void setMockMode(boolean enabled, IStatusCallback holder) throws RemoteException;

    @Deprecated
    void setMockLocation(Location location) throws RemoteException;

    void requestLocationUpdates(LocationSink sink, LocationRequest request, IStatusCallback holder) throws RemoteException;

    void requestLocationUpdatesInterval(long interval, boolean fastest, PendingIntent pending) throws RemoteException;

    void requestGeofences(PendingIntentRequest request, PendingIntent pending, IStatusCallback holder) throws RemoteException;

    void requestSettingsCheck(LocationSettingsRequest request, SettingsCallbacks callbacks, String tag) throws RemoteException;

    void removeLocationUpdates(PendingIntent pending, IStatusCallback holder) throws RemoteException;

    void insertLocation(final Location location, final IStatusCallback holder) throws RemoteException;

    /**
     * The location arrives through sink; the returned ICancelToken lets the caller cancel the
     * request before it completes.
     */
    ICancelToken getCurrentLocation(CurrentLocationRequest request, LocationSink sink) throws RemoteException;

    @Deprecated
    ICancelToken getCurrentLocationLegacy(CurrentLocationRequest request, LegacyLocationCallback callback) throws RemoteException;

    void addGeofenceIntent(PendingIntent pending, SleepSegmentRequest request, IStatusCallback holder) throws RemoteException;

    void removeGeofences(RemoveGeofencesRequest request, LocationSink sink) throws RemoteException;

    @Deprecated
    void setMockModeLegacy(boolean enabled) throws RemoteException;

    void getLastLocation(LastLocationRequest request, LocationSink sink) throws RemoteException;

    @Deprecated
    void setInstantLocationSettings(InstantSettingsRequest request) throws RemoteException;

    void removeActivityUpdates(PendingIntent pending) throws RemoteException;

    void removeLocationUpdatesPending(PendingIntent intent, IStatusCallback holder) throws RemoteException;

    void flushLocations(LocationSink sink, IStatusCallback holder) throws RemoteException;

    /**
     * Unlike getLastLocation, the value comes back as the return value of the call, not through a
     * sink.
     */
    @Deprecated
    Location getLastKnownLocation() throws RemoteException;

    /**
     * Answers directly in the call's return value for the given package name rather than through a
     * callback.
     */
    @Deprecated
    LocationAvailability getLocationAvailability(String packageName) throws RemoteException;

    @Deprecated
    void requestGeofencesLegacy(GeofencingRequest geofencingRequest, PendingIntent pending, ActivityTransitionCallback callback) throws RemoteException;

    void requestGeofencesPending(GeofencingRequest geofencingRequest, PendingIntent pending, IStatusCallback holder) throws RemoteException;

    void registerForGeofences(ActivityTransitionRequest request, PendingIntent pending, IStatusCallback holder) throws RemoteException;

    void setFusedProvider(FusedProviderConfig config) throws RemoteException;

    /**
     * Same request type as getLastLocation, but the answer goes to a LegacyLocationCallback
     * instead of a LocationSink.
     */
    @Deprecated
    void getLastLocationLegacy(LastLocationRequest request, LegacyLocationCallback callback) throws RemoteException;

    void registerLocationProvider(LocationProviderRegistration registration) throws RemoteException;

    @Deprecated
    void requestActivityTransitionUpdates(ActivityRecognitionRequest request, ActivityTransitionCallback callback) throws RemoteException;

    void setLastLocationFilter(LastLocationFilter filter) throws RemoteException;

    void requestActivityTransitions(ActivityRecognitionRequest request, IStatusCallback holder) throws RemoteException;
}
