package app.api

import kotlinx.coroutines.flow.StateFlow

interface PrefsStore {
    /**
     * Accepts null, matching the Int? values that bannerResIdFlow emits.
     */
    fun showBanner(bannerResId: Int?)

    fun postShowCardId(id: Long)

    fun setOpinionRequest(requested: Boolean)

    fun setSessionEnded(ended: Boolean)

    fun setMaskEnabled(maskEnable: Boolean)

    fun postNewsId(id: Long)

    fun consumeNewsId(id: Long)

    fun consumeShowCardId(id: Long)

    /**
     * Unlike consumeOpenSubscriptions and setStoreFareRequest, logout requires a reason string.
     */
    fun logout(reason: String)

    fun consumeOpenSubscriptions()

    fun setStoreFareRequest(requested: Boolean = true)

    fun openSubscriptions()

    val storeFareRequestFlow: StateFlow<Boolean>

    val logoutReasonFlow: StateFlow<String>

    val bannerResIdFlow: StateFlow<Int?>

    val maskEnabledFlow: StateFlow<Boolean>

    val sessionEndedFlow: StateFlow<Boolean>

    val openSubscriptionsFlow: StateFlow<Boolean>

    val showCardIdFlow: StateFlow<Long?>

    val newsIdFlow: StateFlow<Long?>

    val opinionRequestFlow: StateFlow<Boolean>

    // The names the start screen uses for the mask state and the subscription-limit signal.
    val maskThumbnailsFlow: StateFlow<Boolean> get() = maskEnabledFlow

    fun setMaskThumbnails(mask: Boolean) = setMaskEnabled(mask)

    fun notifySubscriptionChanged() = setStoreFareRequest(true)

    // The names the main shell uses: pushed news and card ids, the pushed fare-store request,
    // the logout reason of a locked account, the expired-session flag and the survey prompt.
    fun pendingNews(): StateFlow<Long?> = newsIdFlow

    fun pendingCard(): StateFlow<Long?> = showCardIdFlow

    fun pendingStoreFare(): StateFlow<Boolean> = storeFareRequestFlow

    fun clearPendingStoreFare() = setStoreFareRequest(false)

    fun accountLockedFlow(): StateFlow<String> = logoutReasonFlow

    fun setAccountLockedMessage(message: String) = logout(message)

    fun sessionExpiredFlow(): StateFlow<Boolean> = sessionEndedFlow

    fun setBlocked(blocked: Boolean) = setSessionEnded(blocked)

    fun surveyPromptFlow(): StateFlow<Boolean> = opinionRequestFlow

    fun setSurveyPromptVisible(visible: Boolean) = setOpinionRequest(visible)
}
