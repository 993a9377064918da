/*
 * Gives the ViewModelStore of the lazily resolved owner. The Lazy creates the owner on the first
 * call only.
 */
package jalladex

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(val ownerProducer: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.value.viewModelStore
    }
}
