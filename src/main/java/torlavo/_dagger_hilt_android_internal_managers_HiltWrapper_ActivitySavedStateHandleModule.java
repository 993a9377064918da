package torlavo;

import aggregation.AggregatedDependencies;

/**
 * Aggregated Hilt entry installing the saved state handle wrapper module into the activity retained component.
 */
@AggregatedDependencies(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule"
)
public class _dagger_hilt_android_internal_managers_HiltWrapper_ActivitySavedStateHandleModule {
}
