/*
 * Turns a failed Retrofit response into a numeric code and a message. It parses the error body
 * with Gson into Dto, whose fields are all nullable strings. Each value falls back in order
 * through two body fields and then to the HTTP status line. As a result the code is always set and
 * the message is never blank.
 */
package app.api

import com.google.gson.Gson
import retrofit2.Response

data class ErrorApiV2(
    val code: Int,
    val message: String
) {
    companion object {
        fun fromResponse(response: Response<*>): ErrorApiV2 {
            // string() consumes the error body, so it cannot be read again afterwards; a missing
            // body gives null from Gson, and malformed JSON is caught, so either way errorDto is
            // null and every value below falls back.
            val errorDto = try {
                Gson().fromJson<Dto>(
                    response.errorBody()?.string(),
                    Dto::class.java
                )
            } catch (_: Exception) {
                null
            }

            // Example: a body {"status":"404","error":"Not found"} has no code or message, so code
            // becomes 404 from status and message becomes "Not found"; a code of "E12" fails
            // toIntOrNull and falls through the same way.
            return ErrorApiV2(
                code = errorDto?.code?.toIntOrNull()
                    ?: errorDto?.status?.toIntOrNull()
                    ?: response.code(),                    // falls back to the response's own code
                message = errorDto?.message
                    ?.takeIf { it.isNotBlank() }
                    ?: errorDto?.error
                        ?.takeIf { it.isNotBlank() }
                    ?: response.message()?.takeIf { it.isNotBlank() }
                    ?: "Unexpected network error"
            )
        }
    }

    /**
     * Fields are strings, so values that fail toIntOrNull do not break parsing; the Expose
     * annotations only take effect for a Gson built to require them, which the plain Gson() above
     * is not.
     */
    data class Dto(
        @field:com.google.gson.annotations.Expose
        @field:com.google.gson.annotations.SerializedName("error")
        val error: String?,
        @field:com.google.gson.annotations.Expose
        @field:com.google.gson.annotations.SerializedName("message")
        val message: String?,
        @field:com.google.gson.annotations.Expose
        @field:com.google.gson.annotations.SerializedName("code")
        val code: String?,
        @field:com.google.gson.annotations.Expose
        @field:com.google.gson.annotations.SerializedName("status")
        val status: String?
    )
}
