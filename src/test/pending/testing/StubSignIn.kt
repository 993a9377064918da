package testing

// Pending with the tests that use it: compiles once the graph helper's StubServerRule and the
// PreferenceStore binding are in the build.

import app.auth.PreferenceStore
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.json.JSONObject
import stubserver.StubServer

/**
 * Signs a new user up at the stub (registration check, then confirm with the code it sent) and
 * stores the access token where the app's repositories read their bearer token.
 */
fun signInAtStub(server: StubServer, creds: PreferenceStore, login: String = "966500000001"): String {
    http(server, "GET", "/api/user/registration/check?username=$login", null)
    val code = server.store().lastOtp(login)
    val body = http(server, "POST", "/api/user/registration/confirm?project=p", "username=$login&password=pw&cityId=11&code=$code")
    val token = JSONObject(body).getString("access_token")
    creds.setRegion(token)
    return token
}

private fun http(server: StubServer, method: String, path: String, form: String?): String {
    val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray()))
    if (form != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
    }
    return c.inputStream.bufferedReader().readText()
}
