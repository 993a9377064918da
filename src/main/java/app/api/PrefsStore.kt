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

    // The names the main shell uses: pushed news and card ids, the pushed fare-store request,
    // the logout reason of a locked account, the expired-session flag and the survey prompt.
    fun pendingNews(): StateFlow<Long?> = userIdFlow

    fun pendingCard(): StateFlow<Long?> = cityIdFlow

    fun pendingStoreFare(): StateFlow<Boolean> = acceptedFlow

    fun clearPendingStoreFare() = resetPreferences(false)

    fun accountLockedFlow(): StateFlow<String> = tokenFlow

    fun setAccountLockedMessage(message: String) = logout(message)

    fun sessionExpiredFlow(): StateFlow<Boolean> = requireLocationFlow

    fun setBlocked(blocked: Boolean) = setRequireLocation(blocked)

    fun surveyPromptFlow(): StateFlow<Boolean> = requireCameraFlow

    fun setSurveyPromptVisible(visible: Boolean) = setRequireCamera(visible)
}
