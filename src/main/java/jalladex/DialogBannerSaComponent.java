/*
 * Declares one inject method for DialogBannerSaCompose, which HiltDialogBannerBaseFragment calls
 * through its generated component.
 */
package jalladex;

import hz.e_2;

import jz.c_2;

import wz.a_2;

@e_2({
        c_2.class
})
@a_2(
        topLevelClass = DialogBannerSaCompose.class
)
@yz.e_2
public interface DialogBannerSaComponent {
    void inject(DialogBannerSaCompose dialogBannerSaCompose);
}
