/*
 * Calls the owner producer on each invocation and casts its result to ViewModelStoreOwner,
 * throwing otherwise.
 */
package jalladex

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val owner: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = owner() as ViewModelStoreOwner
}
