/*
 * Returns the lazily resolved owner's ViewModelStore. An owner of the wrong type throws
 * ClassCastException.
 */
package app.hilt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<Any>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
