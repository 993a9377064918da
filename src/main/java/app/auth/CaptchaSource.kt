/*
 * Suspending calls fetch a captcha result and the current authentication state.
 */
package app.auth

interface CaptchaSource {
    /**
     * Получение капчи.
     */
    suspend fun getCaptchaResult(): CaptchaResult

    suspend fun getAuthState(): AuthState
}
