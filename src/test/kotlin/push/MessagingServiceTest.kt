/*
 * Exercises the push MessagingService, built by Robolectric, against the stub server. It covers
 * uploading a new push token, posting and opening a news notification, ignoring pushes that cannot
 * be shown, and PushIntentHandler's handling of a news intent. Sign-in state comes either from
 * signIn plus InjectedSingletons, which writes it into the service's injected singletons, or from
 * a full shell opened with openMainShell. Results are read from the server store, the shadow
 * NotificationManager, the shell's fragments and the message bus.
 */
package push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.billet.injection.PushIntentHandler
import app.billet.injection.PushNotificationHandler
import app.bitmap.MessageBusImpl
import app.news2.FragmentNewsCompose
import app.news2.NewsDialog
import app.news2.NewsSplitFragment
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.transport.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.idleUntil
import testing.openMainShell
import testing.pushMessage
import testing.signIn
import testing.signUpAtStub

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Declared as a getter, so each access reads the current rule's server.
     */
    private val server get() = stub.server
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * create() runs the service's onCreate before it is returned.
     */
    private fun service(): MessagingService = Robolectric.buildService(MessagingService::class.java).create().get()

    @Test
    fun newTokenIsUploadedForTheSignedInUser() {
        val service = service()
        InjectedSingletons(service).signedIn(signIn(server))
        service.onNewToken("fcm-token-1")
        val user = server.store().userByLogin("966500000001")
        // Polls up to 50 times at 100 ms intervals, about five seconds in all, because the upload
        // is not finished when onNewToken returns.
        repeat(50) { if (user.devices.isEmpty()) Thread.sleep(100) }
        assertEquals(listOf("fcm-token-1"), user.devices.values.toList())
    }

    @Test
    fun tappedNewsPushOpensItsNewsInTheRunningShell() {
        val login = "966500000073"
        val (activity, main) = openMainShell(login, signUpAtStub(server, login))
        // Finds the id of the server asset whose title contains "New line", so the push names a
        // news item the shell can load.
        val news = server.store().assets.first { it.get("title").asString.contains("New line") }.get("id").asLong
        // The service runs beside the signed-in shell and posts the notification.
        service().onMessageReceived(pushMessage("type" to "ASSET", "id" to "$news", "title" to "News", "content" to "Read it"))
        // single() requires the push to have posted exactly one notification.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // The launcher activity is single-task: the tap hands its intent to the running shell.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shadowOf(posted.contentIntent).savedIntent)
        // NewsDialog sits one level below the shell's child fragments, so the fragments are
        // flattened once before filtering. The lookup is a lambda so that each check re-reads the
        // current list.
        val opened = { main.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewsDialog>() }
        idleUntil("the pushed news") { opened().isNotEmpty() }
        // Either news screen variant counts as opened.
        assertTrue(main.childFragmentManager.fragments.any { it is FragmentNewsCompose || it is NewsSplitFragment })
        // The dialog's ARG_ITEM_KEY argument must equal the id the push carried.
        assertEquals(news, opened().single().requireArguments().getLong(NewsDialog.ARG_ITEM_KEY))
    }

    @Test
    fun pushWithoutIdOrOfAnUnknownTypeShowsNothing() {
        val service = service()
        InjectedSingletons(service).signedIn(signIn(server))
        // The first push is of type DEBT with no id; the second has an id but an unknown type.
        // Neither may post a notification.
        service.onMessageReceived(pushMessage("type" to "DEBT", "title" to "t", "content" to "c"))
        service.onMessageReceived(pushMessage("type" to "SOMETHING", "id" to "1", "title" to "t", "content" to "c"))
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun unhandledPushTypeLeavesTheBusAlone() {
        // The bus is built on its own, using the logger taken from a freshly created service.
        val bus = MessageBusImpl(false, InjectedSingletons.fromService().logger)
        val intent = android.content.Intent(app, ActivitySplash::class.java)
            .putExtra(PushNotificationHandler.PUSH_TYPE_KEY, PushNotificationHandler.PUSH_TYPE_NEWS)
            .putExtra(PushNotificationHandler.KEY_ID, 9L)
        // With an empty set as the last argument, the news intent carrying id 9 must not reach the
        // bus, so newsIdFlow stays null.
        PushIntentHandler.handlePushIntent(intent, bus, emptySet())
        assertNull(bus.newsIdFlow.value)
    }
}
