package com.garratro.billet.commonlib.model.settings;

import androidx.annotation.ColorInt;

import com.garratro.billet.clientv2.utils.UtilsKt;

/**
 * The settings the common views read. The colours are the app's configured ones; messages show as
 * bars, since the configuration carries no switch to dialogs.
 */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    @ColorInt
    public int getPrimaryColor() {
        return UtilsKt.Companion.getConfig().primaryColor();
    }

    @ColorInt
    public int getAccentColor() {
        return UtilsKt.Companion.getConfig().accentColor();
    }

    public boolean useMessageDialogs() {
        return false;
    }
}
