/*
 * Adds a Firebase.messaging shortcut to FirebaseMessaging, and b, which builds a RemoteMessage for
 * a recipient.
 */
package com.google.firebase.messaging

import com.google.firebase.ktx.Firebase

val Firebase.messaging: FirebaseMessaging
    inline get() = FirebaseMessaging.getInstance()

inline fun b(to: String, init: RemoteMessage.Builder.() -> Unit): RemoteMessage {
    return RemoteMessage.Builder(to)
        .apply(init)
        .build()
}
