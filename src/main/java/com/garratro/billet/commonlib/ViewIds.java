package com.garratro.billet.commonlib;

import com.saptco.android.afc.R;

/**
 * The view ids of the common layouts, as the app's R holds them.
 */
public final class ViewIds {
    public static final int dialog_title = R.id.dialog_title;
    public static final int dialog_message = R.id.dialog_message;
    public static final int dialog_buttons = R.id.dialog_buttons;
    public static final int dialog_button_accent = R.id.dialog_button_accent;
    public static final int dialog_button_light = R.id.dialog_button_light;

    private ViewIds() {
    }
}
