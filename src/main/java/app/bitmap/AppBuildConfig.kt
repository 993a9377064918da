/*
 * Holds build flags and identifiers in companion-level fields shared by every instance, filled
 * once and then read through the provider interface. Creating an instance runs init, which calls
 * initialize with this build's values. initialize fills each field only while it is still null, so
 * for each field the first call's value stays and later calls change nothing. The getters read the
 * shared fields with !!.
 */
package app.bitmap

import com.garratro.billet.clientv2.App

class AppBuildConfig : BuildConfigProvider {
  init {
    // This build's values: a release (not debug, not test) of the secondary operator's flavour,
    // version code 28146 as the start screen logs it. An earlier initialize call keeps its own.
    initialize(
      debug = false,
      test = false,
      applicationId = App.context().packageName,
      versionCode = 28146,
      isBuildMetrobus = true,
      isBuildReaVaya = false,
      isBuildSaptcoAll = false,
      isBuildApb = false
    )
  }

  companion object {
    /**
     * Null means "not set yet". Once initialize has run, every field holds a value.
     */
    private var debug: Boolean? = null
    private var test: Boolean? = null
    private var applicationId: String? = null
    private var versionCode: Int? = null
    private var buildMetrobus: Boolean? = null
    private var buildReaVaya: Boolean? = null
    private var buildSaptcoAll: Boolean? = null
    private var buildApb: Boolean? = null

    /**
     * Sets each value only if it has not been set yet
     */
    fun initialize(
      debug: Boolean,
      test: Boolean,
      applicationId: String,
      versionCode: Int,
      isBuildMetrobus: Boolean,
      isBuildReaVaya: Boolean,
      isBuildSaptcoAll: Boolean,
      isBuildApb: Boolean
    ) {
      // Each field is checked on its own, so a field set by an earlier call keeps its value even
      // if the other fields are still null.
      if (this.debug == null) {
        this.debug = debug
      }
      if (this.test == null) {
        this.test = test
      }
      if (this.applicationId == null) {
        this.applicationId = applicationId
      }
      if (this.versionCode == null) {
        this.versionCode = versionCode
      }
      if (buildMetrobus == null) {
        buildMetrobus = isBuildMetrobus
      }
      if (buildReaVaya == null) {
        buildReaVaya = isBuildReaVaya
      }
      if (buildSaptcoAll == null) {
        buildSaptcoAll = isBuildSaptcoAll
      }
      if (buildApb == null) {
        buildApb = isBuildApb
      }
    }
  }

  /**
   * An instance's init always calls initialize with non-null arguments before any getter can run.
   * So these !! reads never see null through an instance.
   */
  override fun requireVersionCode(): Int {
    return versionCode!!
  }

  override fun requireApplicationId(): String {
    return Companion.applicationId!!
  }

  override fun isDebug(): Boolean {
    return debug!!
  }

  override fun isTest(): Boolean {
    return test!!
  }

  override fun isBuildMetrobus(): Boolean {
    return buildMetrobus!!
  }

  override fun isBuildReaVaya(): Boolean {
    return buildReaVaya!!
  }

  override fun isBuildSaptcoAll(): Boolean {
    return buildSaptcoAll!!
  }

  override fun isBuildApb(): Boolean {
    return buildApb!!
  }
}
