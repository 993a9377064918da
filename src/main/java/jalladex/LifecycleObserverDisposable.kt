/*
 * When the effect leaves composition, detaches the observer from the owner's lifecycle. A null
 * owner or lifecycle makes disposal do nothing.
 */
package jalladex

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    val lifecycleOwner: LifecycleOwner?,
    val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner?.lifecycle?.removeObserver(observer)
    }
}
