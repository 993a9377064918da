package app.location4;

import android.Manifest.permission;
import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import annotation.AnyOfPermissions;
import annotation.Nullable2;

/**
 * Location operations that run through a {@link GoogleApiClient} and report their outcome as a
 * {@link PendingResult}.
 */
@Deprecated
public interface FusedLocationApi {

    /**
     * Deprecated key. Its value matches FusedLocationClient.MOCK_LOCATION_EXTRA, so change both
     * together. Anything that reads the extra matches on this exact string. In this interface,
     * every request, mock and availability method requires coarse or fine location permission. The
     * removal and flush methods do not carry that annotation. Updates requested with a
     * PendingIntent, a ScreenEffect or an ActionFlags are each removed through the overload or
     * method that takes the same type. For ActionFlags that method is
     * removeLocationUpdatesCallback, not removeLocationUpdates. Every Looper here is NonNull,
     * unlike the Looper overloads in FusedLocationClient, which accept null. Results arrive as a
     * PendingResult of Status rather than a Task.
     */
    @NonNull
    @Deprecated
    String MOCK_LOCATION_EXTRA = "mockLocation";

    /**
     * Deprecated action string. It is matched by exact value, so changing it breaks anything that
     * compares against it. It has no counterpart in FusedLocationClient.
     */
    @NonNull
    @Deprecated
    String LOCATION_ACTION = "com.google.android.location.LOCATION";

    /**
     * Returns the most recent location, or null.
     *
     * @param client the client used for the call.
     */
    @AnyOfPermissions(anyOf = {
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    })
    @Nullable2
    Location getLastLocation(@NonNull GoogleApiClient client);

    /** Returns availability of location services, or null. */
    @AnyOfPermissions(anyOf = {
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    })
    @Nullable2
    LocationAvailability getLocationAvailability(@NonNull GoogleApiClient client);

    /**
     * Requests location updates with the specified request.
     *
     * @param client the client used for the call.
     * @param request the request for location
     * @param callbackIntent used to issue callbacks.
     * @return a {@link PendingResult} to deliver the result of the request.
     */
    @AnyOfPermissions(anyOf = {
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    })
    @NonNull
    PendingResult<Status> requestLocationUpdates(
            @NonNull GoogleApiClient client,
            @NonNull LocationRequest request,
            @NonNull PendingIntent callbackIntent);

    /**
     * Requests location updates with the specified request.
     *
     * @param client the client used for the call.
     * @param request the request for location
     * @param listener used to issue callbacks.
     */
    @AnyOfPermissions(anyOf = {
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    })
    @NonNull
    PendingResult<Status> requestLocationUpdates(
            @NonNull GoogleApiClient client,
            @NonNull LocationRequest request,
            @NonNull ScreenEffect listener);

    /**
     * Requests location updates with the specified request.
     *
     * @param client the client used for the call.
     * @param request the request for location
     * @param listener used to issue callbacks.
     * @param looper Looper whose message queue delivers the callbacks.
     */
    @AnyOfPermissions(anyOf = {
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    })
    @NonNull
    PendingResult<Status> requestLocationUpdates(
            @NonNull GoogleApiClient client,
            @NonNull LocationRequest request,
            @NonNull ScreenEffect listener,
            @NonNull Looper looper);

    /**
     * Requests location updates with the specified request.
     *
     * @param client the client used for the call.
     * @param request the request for location
     * @param listener used to issue callbacks.
     * @param looper Looper whose message queue delivers the callbacks.
     */
    @AnyOfPermissions(anyOf = {
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    })
    @NonNull
    PendingResult<Status> requestLocationUpdates(
            @NonNull GoogleApiClient client,
            @NonNull LocationRequest request,
            @NonNull ActionFlags listener,
            @NonNull Looper looper);

    /**
     * Removes location updates for the specified PendingIntent.
     *
     * @param client the client used for the call.
     * @param callbackIntent The PendingIntent used in the request.
     * @return a {@link PendingResult} to deliver the result of the request.
     */
    @NonNull
    PendingResult<Status> removeLocationUpdates(
            @NonNull GoogleApiClient client, @NonNull PendingIntent callbackIntent);

    /**
     * Removes location updates for the specified listener.
     *
     * @param client the client used for the call.
     * @param listener the registered listener.
     * @return a {@link PendingResult} to deliver the result of the request.
     */
    @NonNull
    PendingResult<Status> removeLocationUpdates(
            @NonNull GoogleApiClient client, @NonNull ScreenEffect listener);

    /**
     * Removes location updates for the specified {@link ActionFlags}.
     *
     * @param client the client used for the call.
     * @param listener the registered {@link ActionFlags}.
     * @return a {@link PendingResult} to deliver the result of the request.
     */
    @NonNull
    PendingResult<Status> removeLocationUpdatesCallback(
            @NonNull GoogleApiClient client, @NonNull ActionFlags listener);

    /**
     * Sets the mock location to be used.
     *
     * @param client the client used for the call.
     * @param mockLocation the mock location to use
     * @return a {@link PendingResult} to deliver the result of the request.
     */
    @AnyOfPermissions(anyOf = {
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    })
    @NonNull
    PendingResult<Status> setMockLocation(@NonNull GoogleApiClient client, @NonNull Location mockLocation);

    /**
     * Sets whether the mock location is being used or not.
     *
     * @param client the client used for the call.
     * @param isMockMode {@code true} if the mock location should be used
     * @return a {@link PendingResult} to deliver the result of the request.
     */
    @AnyOfPermissions(anyOf = {
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    })
    @NonNull
    PendingResult<Status> setMockMode(@NonNull GoogleApiClient client, boolean isMockMode);

    /**
     * Flushes pending locations.
     *
     * @param client the client used for the call.
     * @return a {@link PendingResult} to deliver the result of the request.
     */
    @NonNull
    PendingResult<Status> flushLocations(@NonNull GoogleApiClient client);
}
