package messaging

import android.content.Context
import androidx.annotation.StringRes
import app.api.ApiResult
import com.saptco.android.afc.R

/**
 * A message for the user: a string resource (formatted with [code] and [messageStr] when given),
 * else a plain [message], else a [title].
 */
data class ErrorMessage(
    @StringRes val messageRes: Int? = null,
    val code: String? = null,
    val messageStr: String? = null,
    val message: String? = null,
    val title: String? = null
) {
    fun asString(context: Context): String {
        val res = messageRes ?: return message ?: title ?: ""
        val args = listOfNotNull(code, messageStr)
        return if (args.isEmpty()) context.getString(res) else context.getString(res, *args.toTypedArray())
    }

    // The names callers read the text under.
    fun toText(context: Context) = asString(context)
    fun resolve(context: Context) = asString(context)
    fun localized(context: Context) = asString(context)
    fun toMessage(context: Context) = asString(context)
    fun getText(context: Context) = asString(context)
    fun getMessage(context: Context) = asString(context)
    fun message(context: Context) = asString(context)
    fun text(context: Context) = asString(context)
}

object ErrorMapper {
    /**
     * No connection and an unreadable answer get their own messages; any other error shows the
     * server's (or the exception's) message.
     */
    fun map(error: ApiResult.Error): ErrorMessage = when {
        error.noConnected -> ErrorMessage(R.string.error_not_connected)
        error.unparsed -> ErrorMessage(R.string.err_server_empty_data)
        else -> ErrorMessage(message = error.message)
    }

    fun toErrorMessage(error: ApiResult.Error) = map(error)
}

fun ApiResult.Error.toErrorMessage() = ErrorMapper.map(this)

fun ApiResult.Error.toUiMessage() = ErrorMapper.map(this)

fun ApiResult.Error.toMessage() = ErrorMapper.map(this)
