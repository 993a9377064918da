/*
 * Calls the function on every invocation and casts its result to ViewModelStoreOwner, throwing on
 * a mismatch.
 */
package app.hilt

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val function: () -> Any) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return function.invoke() as ViewModelStoreOwner
    }
}
