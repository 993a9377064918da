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
    override val logoutReasonFlow: StateFlow<String> = reasonState.asStateFlow()
    override fun logout(reason: String) {
        reasonState.value = reason
    }

    /**
     * Starts false; setStoreFareRequest stores whatever flag it is given, so it can also clear it.
     */
    private val storeFareRequestState = MutableStateFlow(false)
    override val storeFareRequestFlow: StateFlow<Boolean> = storeFareRequestState.asStateFlow()
    override fun setStoreFareRequest(requested: Boolean) {
        storeFareRequestState.value = requested
    }

    private val sessionEndedState = MutableStateFlow(false)
    override val sessionEndedFlow: StateFlow<Boolean> =
        sessionEndedState.asStateFlow()
    override fun setSessionEnded(ended: Boolean) {
        sessionEndedState.value = ended
    }

    /**
     * Null means no id is pending; consumeNewsId clears it once the posted id has been handled.
     */
    private val newsIdState = MutableStateFlow<Long?>(null)
    /**
     * Each read of this property wraps the same state in a new read-only view.
     */
    override val newsIdFlow: StateFlow<Long?>
        get() = newsIdState.asStateFlow()
    override fun postNewsId(id: Long) {
        logger.log("newsId post: $id")
        newsIdState.value = id
    }

    override fun consumeNewsId(id: Long) {
        logger.log("newsId consumed: $id")
        // Cleared only while the consumed id is still the current one
        newsIdState.compareAndSet(id, null)
    }

    // Show Card
    private val showCardIdState = MutableStateFlow<Long?>(null)
    override val showCardIdFlow: StateFlow<Long?>
        get() = showCardIdState.asStateFlow()
    override fun postShowCardId(id: Long) {
        logger.log("showCardId post: $id")
        showCardIdState.value = id
    }

    override fun consumeShowCardId(id: Long) {
        logger.log("showCardId consumed: $id")
        // Cleared only while the consumed id is still the current one
        showCardIdState.compareAndSet(id, null)
    }

    private val openSubscriptionsState = MutableStateFlow(false)
    override val openSubscriptionsFlow: StateFlow<Boolean>
        get() = openSubscriptionsState.asStateFlow()
    /**
     * Stays true until consumeOpenSubscriptions resets it, so a collector that subscribes late
     * still sees the pending request.
     */
    override fun openSubscriptions() {
        logger.log("openSubscriptions post")
        openSubscriptionsState.value = true
    }

    override fun consumeOpenSubscriptions() {
        logger.log("openSubscriptions consumed")
        openSubscriptionsState.value = false
    }

    private val opinionRequestState = MutableStateFlow(false)
    override val opinionRequestFlow: StateFlow<Boolean> = opinionRequestState.asStateFlow()
    override fun setOpinionRequest(requested: Boolean) {
        opinionRequestState.value = requested
    }

    private val bannerResIdState = MutableStateFlow<Int?>(null)
    override val bannerResIdFlow: StateFlow<Int?>
        get() = bannerResIdState.asStateFlow()
    override fun showBanner(bannerResId: Int?) {
        bannerResIdState.value = bannerResId
    }

}
