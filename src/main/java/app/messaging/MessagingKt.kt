package app.messaging

import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage

/**
 * Each read calls FirebaseMessaging.getInstance(), so the receiver is never used and every access
 * returns that same default instance.
 */
val Firebase.messaging: FirebaseMessaging
    get() {
        return FirebaseMessaging.getInstance()
    }

/**
 * Builds a [RemoteMessage] addressed to [to], letting [init] configure its builder before it is built.
 */
@Deprecated(
        message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
        replaceWith = ReplaceWith(expression = "")
)
inline fun buildMessage(to: String, init: RemoteMessage.Builder.() -> Unit): RemoteMessage = RemoteMessage.Builder(to).run {
    apply(init)
    build()
}
