package app.api

import kotlinx.coroutines.flow.StateFlow

interface PrefsStore {
    /**
     * Accepts null, matching the Int? values that bannerResIdFlow emits.
     */
    fun showBanner(bannerResId: Int?)

    fun setSelectedOrderId(id: Long)

    fun setRequireCamera(require: Boolean)

    fun setRequireLocation(requireLocation: Boolean)

    fun setMaskEnabled(maskEnable: Boolean)

    fun setLastOrderId(id: Long)

    fun setCityId(id: Long)

    fun setUserId(id: Long)

    /**
     * Unlike clearSession and resetPreferences, logout requires a reason string.
     */
    fun logout(reason: String)

    fun clearSession()

    fun resetPreferences(require: Boolean = true)

    fun openSubscriptions()

    val acceptedFlow: StateFlow<Boolean>

    val tokenFlow: StateFlow<String>

    val bannerResIdFlow: StateFlow<Int?>

    val maskEnabledFlow: StateFlow<Boolean>

    val requireLocationFlow: StateFlow<Boolean>

    val loggedInFlow: StateFlow<Boolean>

    val cityIdFlow: StateFlow<Long?>

    val userIdFlow: StateFlow<Long?>

    val requireCameraFlow: StateFlow<Boolean>

    // The names the start screen uses for the mask state and the subscription-limit signal.
    val maskThumbnailsFlow: StateFlow<Boolean> get() = maskEnabledFlow

    fun setMaskThumbnails(mask: Boolean) = setMaskEnabled(mask)

    fun notifySubscriptionChanged() = resetPreferences(true)
}
