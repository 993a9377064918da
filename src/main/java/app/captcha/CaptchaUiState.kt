/*
 * Immutable dialog state. errorRes is a string resource id, and a null image or timerText shows
 * nothing.
 */
package app.captcha

import android.graphics.Bitmap

data class CaptchaUiState(
    val image: Bitmap? = null,
    val session: String = "",
    val input: String = "",
    val timerText: String? = null,
    val reloadEnabled: Boolean = false,
    val zoomEnabled: Boolean = false,
    val errorRes: Int? = null
)
