package app.bitmap

import com.garratro.billet.clientv2.App

/**
 * The build's constants (debug, flavour, version). The primary and secondary operator builds are
 * the flavours whose config keys end in _reavaya and _metrobus; an internal build is a test build.
 */
interface BuildConfigProvider {
    fun requireVersionCode(): Int

    fun requireApplicationId(): String

    fun isDebug(): Boolean

    fun isTest(): Boolean

    fun isBuildMetrobus(): Boolean

    fun isBuildReaVaya(): Boolean

    fun isBuildSaptcoAll(): Boolean

    fun isBuildApb(): Boolean

    // The names callers read the same values under.
    fun getVersionCode(): Int = requireVersionCode()

    val applicationId: String get() = requireApplicationId()

    fun isDebugBuild(): Boolean = isDebug()

    fun isInternal(): Boolean = isTest()

    val isDevBuild: Boolean get() = isTest()

    fun isLoggingEnabled(): Boolean = isTest()

    fun isPrimaryOperatorBuild(): Boolean = isBuildReaVaya()

    fun isSecondaryOperatorBuild(): Boolean = isBuildMetrobus()

    /**
     * The app's label, as the launcher shows it.
     */
    fun getAppName(): String = App.context().let { it.applicationInfo.loadLabel(it.packageManager).toString() }
}
