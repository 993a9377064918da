package com.garratro.billet.clientv2.data.config

import android.content.Context
import app.auth.AppConfig
import app.auth.SettingsStore
import java.util.Locale

/**
 * Holds what the locale settings are resolved from: the application context, the stored settings
 * and the configuration.
 */
class LocaleSettingsManager(
    val context: Context,
    val settings: SettingsStore,
    val config: AppConfig,
) {
    /** Takes the device language as the chosen one. */
    fun applySystemLanguage() {
        settings.setLanguage(Locale.getDefault().language)
    }
}
