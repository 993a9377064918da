/*
 * Returns the lazy owner's ViewModelStore. The cast throws if the owner is null or is not a
 * ViewModelStoreOwner.
 */
package jalladex

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val owner: Lazy<Any?>) : () -> ViewModelStore {
    override fun invoke() = (owner.value as ViewModelStoreOwner).viewModelStore
}
