/*
 * Wraps FragmentMainSaCompose.commitContent as a (Fragment, Boolean) -> Unit function value,
 * passing both arguments through unchanged.
 */
package jalladex

import androidx.fragment.app.Fragment

class CommitContentRef(private val receiver: FragmentMainSaCompose) : (Fragment, Boolean) -> Unit {
    fun commitFragment(fragment: Fragment, value: Boolean) = receiver.commitContent(fragment, value)
    override fun invoke(p1: Fragment, p2: Boolean) = commitFragment(p1, p2)
}
