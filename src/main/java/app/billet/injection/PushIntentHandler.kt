package app.billet.injection

import android.content.Intent
import app.api.PrefsStore

/**
 * Routes a push notification [Intent] to the matching action on the message bus.
 */
object PushIntentHandler {
    /**
     * Applies the routing for [intent] on [messageBus]. A null intent, or an absent
     * `O-CITY_PUSH_TYPE` or one not in [handled], is a silent no-op.
     */
    fun handlePushIntent(
        intent: Intent?,
        messageBus: PrefsStore,
        handled: Set<String>
    ) {
        if (intent == null) return
        val type = intent.getStringExtra("O-CITY_PUSH_TYPE")
        // Types missing from handled are dropped even when a branch below exists for them.
        if (type == null || !handled.contains(type)) return
        // A missing KEY_ID reads as 0, and the id > 0 checks then skip the update.
        val id = intent.getLongExtra("KEY_ID", 0)
        // Types that are handled but have no branch here do nothing.
        when (type) {
            "PUSH_TYPE_NEWS" -> if (id > 0) messageBus.postNewsId(id)
            "PUSH_TYPE_OPINION" -> messageBus.setOpinionRequest(true)
            "PUSH_TYPE_DEBT",
            "PUSH_TYPE_LIMIT_ACCOUNT" -> if (id > 0) messageBus.postShowCardId(id)
            "PUSH_TYPE_LIMIT_SUBSCRIPTION" -> messageBus.setStoreFareRequest()
        }
    }
}
