package receivers

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Switches the boot receiver on or off (it is enabled while a user is signed in, and switched off
 * on logout). DONT_KILL_APP keeps the running process alive while the component state changes.
 */
object ReceiverSwitch {
    private const val BOOT_RECEIVER = "com.garratro.billet.clientv2.service.BootReceiver"

    fun setEnabled(enabled: Boolean, context: Context) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        try {
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context.packageName, BOOT_RECEIVER), state, PackageManager.DONT_KILL_APP
            )
        } catch (e: IllegalArgumentException) {
            // the receiver is not declared in this build's manifest: nothing to switch
        }
    }
}
