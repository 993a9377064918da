package nfc

import android.content.Context
import android.nfc.NfcAdapter

/**
 * True when the device has an NFC adapter and it is switched on.
 */
fun Context.isNfcOn(): Boolean = NfcAdapter.getDefaultAdapter(this)?.isEnabled == true
