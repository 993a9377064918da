/*
 * Detaches the given observer from its LiveData when a Compose DisposableEffect is disposed, so it
 * no longer receives value updates.
 */
package app.payment.scan

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Disposable for LiveData observer removal.
 */
class LifecycleObserverDisposable<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<in T>
) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
