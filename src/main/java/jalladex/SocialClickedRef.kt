/*
 * Wraps FragmentMainSaCompose.onSocialClicked as a (SocialType) -> Unit function value, forwarding
 * each social type unchanged.
 */
package jalladex

import navigation.SocialType

class SocialClickedRef(private val receiver: FragmentMainSaCompose) : (SocialType) -> Unit {
    fun invokeOnSocialClicked(socialType: SocialType) {
        receiver.onSocialClicked(socialType)
    }

    override fun invoke(p1: SocialType) = invokeOnSocialClicked(p1)
}
