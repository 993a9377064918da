/*
 * Declares one method, injectDialog, which HiltFragmentBase.injectOnce calls on its generated
 * component.
 */
package app.news2;

import hz.e_2;

import jz.c_2;

import wz.a_2;

@e_2(c_2.class)
@a_2(topLevelClass = DialogDisplayNewsCompose.class)
@yz.e_2
public interface DialogComponent {
    void injectDialog(DialogDisplayNewsCompose dialog);
}
