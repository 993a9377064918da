// Stand-in for the HCE payment library's device check, which no registry serves (see below, README).
package nfc.payment;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * STAND-IN for the HCE payment library's device check: whether the NFC adapter exists and is on.
 */
public final class DeviceState {
    private DeviceState() {
    }

    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
