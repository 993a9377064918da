/*
 * Wraps a fixed Fragment as a no-argument function that returns it on every call.
 */
package tags.compose

import androidx.fragment.app.Fragment

private class FragmentProvider(val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
