/*
 * Gives the CreationExtras for a ViewModel lookup. It prefers extrasProducer's result, and falls
 * back to the owner's default extras only when that producer is absent or returns null. The Lazy
 * owner is therefore touched only on the fallback path.
 */
package jalladex

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier2(
    val extrasProducer: Function0<CreationExtras?>?,
    val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var defaultViewModelCreationExtras: CreationExtras? = null
        val producedExtras = extrasProducer?.invoke()
        if (producedExtras != null) {
            defaultViewModelCreationExtras = producedExtras
        } else {
            val ownerProducer2 = ownerProducer.value
            val hasDefaultViewModelProviderFactory = ownerProducer2 as? HasDefaultViewModelProviderFactory
            defaultViewModelCreationExtras = if (hasDefaultViewModelProviderFactory != null) {
                hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
            } else {
                // Owners without a default factory get empty extras rather than null.
                CreationExtras.Empty
            }
        }
        return defaultViewModelCreationExtras
    }
}
