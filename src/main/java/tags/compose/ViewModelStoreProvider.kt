/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on call rather than at
 * construction.
 */
package tags.compose

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
