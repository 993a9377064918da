/*
 * Receives 3DS SDK events and writes some of them to ThreeDsDebugLog. Only log calls in the CRes
 * and SW categories are recorded. SW text is treated as a security-check code, so text 10 is
 * written as "SW - 10 ([Debug] Debugger attached)". The data and status callbacks do nothing.
 */
package emv.keys;

import android.content.Context;

import androidx.annotation.NonNull;

import threeds.model.Environment;

public final class ThreeDsLogger implements threeds.core.EventListener {

    public final @NonNull Context context;

    public final @NonNull Environment environment;

    public ThreeDsLogger(final @NonNull Context context, final @NonNull Environment environment) {
        this.context = context;
        this.environment = environment;
    }

    @Override
    public void fireLog(final int loglevel, final String text, final String category) {
        if ("CRes".equals(category)) {
            ThreeDsDebugLog.appendLog(this.context, category + " - " + text);
        }
        else if ("SW".equals(category)) {
            final String description = ThreeDsDebugLog.getErrorDescription(text);
            final String message = String.format("%s - %s (%s)", category, text, description);

            ThreeDsDebugLog.appendLog(this.context, message);
        }
    }

    @Override
    public void fireSSLServerAuthentication(final byte[] certificate, final String subject, final String algorithmName, final String algorithmVersion, final boolean[] trusted) {
        // In the TEST environment the server certificate is marked trusted through the first slot
        // of the out-array, and other environments leave it unchanged.
        if (this.environment == Environment.TEST) {
            trusted[0] = true;
        }
    }

    @Override
    public void onDataSent(final byte[] data) {
        // stub
    }

    @Override
    public void onDataReceived(final byte[] data) {
        // stub
    }

    @Override
    public void fireSSLStatus(final String message) {
        // stub
    }
}
