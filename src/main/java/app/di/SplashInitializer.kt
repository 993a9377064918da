/*
 * Runs the splash-time setup: it records the screen size, clears the startup and splash flags, and
 * releases the NFC reader unless its data is to be kept. It also maps the stored day/night setting
 * to AppCompat's default night mode.
 */
package app.di

import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.auth.SettingsStore
import app.nfc2.NfcTagReader
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.utils.Utils

object SplashInitializer {

    fun prepareSplash(
        activityBase: ActivitySplash,
        localSettings: SettingsStore,
        nfcRepo: NfcTagReader
    ) {
        // The rect's right and bottom are stored as the width and height, which only holds when
        // the rect starts at 0,0.
        val rect = Utils.getScreenRectPx(activityBase)
        localSettings.setScreenWidthPx(rect.right)
        localSettings.setScreenHeightPx(rect.bottom)
        localSettings.setStartupFlag(false)

        if (localSettings.isNfcDataKept().not()) {
            nfcRepo.close()
        }
        localSettings.setSplashFlag(false)
    }

    fun applyNightMode(activity: Activity?) {
        // Any other activity, or null, leaves the current default night mode unchanged.
        if (activity is ActivitySplash) {
            // Stored setting: 1 = light, 0 = follow the system, anything else = dark
            val nightMode =
                if (activity.settings.getDayNightMode() == 1) AppCompatDelegate.MODE_NIGHT_NO
                else if (activity.settings.getDayNightMode() == 0) {
                    // Above Android 9 (API 28) the mode follows the system setting; on 9 and below
                    // it turns dark only while battery saver is on.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                } else AppCompatDelegate.MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }
}
