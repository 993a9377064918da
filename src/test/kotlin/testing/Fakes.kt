package testing

import app.api.CoroutineDispatchers
import com.google.firebase.messaging.RemoteMessage
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.json.JSONObject
import stubserver.Store
import stubserver.StubServer

/**
 * An implementation of an app interface that answers the named members (a value, or a function of
 * the first argument); any other member gives its type's zero value.
 */
@Suppress("UNCHECKED_CAST")
fun <T> answering(type: Class<T>, answers: Map<String, Any?> = emptyMap()): T =
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        when (val a = answers[method.name]) {
            is Function1<*, *> -> (a as (Any?) -> Any?)(args?.firstOrNull())
            null -> when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Double.TYPE -> 0.0
                java.lang.Float.TYPE -> 0f
                else -> null
            }
            else -> a
        }
    } as T

/** Coroutine dispatchers that run everything in place; the main-immediate one stays the main looper's. */
fun unconfinedDispatchers() = object : CoroutineDispatchers {
    override val io = Dispatchers.Unconfined
    override val main = Dispatchers.Unconfined
    override val default = Dispatchers.Unconfined
    override val unconfined = Dispatchers.Unconfined
    override val mainImmediate: MainCoroutineDispatcher get() = Dispatchers.Main.immediate
}

/** Collects [flow] on the main looper into the returned list, as a screen collects it. */
fun <T> collectOnMain(flow: Flow<T>): MutableList<T> {
    val got = mutableListOf<T>()
    CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { got += it } }
    return got
}

/** A push message carrying [data], as the messaging service receives it. */
fun pushMessage(vararg data: Pair<String, String>): RemoteMessage =
    RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

/** Signs a new user up at the server stand-in (registration check, then confirm) and returns the access token. */
fun signUpAtStub(server: StubServer, login: String = "966500000001"): String {
    URL(server.baseUrl() + "/api/user/registration/check?username=$login").openStream().close()
    val c = URL(server.baseUrl() + "/api/user/registration/confirm?project=p").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray()))
    c.outputStream.use { it.write("username=$login&password=pw&cityId=11&code=${server.store().lastOtp(login)}".toByteArray()) }
    return JSONObject(c.inputStream.bufferedReader().readText()).getString("access_token")
}

/** Signs [login] up at the server stand-in with one transport card numbered [code]; gives the token and the card. */
fun signUpWithCard(server: StubServer, login: String = "966500000001", code: String = "7001"): Pair<String, Store.Tag> {
    val token = signUpAtStub(server, login)
    return token to server.store().addTag(server.store().userByLogin(login).id, code)
}
