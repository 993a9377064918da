/*
 * Declares one inject method taking a FragmentTilesSaCompose, annotated with that class as its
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
        topLevelClass = FragmentTilesSaCompose.class
)
@yz.e_2
public interface FragmentTilesSaComponent {
    void inject(FragmentTilesSaCompose fragmentTilesSaCompose);
}
