/*
 * Declares a single inject method that takes a DialogTagNewCompose instance.
 */
package tags.compose;

import hz.e_2;

@e_2(jz.c_2.class)
@wz.a_2(topLevelClass = DialogTagNewCompose.class)
@yz.e_2
public interface DialogTagNewComponent {
    void inject(DialogTagNewCompose dialogTagNewCompose);
}
