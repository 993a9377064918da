package com.garratro.billet.commonlib;

import com.saptco.android.afc.R;

/**
 * The drawables of the common views, as the app's R holds them.
 */
public final class DrawableIds {
    public static final int ic_close = R.drawable.ic_close_24;

    private DrawableIds() {
    }
}
