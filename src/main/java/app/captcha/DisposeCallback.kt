/*
 * Wraps a lambda as a DisposableEffect result and runs it on dispose.
 */
package app.captcha

import androidx.compose.runtime.DisposableEffectResult

class DisposeCallback(private val onDispose: () -> Unit) : DisposableEffectResult {
    override fun dispose() {
        onDispose.invoke()
    }
}
