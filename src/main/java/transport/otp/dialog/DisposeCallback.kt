/*
 * Adapts a plain callback into the result a DisposableEffect block must return.
 */
package transport.otp.dialog

import androidx.compose.runtime.DisposableEffectResult

class DisposeCallback(
    private val onDispose: () -> Unit,
) : DisposableEffectResult {
    public override fun dispose(): Unit = onDispose()
}
