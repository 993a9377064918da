/*
 * Casts whatever the wrapped provider returns to ViewModelStoreOwner, so a null or non-owner
 * result throws.
 */
package tags.compose

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(val provider: () -> Any?) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
