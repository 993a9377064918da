/*
 * Resolves a ViewModelProvider.Factory by the same rule: the lazily produced owner's default
 * factory if it implements HasDefaultViewModelProviderFactory, otherwise the fragment's. The Lazy
 * computes the owner once and reuses it on later calls.
 */
package jalladex

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactorySupplier(
    val fragment: Fragment,
    val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer.value
        val defaultViewModelProviderFactory: ViewModelProvider.Factory? =
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
