package torlavo;

import aggregation.AggregatedDependencies;

/**
 * Aggregated Hilt entry registering the view component builder entry point on the activity component.
 */
@AggregatedDependencies(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint"
)
public class _dagger_hilt_android_internal_managers_ViewComponentManager_ViewComponentBuilderEntryPoint {
}
