package push

// Pending with the tests beside it: compiles once AppConfig, the PreferenceStore/FileCache
// implementations and the profile repository binding build.

import app.api.FileCache
import app.auth.PreferenceStore
import app.billet.injection.PushNotificationHandler
import com.garratro.billet.clientv2.transport.MessagingService
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Base64
import org.json.JSONObject
import org.robolectric.Robolectric
import stubserver.StubServer

/** Signs a new user in at the stub through the OAuth password grant and returns the access token. */
fun signIn(server: StubServer, login: String = "966500000001", password: String = "pw"): String {
    server.store().addUser(login, password)
    val c = URL(server.baseUrl() + "/oauth/token").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray()))
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    val body = "grant_type=password&username=" + URLEncoder.encode(login, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
    c.outputStream.use { it.write(body.toByteArray()) }
    return JSONObject(c.inputStream.bufferedReader().readText()).getString("access_token")
}

/** The app's singletons the push service was injected with, read from its handler. */
class InjectedSingletons(val service: MessagingService) {
    val handler: PushNotificationHandler = service.processor
    val credsRepo: PreferenceStore = field(handler, "credsRepo")
    val logger: FileCache = field(handler, "logger")

    @Suppress("UNCHECKED_CAST")
    fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    companion object {
        fun fromService() = InjectedSingletons(Robolectric.buildService(MessagingService::class.java).create().get())
    }
}
