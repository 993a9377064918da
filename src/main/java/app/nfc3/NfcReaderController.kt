/*
 * Turns an Activity's NFC reader mode on and off and passes each non-null discovered tag to onTag.
 * enableReader returns false, without enabling anything, when the activity is null, the device has
 * no adapter or NFC is switched off.
 */
package app.nfc3

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag

class NfcReaderController(
    private val onTag: (Tag) -> Unit
) {

    companion object {
        /**
         * Polls only for NFC-A and NFC-B tags and skips the NDEF check, so tags are delivered
         * without NDEF probing.
         */
        private const val READER_FLAGS =
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }

    private val readerCallback = NfcAdapter.ReaderCallback { tag ->
        tag?.let(onTag)
    }

    fun enableReader(activity: Activity?): Boolean {
        if (activity == null) return false
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return false
        if (!adapter.isEnabled) return false
        adapter.enableReaderMode(activity, readerCallback, READER_FLAGS, null)
        return true
    }

    fun disableReader(activity: Activity?) {
        if (activity == null) return
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
        // Skipped when NFC is switched off at this point.
        if (adapter.isEnabled) {
            adapter.disableReaderMode(activity)
        }
    }
}
