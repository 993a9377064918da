/*
 * Receives Firebase messaging callbacks and passes them to an injected PushNotificationHandler,
 * along with ActivitySplash's class. Messages are handled on the callback thread, while token
 * refreshes run on an IO coroutine scope that the service owns.
 */
package com.garratro.billet.clientv2.transport

import com.garratro.billet.clientv2.ActivitySplash
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.google.firebase.messaging.FirebaseMessagingService
import app.billet.injection.PushNotificationHandler

@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService() {
    @Inject
    lateinit var processor: PushNotificationHandler

    /**
     * With SupervisorJob, one failed token job does not cancel the scope for later tokens.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onDestroy() {
        // Stops unfinished token work when the service is destroyed.
        scope.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        processor.handleMessage(message, this, ActivitySplash::class.java)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch {
            processor.onNewToken(token)
        }
    }
}
