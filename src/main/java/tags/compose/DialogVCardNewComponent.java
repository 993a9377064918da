/*
 * Declares a single inject method taking a DialogVCardNewCompose, whose fields VCardDialogInjector
 * sets.
 */
package tags.compose;

import hz.e_2;

@e_2(jz.c_2.class)
@wz.a_2(topLevelClass = DialogVCardNewCompose.class)
@yz.e_2
public interface DialogVCardNewComponent {
    void inject(DialogVCardNewCompose dialog);
}
