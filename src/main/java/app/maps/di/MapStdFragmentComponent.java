package app.maps.di;

import hz.e_2;

import jz.c_2;

import wz.a_2;

/**
 * Hilt entry point that injects {@link MapDialogFragment}.
 */
@a_2(topLevelClass = MapDialogFragment.class)
@e_2(c_2.class)
@yz.e_2
public interface MapStdFragmentComponent {
    /**
     * Called at most once per fragment, from HiltFragment.injectIfNeeded.
     */
    void injectMapStdFragment(MapDialogFragment fragment);
}
