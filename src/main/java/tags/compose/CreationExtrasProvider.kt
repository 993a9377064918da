/*
 * Builds the CreationExtras handed to a ViewModel factory, and resolves the lazily held owner only
 * when the producer is absent or returns null.
 */
package tags.compose

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Prefers the producer's extras, then the owner's defaults, then empty extras.
private class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // A non-null producer result returns early, so the owner is not resolved in that case.
    extrasProducer?.invoke()?.let { return it }
    return (owner.value as? HasDefaultViewModelProviderFactory)
      ?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }
}
