/*
 * Declares one inject method taking a FareAdDialog, annotated with FareAdDialog as its top-level
 * class.
 */
package jalladex;

import hz.e_2;

import jz.c_2;

import wz.a_2;

@e_2({
        c_2.class
})
@a_2(
        topLevelClass = FareAdDialog.class
)
@yz.e_2
public interface DialogFareAdSaComponent {
    void inject(FareAdDialog fareAdDialog);
}
