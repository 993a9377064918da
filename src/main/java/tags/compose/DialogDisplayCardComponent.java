/*
 * Declares a single inject method that takes a DialogDisplayCardCompose, the dialog whose fields
 * DialogDisplayCardInjector sets.
 */
package tags.compose;

import hz.e_2;

@e_2(jz.c_2.class)
@wz.a_2(topLevelClass = DialogDisplayCardCompose.class)
@yz.e_2
public interface DialogDisplayCardComponent {
    void inject(DialogDisplayCardCompose dialogDisplayCardCompose);
}
