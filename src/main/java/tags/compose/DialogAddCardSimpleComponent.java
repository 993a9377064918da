/*
 * Declares one inject method for DialogAddCardSimple; InjectableFragment casts its component to
 * this type to call it.
 */
package tags.compose;

import hz.e_2;

@e_2(jz.c_2.class)
@wz.a_2(topLevelClass = DialogAddCardSimple.class)
@yz.e_2
public interface DialogAddCardSimpleComponent {
    void inject(DialogAddCardSimple dialog);
}
