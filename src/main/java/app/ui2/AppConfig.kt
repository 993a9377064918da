/*
 * Holds compile-time build constants and flags; hasAfchSuffix is computed once from the
 * application ID string.
 */
package app.ui2

object AppConfig {
    const val flavor = "acmebus"
    val debugEnabled = false
    val loggingEnabled = false
    const val applicationId = "com.acmebus.android.afc"
    const val versionName = "7.0.16.acmebus.publish 28146"
    const val versionCode = 28146

    val hasAfchSuffix = applicationId.contains(".afch")
}
