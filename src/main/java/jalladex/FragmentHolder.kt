/*
 * Returns the fragment captured at construction, as a no-argument function.
 */
package jalladex

import androidx.fragment.app.Fragment

class FragmentHolder(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
