/*
 * Pins how ApiResult turns failed responses and exceptions into errors. It covers where code and
 * message are read from a JSON error body, what replaces them when the body is unreadable, and
 * which flag tells a lost connection from a missing body. Response.error builds the failed
 * Retrofit responses without any network.
 */
package app.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class ApiResultTest {

    private fun errorResponse(code: Int, body: String): Response<Any> =
        Response.error(code, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun errorBodyGivesItsCodeAndMessage() {
        // The JSON "code" is the string "17" and is read as the Int 17. A plain HTTP error sets
        // neither noConnected nor unparsed.
        val error = ApiResult.httpError(errorResponse(400, """{"code":"17","message":"Wrong code"}"""))
        assertEquals(17, error.code)
        assertEquals("Wrong code", error.message)
        assertFalse(error.noConnected || error.unparsed)
    }

    @Test
    fun statusAndErrorFieldsStandInForCodeAndMessage() {
        // With no "code" field, "status" gives the code 5. The "message" is blank (" "), so the
        // "error" field "Blocked" becomes the message instead.
        val error = ApiResult.fromResponse(errorResponse(403, """{"status":"5","message":" ","error":"Blocked"}"""))
        assertEquals(5, error.code)
        assertEquals("Blocked", error.message)
    }

    @Test
    fun unreadableBodyFallsBackToTheHttpAnswer() {
        // "<html>" is not JSON, so the code falls back to the HTTP status 502 and the message to
        // Retrofit's own "Response.error()".
        val error = ApiResult.fromResponse(errorResponse(502, "<html>"))
        assertEquals(502, error.code)
        assertEquals("Response.error()", error.message)
    }

    @Test
    fun exceptionWithoutMessageIsUnexpected() {
        // An exception without a message gives UNEXPECTED_ERROR. failure() keeps the exception's
        // message, here "boom".
        assertEquals(ApiResult.UNEXPECTED_ERROR, ApiResult.error(IllegalStateException()).message)
        assertEquals("boom", ApiResult.failure(RuntimeException("boom")).message)
        assertEquals(ApiResult.UNEXPECTED_ERROR, ApiResult.unexpected().message)
    }

    @Test
    fun flagsTellNoConnectionFromMissingBody() {
        // Each factory sets only its own flag, so callers can tell a lost connection from a
        // missing body.
        assertTrue(ApiResult.noConnection().noConnected)
        assertFalse(ApiResult.noConnection().unparsed)
        assertTrue(ApiResult.emptyBody().unparsed)
        assertFalse(ApiResult.emptyBody().noConnected)
    }
}
