/*
 * Wraps a fragment in a no-argument function that always returns that same fragment.
 */
package jalladex

import androidx.fragment.app.Fragment

class FragmentOwnerLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
