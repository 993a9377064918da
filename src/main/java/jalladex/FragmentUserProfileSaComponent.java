/*
 * Declares one inject method taking a UserProfileSaComposeFragment, annotated with that fragment
 * as its top-level class.
 */
package jalladex;

import hz.e_2;

import jz.c_2;

import wz.a_2;

@e_2({
        c_2.class
})
@a_2(
        topLevelClass = UserProfileSaComposeFragment.class
)
@yz.e_2
public interface FragmentUserProfileSaComponent {
    void inject(UserProfileSaComposeFragment userProfileSaComposeFragment);
}
