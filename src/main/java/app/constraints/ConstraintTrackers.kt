/*
 * Holds the trackers for charging, battery-not-low, network state and storage-not-low. Each one a
 * caller does not pass in is built from the application context and the shared task executors.
 * @JvmOverloads lets Java callers leave out trailing trackers.
 */
package app.constraints

import android.content.Context
import executors.TaskExecutors
import androidx.annotation.RestrictTo
import marker.NetworkState

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ConstraintTrackers @JvmOverloads constructor(
    context: Context,
    taskExecutor: TaskExecutors,
    val batteryChargingTracker: Tracker<Boolean>
    = BatteryChargingTracker(context.applicationContext, taskExecutor),
    val batteryNotLowTracker: BatteryNotLowTracker
    = BatteryNotLowTracker(context.applicationContext, taskExecutor),
    val networkStateTracker: Tracker<NetworkState>
    = NetworkStateTracker.create(context.applicationContext, taskExecutor),
    val storageNotLowTracker: Tracker<Boolean>
    = StorageNotLowTracker(context.applicationContext, taskExecutor)
)
