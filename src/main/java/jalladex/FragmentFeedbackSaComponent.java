/*
 * Declares one inject method taking an ImageSaFragment, annotated with ImageSaFragment as its
 * top-level class.
 */
package jalladex;

import hz.e_2;

import jz.c_2;

import wz.a_2;

@e_2({
        c_2.class
})
@a_2(
        topLevelClass = ImageSaFragment.class
)
@yz.e_2
public interface FragmentFeedbackSaComponent {
    void inject(ImageSaFragment imageSaFragment);
}
