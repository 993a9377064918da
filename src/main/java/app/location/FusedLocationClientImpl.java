/*
 * Implements the fused location API on top of a GoogleApiClient. Each call that returns a
 * PendingResult wraps its arguments in an operation object and passes it to
 * googleApiClient.execute, which supplies the PendingResult. Listener and callback registrations
 * first bind the listener to a Looper through a ListenerHolder, so notifications are posted to
 * that Looper's thread. getLastLocation and getLocationAvailability instead block: they take the
 * LocationServiceClient registered under LocationApi.CLIENT_KEY, start a request that completes a
 * TaskCompletionSource, and wait on a latch for up to 30 seconds. newCompletionSource connects a
 * Task to a ResultHolder for callers that expect that style.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import app.signin.Preconditions;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class FusedLocationClientImpl implements FusedLocationProviderApi {

    public FusedLocationClientImpl() {
    }

    @RequiresPermission(anyOf = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    })
    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest	locationRequest, PendingIntent callbackIntent) {
        // Updates are delivered to callbackIntent rather than to a listener, so this variant needs
        // no Looper.
        return googleApiClient.execute(new RequestUpdatesIntentOperation(this, googleApiClient, callbackIntent, locationRequest));
    }

    @Override
    public  PendingResult<Status> removeLocationUpdates(GoogleApiClient googleApiClient,  PendingIntent callbackIntent) {
        return googleApiClient.execute(new RemoveUpdatesIntentOperation(this, googleApiClient, callbackIntent));
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient googleApiClient, LocationCallback listener) {
        return googleApiClient.execute(new RemoveCallbackOperation(this, googleApiClient, listener));
    }

    @Override
    public  PendingResult<Status> setMockMode(GoogleApiClient googleApiClient, boolean isMockMode) {
        return googleApiClient.execute(new SetMockModeOperation(this, googleApiClient, isMockMode));
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient googleApiClient, LocationListener listener) {
        return googleApiClient.execute(new RemoveListenerOperation(this, googleApiClient, listener));
    }


    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationCallback listener, Looper looper) {
        // A null looper falls back to the calling thread's Looper; a thread that has none leaves
        // myLooper null, and the null check rejects it here.
        if(looper == null) {
            looper = Looper.myLooper();
            Preconditions.checkNotNull(looper, "invalid null looper");
        }
        // The holder pairs the listener with the looper, and the simple class name is passed as
        // the listener type label.
        ListenerHolder<LocationCallback> holder = ListenerHolders.createListenerHolder(listener, looper, LocationCallback.class.getSimpleName());
        return googleApiClient.execute(new RequestCallbackOperation(this, googleApiClient, holder, locationRequest));
    }

    @Override
    public PendingResult<Status> setMockLocation(GoogleApiClient googleApiClient, Location mockLocation) {
        return googleApiClient.execute(new LocationDeliveryOp(this, googleApiClient, mockLocation));
    }

    @Override
    public  PendingResult<Status> flushLocations(GoogleApiClient googleApiClient) {
        // Unlike the other operations, the flush operation gets only the client, not this API
        // object.
        return googleApiClient.execute(new FlushLocationsOperation(googleApiClient));
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public Location getLastLocation(GoogleApiClient googleApiClient) {
        // The argument check runs first, so a null client fails here rather than at the getClient
        // call below.
        Preconditions.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");
        // The cast requires the client registered under CLIENT_KEY to be a LocationServiceClient;
        // any other type throws ClassCastException.
        LocationServiceClient locationManager = (LocationServiceClient) googleApiClient.getClient(LocationApi.CLIENT_KEY);
        // The AtomicReference carries the value from the thread that completes the task back to
        // this waiting caller.
        final AtomicReference<Location> locationResult = new AtomicReference<>();

        // Use CountDownLatch for synchronous operation
        final CountDownLatch latch = new CountDownLatch(1);

        TaskCompletionSource<Location> locationCompletionSrc = new TaskCompletionSource<>();
        // Built with no options, so only the builder's defaults apply to the request.
        LastLocationRequest request = new LastLocationRequest.Builder().build();

        try {
            locationManager.requestCurrentLocation(request, locationCompletionSrc);
        } catch (Exception e) {
            // Any exception while starting the request, checked or unchecked, yields null instead
            // of reaching the caller.
            return null;
        }

        // Adding the listener after the request started is fine: Task also runs listeners added
        // after completion. It runs them on the completing thread, so a main-thread caller waiting
        // on the latch still sees completion.
        locationCompletionSrc.getTask().addOnCompleteListener(Runnable::run, new LocationLatchListener(locationResult, latch));

        // 30 seconds timeout
        if (LatchAwaiter.await(latch, 30, TimeUnit.SECONDS)) {
            // Reached only after the listener counted the latch down; whatever it stored is
            // returned, and null if it stored nothing.
            return locationResult.get();
        } else {
            // After 30 seconds without completion the caller gets null; the code issues no cancel
            // for the request that is still pending.
            return null;
        }
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationListener listener, Looper looper) {
        if(looper == null) {
            looper = Looper.myLooper();
            Preconditions.checkNotNull(looper, "invalid null looper");
        }

        ListenerHolder<LocationListener> holder = ListenerHolders.createListenerHolder(listener, looper, LocationListener.class.getSimpleName());
        return googleApiClient.execute(new RequestListenerOperation(this, googleApiClient, holder, locationRequest));
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public LocationAvailability getLocationAvailability(GoogleApiClient googleApiClient) {
        Preconditions.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");
        LocationServiceClient locationManager = (LocationServiceClient) googleApiClient.getClient(LocationApi.CLIENT_KEY);
        final AtomicReference<LocationAvailability> availabilityResult = new AtomicReference<>();

        // Use CountDownLatch for synchronous operation
        final CountDownLatch latch = new CountDownLatch(1);

        TaskCompletionSource<LocationAvailability> availabilityCompletionSrc = new TaskCompletionSource<>();
        try {
            // Only RemoteException is caught here, unlike getLastLocation, so a runtime exception
            // from starting the request propagates to the caller.
            locationManager.requestLocationAvailability(LocationRequestFactory.create(), availabilityCompletionSrc);
        } catch (RemoteException e) {
            return null;
        }

        // Runnable::run executes the listener on whatever thread completes the task, so the latch
        // can be released even while the calling thread is blocked waiting.
        availabilityCompletionSrc.getTask().addOnCompleteListener(Runnable::run, new AvailabilityListener(availabilityResult, latch));

        // 30 seconds timeout
        if (LatchAwaiter.await(latch, 30, TimeUnit.SECONDS)) {
            return availabilityResult.get();
        } else {
            return null;
        }
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationListener listener) {
        // This overload always uses the calling thread's Looper, so it must be called from a
        // thread that has one.
        Looper defaultLooper = Looper.myLooper();
        Preconditions.checkNotNull(defaultLooper, "invalid null looper");

        ListenerHolder<LocationListener> holder = ListenerHolders.createListenerHolder(listener, defaultLooper, LocationListener.class.getSimpleName());
        return googleApiClient.execute(new RequestListenerOperation(this, googleApiClient, holder, locationRequest));

    }

    /**
     * The completion listener is attached before the source is returned, so whoever completes the
     * task also passes the outcome to resultHolder; with no executor given, Task runs that
     * listener on the main thread.
     */
    public static TaskCompletionSource newCompletionSource(BaseImplementation.ResultHolder resultHolder) {
        final TaskCompletionSource source = new TaskCompletionSource();
        source.getTask().addOnCompleteListener(new CompletionListener(resultHolder));
        return source;
    }

    public FusedLocationClientImpl(int i) {
    }
}
