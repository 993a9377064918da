/*
 * Picks the ViewModel factory from the lazily resolved owner when that owner provides a default
 * factory. Otherwise it falls back to the fragment's own default factory.
 */
package jalladex

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(private val fragment: Fragment, private val owner: Lazy<Any?>) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = when (owner.value) {
        is HasDefaultViewModelProviderFactory -> (owner.value as HasDefaultViewModelProviderFactory)
            .defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else -> fragment.defaultViewModelProviderFactory
    }
}
