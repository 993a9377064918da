package update

/**
 * Receives the app's version code together with its build flavor.
 */
interface AnalyticsTracker {
    /**
     * @param versionCode the app's version code
     * @param flavor      the build flavor
     */
    fun onVersionChanged(versionCode: Int, flavor: String)
}
