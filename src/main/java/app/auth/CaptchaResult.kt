package app.auth

import android.graphics.Bitmap

/**
 * Результат запроса капчи.
 */
sealed class CaptchaResult {
    /**
     * Only Success carries data. Unparsed and NotConnected are singletons with no fields.
     */
    data object Unparsed : CaptchaResult()
    data object NotConnected : CaptchaResult()

    /**
     * Успешная загрузка капчи.
     * @property image Изображение капчи.
     * @property session Идентификатор сессии.
     */
    data class Success(
        val image: Bitmap,
        val session: String,
    ) : CaptchaResult()
}
