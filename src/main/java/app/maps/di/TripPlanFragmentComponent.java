package app.maps.di;

import hz.e_2;

import jz.c_2;

import wz.a_2;

/**
 * Hilt entry point that injects {@link DialogTripPlanCompose}.
 */
@a_2(topLevelClass = DialogTripPlanCompose.class)
@e_2(c_2.class)
@yz.e_2
public interface TripPlanFragmentComponent {
    /**
     * Called at most once per fragment, from HiltDialogFragment.injectIfNeeded.
     */
    void injectTripPlanFragment(DialogTripPlanCompose fragment);
}
