package app.bitmap

import app.api.FileCache
import app.api.PrefsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each value lives in a MutableStateFlow exposed read-only, so late collectors still get the
 * latest value, and setting an equal value emits nothing.
 */
class MessageBusImpl(maskAppThumbnail: Boolean, private val logger: FileCache) : PrefsStore {
    init {
        logger.debug("----- INIT MessageBusImpl")
    }

    // MaskApp
    private val maskAppThumbnailState = MutableStateFlow(maskAppThumbnail)
    override val maskEnabledFlow: StateFlow<Boolean> = maskAppThumbnailState.asStateFlow()
    override fun setMaskEnabled(maskEnable: Boolean) {
        maskAppThumbnailState.value = maskEnable
    }

    private val reasonState = MutableStateFlow("")
    override val tokenFlow: StateFlow<String> = reasonState.asStateFlow()
    override fun logout(reason: String) {
        reasonState.value = reason
    }

    /**
     * Starts false; resetPreferences stores whatever flag it is given, so it can also clear it.
     */
    private val requireFlagState = MutableStateFlow(false)
    override val acceptedFlow: StateFlow<Boolean> = requireFlagState.asStateFlow()
    override fun resetPreferences(require: Boolean) {
        requireFlagState.value = require
    }

    private val subscriptionRequireFlagState = MutableStateFlow(false)
    override val requireLocationFlow: StateFlow<Boolean> =
        subscriptionRequireFlagState.asStateFlow()
    override fun setRequireLocation(require: Boolean) {
        subscriptionRequireFlagState.value = require
    }

    /**
     * Null means no id is pending; setCityId clears it once the posted id has been handled.
     */
    private val newsIdState = MutableStateFlow<Long?>(null)
    /**
     * Each read of this property wraps the same state in a new read-only view.
     */
    override val userIdFlow: StateFlow<Long?>
        get() = newsIdState.asStateFlow()
    override fun setLastOrderId(id: Long) {
        logger.log("newsId post: $id")
        newsIdState.value = id
    }

    override fun setCityId(id: Long) {
        logger.log("newsId consumed: $id")
        // Cleared only while the consumed id is still the current one
        newsIdState.compareAndSet(id, null)
    }

    // Show Card
    private val showCardIdState = MutableStateFlow<Long?>(null)
    override val cityIdFlow: StateFlow<Long?>
        get() = showCardIdState.asStateFlow()
    override fun setSelectedOrderId(id: Long) {
        logger.log("showCardId post: $id")
        showCardIdState.value = id
    }

    override fun setUserId(id: Long) {
        logger.log("showCardId consumed: $id")
        // Cleared only while the consumed id is still the current one
        showCardIdState.compareAndSet(id, null)
    }

    private val openSubscriptionsState = MutableStateFlow(false)
    override val loggedInFlow: StateFlow<Boolean>
        get() = openSubscriptionsState.asStateFlow()
    /**
     * Stays true until clearSession resets it, so a collector that subscribes late still sees the
     * pending request.
     */
    override fun openSubscriptions() {
        logger.log("openSubscriptions post")
        openSubscriptionsState.value = true
    }

    override fun clearSession() {
        logger.log("openSubscriptions consumed")
        openSubscriptionsState.value = false
    }

    private val requireCameraState = MutableStateFlow(false)
    override val requireCameraFlow: StateFlow<Boolean> = requireCameraState.asStateFlow()
    override fun setRequireCamera(require: Boolean) {
        requireCameraState.value = require
    }

    private val bannerResIdState = MutableStateFlow<Int?>(null)
    override val bannerResIdFlow: StateFlow<Int?>
        get() = bannerResIdState.asStateFlow()
    override fun showBanner(bannerResId: Int?) {
        bannerResIdState.value = bannerResId
    }

}
