/*
 * Exposes a fixed fragment as a function returning that same instance.
 */
package app.hilt

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
