package testing

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Base64
import org.json.JSONObject
import stubserver.StubServer

/** Adds a user at the server stand-in, signs in through the password grant, returns the access token. */
fun signIn(server: StubServer, login: String = "966500000001", password: String = "pw"): String {
    server.store().addUser(login, password)
    val c = URL(server.baseUrl() + "/oauth/token").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:app".toByteArray()))
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    val body = "grant_type=password&username=" + URLEncoder.encode(login, "UTF-8") +
        "&password=" + URLEncoder.encode(password, "UTF-8")
    c.outputStream.use { it.write(body.toByteArray()) }
    return JSONObject(c.inputStream.bufferedReader().readText()).getString("access_token")
}

/** Posts [json] to [path] at the server stand-in as the user holding [token]; returns the response code. */
fun postJson(server: StubServer, path: String, token: String, json: String): Int {
    val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Authorization", "Bearer $token")
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(json.toByteArray()) }
    return c.responseCode
}
