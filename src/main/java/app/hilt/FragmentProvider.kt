package app.hilt

import androidx.fragment.app.Fragment as s_2

/**
 * Hands back the same instance on every call.
 */
class FragmentProvider(private val fragment: s_2) : Function0<s_2> {
    override fun invoke(): s_2 {
        return fragment
    }
}
