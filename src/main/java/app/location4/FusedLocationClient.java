package app.location4;

import android.Manifest.permission;
import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import annotation.AnyOfPermissions;
import annotation.Nullable2;

/**
 * Task based access to location: last and current locations, location updates through
 * listeners, callbacks or pending intents, and mock locations.
 */
public interface FusedLocationClient extends HasApiKey<Api.ApiOptions.NoOptions> {

  /**
   * Same key and value as FusedLocationApi.MOCK_LOCATION_EXTRA. Change both together.
   */
  @NonNull @Deprecated String MOCK_LOCATION_EXTRA = "mockLocation";

  /**
   * Deprecated key, read by exact string.
   */
  @NonNull @Deprecated String VERTICAL_ACCURACY_EXTRA = "verticalAccuracy";

  /** Returns the most recent location currently available. */
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  @NonNull
  Task<Location> getLastLocationTask();

  /** Returns availability of location services. */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<LocationAvailability> getLocationAvailabilityTask();

  /** Requests location updates with the specified request. */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Void> requestLocationUpdates(
      @NonNull LocationRequest request, @NonNull ActionFlags listener, @Nullable2 Looper looper);

 /**
  * Takes an Executor instead of a Looper. Unlike the Looper overloads, which accept a null looper,
  * the executor here may not be null.
  */
 @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull Executor executor,
      @NonNull ActionFlags callback);

  /** Requests location updates with the specified request. */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Void> requestLocationUpdates(
      @NonNull LocationRequest request,
      @NonNull Executor executor,
      @NonNull ScreenEffect listener);

  /** Requests location updates with the specified request. */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Void> requestLocationUpdates(
      @NonNull LocationRequest request,
      @NonNull ScreenEffect listener,
      @Nullable2 Looper looper);

  /**
   * Deprecated overload taking FareRuleDto and NewsEntity, and it carries no permission
   * annotation. Its removal counterpart is removeLocationUpdates(NewsEntity).
   */
  @Deprecated
  @NonNull
  Task<Void> requestLocationUpdates(
      @NonNull FareRuleDto locationRequest,
      @NonNull Executor executor,
      @NonNull NewsEntity locationCallback);

  /**
   * Looper variant of the deprecated overload. The looper may be null. Remove with
   * removeLocationUpdates(NewsEntity).
   */
  @Deprecated
  @NonNull
  Task<Void> requestLocationUpdates(
      @NonNull FareRuleDto locationRequest,
      @NonNull NewsEntity locationCallback,
      @Nullable2 Looper looper);

  /**
   * The only removal method here that takes a NewsEntity. Like the other removals, it needs no
   * permission annotation.
   */
  @Deprecated
  @NonNull
  Task<Void> removeLocationUpdates(@NonNull NewsEntity locationCallback);

  /**
   * Updates registered through a PendingIntent are removed with removePendingIntentUpdates, not
   * removeLocationUpdates.
   */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Void> requestLocationUpdates(@NonNull LocationRequest locationRequest, @NonNull PendingIntent pendingIntent);

  /** Removes the updates registered with the given {@link PendingIntent}. */
  @NonNull
  Task<Void> removePendingIntentUpdates(@NonNull PendingIntent pendingIntent);

  /** Removes the updates registered with the given listener. */
  @NonNull
  Task<Void> removeLocationUpdates(@NonNull ScreenEffect listener);

  /** Removes the updates registered with the given {@link ActionFlags}. */
  @NonNull
  Task<Void> removeLocationUpdatesCallbackTask(@NonNull ActionFlags callback);

  /** Sets the mock location to be used. */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Void> setMockLocation(@NonNull Location mockLocation);

  /** Sets whether the mock location is being used or not. */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Void> setMockMode(boolean isMockMode);

  /** Flushes pending locations. */
  @NonNull
  Task<Void> flushLocationsTask();

  /** Gets a location fix for the given request. */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Location> getCurrentLocation(@NonNull CurrentLocationRequest request);

  /** Gets the current location fix with the given priority. */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Location> getCurrentLocation(int priority, @Nullable2 CancellationToken cancellationToken);

  /**
   * Variant taking LocationRequestInternal. The cancellation token may be null, and it requires
   * coarse or fine permission like the other getCurrentLocation overloads.
   */
  @NonNull
  @AnyOfPermissions(anyOf = {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
  Task<Location> getCurrentLocation(
      @NonNull LocationRequestInternal locationRequestInternal,
      @Nullable2 CancellationToken cancellationToken);
}
