package app.charts;

import hz.e_2;

import jz.c_2;

import wz.a_2;

/**
 * Hilt entry point that injects {@link FragmentChartEvents}.
 */
@a_2(topLevelClass = FragmentChartEvents.class)
@e_2(c_2.class)
@yz.e_2
public interface ChartsFragmentComponent {

    /**
     * Called at most once per fragment, from HiltBottomSheetDialogFragment.injectIfNeeded.
     */
    void injectChartsFragment(FragmentChartEvents fragment);
}
