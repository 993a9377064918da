/*
 * Callback through which a delegate, once created, is handed back to whoever asked for it.
 */
package app.lifecycle.bridge;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

@Keep
public interface DelegateCreatedListener<T extends LifecycleDelegate> {
    @Keep
    void onDelegateCreated(@NonNull T delegate);
}
