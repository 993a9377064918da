/*
 * Wraps a fixed fragment as a Function0 that returns it on every call.
 */
package jalladex

import androidx.fragment.app.Fragment

class FragmentSupplier(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
