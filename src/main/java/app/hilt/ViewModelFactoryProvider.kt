/*
 * Chooses the ViewModel factory: the lazy owner's default factory when it offers one, otherwise
 * the fragment's default. Resolving owner.value forces the lazy and throws ClassCastException if
 * it is not a ViewModelStoreOwner.
 */
package app.hilt

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<Any>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelOwner = owner.value as ViewModelStoreOwner
        return if (viewModelOwner is HasDefaultViewModelProviderFactory) {
            viewModelOwner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
