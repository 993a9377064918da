package app.hilt

/**
 * What the standard map's bottom sheet shows: loading, the routes list, one route with its stops,
 * a stop's schedule or a vehicle's schedule.
 */
enum class ScreenState {
    LOADING,
    ROUTES,
    ONE_ROUTE,
    SCHEDULE_STOP,
    SCHEDULE_BUS,
}
