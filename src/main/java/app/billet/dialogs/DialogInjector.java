/*
 * The injection entry that BaseInjectableDialogFragment reaches by casting its generated component
 * to this type.
 */
package app.billet.dialogs;

import hz.e_2;

import jz.c_2;

import wz.a_2;

@e_2(c_2.class)
@a_2(
   topLevelClass = DialogWhatsNewCompose.class
)
@yz.e_2
public interface DialogInjector {
   void inject(DialogWhatsNewCompose dialog);
}
