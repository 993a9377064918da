package app.api

import kotlinx.coroutines.flow.StateFlow as x0_2

interface PrefsStore {
    /**
     * Accepts null, matching the Int? values that getBannerResIdFlow emits.
     */
    fun setBannerResId(bannerResId: Int?)

    fun setSelectedOrderId(id: Long)

    fun setRequireCamera(require: Boolean)

    fun setRequireLocation(require: Boolean)

    fun setMaskEnabled(maskEnable: Boolean)

    fun setLastOrderId(id: Long)

    fun setCityId(id: Long)

    fun setUserId(id: Long)

    /**
     * Unlike clearSession and resetPreferences, logout requires a reason string.
     */
    fun logout(reason: String)

    fun clearSession()

    fun resetPreferences()

    fun getAcceptedFlow(): x0_2<Boolean>

    fun getTokenFlow(): x0_2<String?>

    fun getBannerResIdFlow(): x0_2<Int?>

    fun getMaskEnabledFlow(): x0_2<Boolean>

    fun getRequireLocationFlow(): x0_2<Boolean>

    fun getLoggedInFlow(): x0_2<Boolean>

    fun getCityIdFlow(): x0_2<Long>

    fun getUserIdFlow(): x0_2<Long>
}
