/*
 * Forwards each call to the wrapped producer and returns whatever ViewModelStoreOwner it yields.
 */
package jalladex

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(val producer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
