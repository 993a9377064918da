/*
 * Handles device boot: it restores the HCE service depending on whether a default NFC tag exists,
 * then schedules the hourly refresh alarm. The receiver can be enabled or disabled in the package
 * manager at run time.
 */
package com.garratro.billet.clientv2.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.utils.ViewUtils;

public class BootReceiver extends BroadcastReceiver {

    /**
     * Changes the receiver's enabled state in the package manager. DONT_KILL_APP keeps the running
     * app alive during the change.
     */
    public static void setBootReceiverEnabled(Context context, boolean enabled) {
        final ComponentName receiverName = new ComponentName(context, BootReceiver.class);
        final PackageManager manager = context.getPackageManager();
        manager.setComponentEnabledSetting(
                receiverName,
                (enabled) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        ViewUtils.log("----- BOOR RECEIVER STATE SET: " + enabled);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        AuditEvent.log("log", "----- BOOT RECEIVER: START");
        String message;
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            message = "----- BOOT RECEIVER: INVALID ACTION " + intent.getAction();
        } else {
            // With a default tag, the NFC service is reset and enabled. Otherwise the HCE tag and
            // QR data are cleared and HCE is disabled.
            if (AlarmReceiver.getDefaultTag() != null) {
                AlarmReceiver.enableNfcService(true);
                message = "----- BOOT RECEIVER: enable instant payments nfc service";
            } else {
                AlarmReceiver.setHceTag(null);
                message = "----- BOOT RECEIVER: default nnfc tag not found in tags db, disable hce service";
            }
            AuditEvent.log("log", message);
            // The alarm is scheduled on every valid boot broadcast, whichever branch ran above.
            AlarmReceiver.scheduleAlarm(context, true);
            message = "----- BOOT RECEIVER: END";
        }
        AuditEvent.log("log", message);
    }
}
