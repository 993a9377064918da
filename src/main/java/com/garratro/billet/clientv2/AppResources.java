package com.garratro.billet.clientv2;

import com.saptco.android.afc.R;

/**
 * The attribute sets of the app's custom views, as the app's R holds them. The views read them by
 * index, in the order res/values/attrs.xml declares them.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class Styleables {
        public static final int[] BannerWaitFrameLayout = R.styleable.BannerWaitFrameLayout;
        public static final int[] ButtonFrameLayout = R.styleable.ButtonFrameLayout;
        public static final int[] GapLine = R.styleable.GapLine;
        public static final int[] LabeledTextView = R.styleable.LabeledTextView;
        public static final int[] TripPointDot = R.styleable.TripPointDot;

        private Styleables() {
        }
    }
}
