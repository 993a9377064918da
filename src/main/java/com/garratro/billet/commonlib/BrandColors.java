package com.garratro.billet.commonlib;

import com.saptco.android.afc.R;

/**
 * The brand colour resource, used where the configured colours can't be read (layout preview).
 */
public final class BrandColors {
    public static final int brand = R.color.brand;

    private BrandColors() {
    }
}
