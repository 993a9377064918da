/*
 * Supplies ViewModel creation extras. A non-null CreationExtras from the optional function wins.
 * Otherwise the lazy owner's defaults are used, or CreationExtras.Empty. A result of the wrong
 * type makes either cast throw ClassCastException.
 */
package app.hilt

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> Any?)?,
    private val owner: Lazy<Any>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        function?.let {
            (it.invoke() as CreationExtras?)?.let { return it }
        }

        val viewModelOwner = owner.value as ViewModelStoreOwner
        return if (viewModelOwner is HasDefaultViewModelProviderFactory) {
            viewModelOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
