package com.garratro.billet.commonlib;

import com.saptco.android.afc.R;

/**
 * The layouts of the common views, as the app's R holds them.
 */
public final class LayoutIds {
    public static final int dialog_message_bar = R.layout.dialog_message_bar;

    private LayoutIds() {
    }
}
