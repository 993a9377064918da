/*
 * Client-side binder proxy for the location manager service: every method packs its arguments into
 * a fresh request parcel and sends it under a fixed integer transaction code. The void methods
 * call transact and read nothing back. The four methods that return a value call transactAndRead,
 * take one object from the reply parcel and recycle that reply before returning. Arguments must be
 * written in exactly the order and form the remote side reads them, and the compiler cannot catch
 * a mismatch. Request objects, receivers and PendingIntents go through writeParcelable, while
 * callbacks and listeners go through writeBinder.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import cancellation.CancellationHandle;
import app.location4.ActivityTransitionRequest;
import locationapi.ActivityUpdateRequest;
import app.location4.CurrentLocationRequest;
import locationapi.GeofencingRequest;
import locationapi.LastLocationRequest;
import app.location4.LocationRequestInternal;
import locationapi.LocationSettingsRequest;
import app.location4.SleepSegmentRequest;

public final class LocationManagerServiceProxy extends ServiceProxy implements ILocationService {
    public LocationManagerServiceProxy(IBinder iBinder) {
        // The descriptor string is handed to ServiceProxy and names the remote interface, so it
        // must match the interface name the service expects.
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void requestLocationUpdates(LocationReceiver receiver, LocationRequest locationRequest, k_2 statusCallback)
            throws RemoteException {
        // Order for code 88 is receiver, then request, then status callback, and the remote side
        // reads these fields by position.
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, receiver);
        ParcelHelper.writeParcelable(obtainRequestParcel, locationRequest);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        // No reply parcel is read here, so the status callback written above is the only return
        // path this method offers.
        transact(88, obtainRequestParcel);
    }

    @Override
    public final void updateLocationRequest(UpdateRegistration registration) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The whole registration travels as a single parcelable under code 59, with nothing else
        // in the request.
        ParcelHelper.writeParcelable(obtainRequestParcel, registration);
        transact(59, obtainRequestParcel);
    }

    @Override
    public final void requestActivityUpdates(long j, boolean z, PendingIntent pendingIntent) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The long j is written before the flag int so the remote reader sees them in that order.
        obtainRequestParcel.writeLong(j);
        int i = ParcelHelper.FLAGS;
        // The flag is always sent as true, whatever is passed in
        obtainRequestParcel.writeInt(1);
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        transact(5, obtainRequestParcel);
    }

    @Override
    public final void setMockLocation(Location location) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Only the location is sent. The variant with a callback uses code 85, so the two are
        // separate remote calls rather than one call with an optional argument.
        ParcelHelper.writeParcelable(obtainRequestParcel, location);
        transact(13, obtainRequestParcel);
    }

    @Override
    public final void requestActivityUpdatesWithCallback(ActivityUpdateRequest activityUpdateRequest,
            PendingIntent pendingIntent, k_2 statusCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The request comes first, then the PendingIntent, then the status callback binder, under
        // code 70.
        ParcelHelper.writeParcelable(obtainRequestParcel, activityUpdateRequest);
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(70, obtainRequestParcel);
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest settingsRequest, SettingsCallback settingsCallback,
            String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The settings request is written before the callback binder, matching the order the
        // remote side reads.
        ParcelHelper.writeParcelable(obtainRequestParcel, settingsRequest);
        ParcelHelper.writeBinder(obtainRequestParcel, settingsCallback);
        obtainRequestParcel.writeString(null);
        transact(63, obtainRequestParcel);
    }

    @Override
    public final void removeActivityTransitionUpdates(PendingIntent pendingIntent, k_2 statusCallback)
            throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Removal sends only the PendingIntent and a status callback, with no request object.
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(69, obtainRequestParcel);
    }

    @Override
    public final void setMockLocationWithCallback(Location location, k_2 statusCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, location);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(85, obtainRequestParcel);
    }

    @Override
    public final CancellationHandle registerLocationRequestForReceiver(LocationRequestInternal locationRequestInternal,
            LocationReceiver receiver) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // This registration sends a receiver as a parcelable under code 92, whereas
        // registerLocationRequest sends a result callback as a binder under code 87.
        ParcelHelper.writeParcelable(obtainRequestParcel, locationRequestInternal);
        ParcelHelper.writeParcelable(obtainRequestParcel, receiver);
        Parcel transactAndRead = transactAndRead(92, obtainRequestParcel);
        // The reply holds one strong binder, and the CancellationHandle Stub wraps it as an
        // interface.
        CancellationHandle handle = CancellationHandle.Stub.asInterface(transactAndRead.readStrongBinder());
        // The reply is recycled only after readStrongBinder has run, because recycling first would
        // discard the data the handle is read from.
        transactAndRead.recycle();
        return handle;
    }

    @Override
    public final CancellationHandle registerLocationRequest(LocationRequestInternal locationRequestInternal,
            LocationResultCallback resultCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, locationRequestInternal);
        ParcelHelper.writeBinder(obtainRequestParcel, resultCallback);
        Parcel transactAndRead = transactAndRead(87, obtainRequestParcel);
        CancellationHandle handle = CancellationHandle.Stub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return handle;
    }

    @Override
    public final void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest,
            k_2 statusCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Unlike the activity-transition call, the PendingIntent goes before the request object
        // here, so the two orders must not be swapped.
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        ParcelHelper.writeParcelable(obtainRequestParcel, sleepSegmentRequest);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(79, obtainRequestParcel);
    }

    @Override
    public final void getLastLocationForReceiver(LastLocationRequest lastLocationRequest, LocationReceiver receiver)
            throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Nothing is returned here, and the location request is paired with the receiver under
        // code 91.
        ParcelHelper.writeParcelable(obtainRequestParcel, lastLocationRequest);
        ParcelHelper.writeParcelable(obtainRequestParcel, receiver);
        transact(91, obtainRequestParcel);
    }

    @Override
    public final void setMockModeWithCallback(boolean z, k_2 statusCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        int i = ParcelHelper.FLAGS;
        // The boolean is encoded as an int, so setMockModeWithCallback(true, cb) writes 1 and then
        // the callback binder under code 84, while false writes 0.
        obtainRequestParcel.writeInt(z ? 1 : 0);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(84, obtainRequestParcel);
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent,
            GeofenceCallback geofenceCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // addGeofences and addGeofencesWithCallback write the same first two arguments, but this
        // one pairs them with a geofence callback under code 57 and the other with a status
        // callback under code 97.
        ParcelHelper.writeParcelable(obtainRequestParcel, geofencingRequest);
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        ParcelHelper.writeBinder(obtainRequestParcel, geofenceCallback);
        transact(57, obtainRequestParcel);
    }

    @Override
    public final void getCurrentLocationForReceiver(CurrentLocationRequest currentLocationRequest,
            LocationReceiver receiver) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The receiver form of the current-location request uses code 90, and the result-callback
        // form below uses code 82.
        ParcelHelper.writeParcelable(obtainRequestParcel, currentLocationRequest);
        ParcelHelper.writeParcelable(obtainRequestParcel, receiver);
        transact(90, obtainRequestParcel);
    }

    @Override
    public final void updateListenerRegistration(ListenerRegistration listenerRegistration) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The listener registration is sent alone as one parcelable under code 75.
        ParcelHelper.writeParcelable(obtainRequestParcel, listenerRegistration);
        transact(75, obtainRequestParcel);
    }

    @Override
    public final void removeActivityUpdatesWithCallback(PendingIntent pendingIntent, k_2 statusCallback)
            throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // This is the callback form of activity-update removal (code 73). removeActivityUpdates
        // sends the PendingIntent alone under code 6.
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(73, obtainRequestParcel);
    }

    @Override
    public final void addGeofencesWithCallback(GeofencingRequest geofencingRequest, PendingIntent pendingIntent,
            k_2 statusCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, geofencingRequest);
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(97, obtainRequestParcel);
    }

    @Override
    public final void getCurrentLocation(CurrentLocationRequest currentLocationRequest,
            LocationResultCallback resultCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Here the result callback is written as a binder, unlike the receiver form above, which
        // writes a parcelable.
        ParcelHelper.writeParcelable(obtainRequestParcel, currentLocationRequest);
        ParcelHelper.writeBinder(obtainRequestParcel, resultCallback);
        transact(82, obtainRequestParcel);
    }

    @Override
    public final void registerStatusListener(StatusListener statusListener) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Only the listener binder is written, with no request object.
        ParcelHelper.writeBinder(obtainRequestParcel, statusListener);
        transact(95, obtainRequestParcel);
    }

    @Override
    public final LocationAvailability getLocationAvailability(String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Parcel.writeString accepts null, so a null str is still sent as a valid string slot.
        obtainRequestParcel.writeString(str);
        Parcel transactAndRead = transactAndRead(34, obtainRequestParcel);
        // The reply is decoded with LocationAvailability.CREATOR, then recycled before the value
        // is returned.
        LocationAvailability locationAvailability = (LocationAvailability) ParcelHelper.readParcelable(transactAndRead, LocationAvailability.CREATOR);
        transactAndRead.recycle();
        return locationAvailability;
    }

    @Override
    public final void removeActivityUpdates(PendingIntent pendingIntent) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        transact(6, obtainRequestParcel);
    }

    @Override
    public final void removeLocationUpdates(LocationReceiver receiver, k_2 statusCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The receiver is written before the status callback, the same order used when registering
        // with code 88.
        ParcelHelper.writeParcelable(obtainRequestParcel, receiver);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(89, obtainRequestParcel);
    }

    @Override
    public final void removeGeofences(GeofenceRemovalRequest removalRequest, GeofenceCallback geofenceCallback)
            throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The removal request precedes the geofence callback. The status-callback variant sends
        // the same request under code 98.
        ParcelHelper.writeParcelable(obtainRequestParcel, removalRequest);
        ParcelHelper.writeBinder(obtainRequestParcel, geofenceCallback);
        transact(74, obtainRequestParcel);
    }

    @Override
    public final void setMockMode(boolean z) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        int i = ParcelHelper.FLAGS;
        // The boolean is encoded the same way as in setMockModeWithCallback (1 or 0), but under
        // code 12 and with no callback.
        obtainRequestParcel.writeInt(z ? 1 : 0);
        transact(12, obtainRequestParcel);
    }

    @Override
    public final void requestActivityTransitionUpdates(ActivityTransitionRequest activityTransitionRequest,
            PendingIntent pendingIntent, k_2 statusCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The order is request, then PendingIntent, then status callback, under code 72.
        ParcelHelper.writeParcelable(obtainRequestParcel, activityTransitionRequest);
        ParcelHelper.writeParcelable(obtainRequestParcel, pendingIntent);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(72, obtainRequestParcel);
    }

    @Override
    public final void registerAvailabilityListener(AvailabilityListener availabilityListener) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // Only the availability listener binder is sent, under code 67.
        ParcelHelper.writeBinder(obtainRequestParcel, availabilityListener);
        transact(67, obtainRequestParcel);
    }

    @Override
    public final void removeGeofencesWithCallback(GeofenceRemovalRequest removalRequest, k_2 statusCallback)
            throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The removal request goes before the status callback, the same layout as removeGeofences
        // but with a different callback type.
        ParcelHelper.writeParcelable(obtainRequestParcel, removalRequest);
        ParcelHelper.writeBinder(obtainRequestParcel, statusCallback);
        transact(98, obtainRequestParcel);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // Nothing is written beyond what obtainRequestParcel already holds. The reply is decoded
        // with Location.CREATOR and recycled before the location is returned.
        Parcel transactAndRead = transactAndRead(7, obtainRequestParcel());
        Location location = (Location) ParcelHelper.readParcelable(transactAndRead, Location.CREATOR);
        transactAndRead.recycle();
        return location;
    }
}
