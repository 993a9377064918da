/*
 * Runs a dialog that acts as an NFC reader terminal. Pressing start puts the device's adapter into
 * reader mode, and each tag found is driven through an ISO-DEP exchange: select an application by
 * AID, request a token, decode it from Base64, then send either a confirm or a reject command.
 * Every step is added as a titled, timestamped event to a state list that the Compose UI shows as
 * a scrolling log. The AID and the approve/reject choice are fields that the settings child dialog
 * updates through onAidResult, and the next tag reads them. Reader mode is switched off after each
 * tag, when the dialog stops, or from the button.
 */
package app.nfc.payment

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.util.Base64
import java.io.IOException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import app.ui.components.IconActionButton
import dagger.hilt.android.AndroidEntryPoint
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import util.hexBytes
import util.toHex
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt supplies the generated base class, which fills the injected settings before the fragment's
 * view is built.
 */
@AndroidEntryPoint(DialogFragment::class)
class NfcPaymentDialog : Hilt_NfcPaymentDialog(), FragmentHost.AidResultListener {

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Held as Compose state, so flipping it recomposes the start/stop button label.
     */
    private var scanning by mutableStateOf(false)
    /**
     * Kept as space-separated hex pairs because it is spliced directly into the SELECT command
     * string and its byte count becomes Lc.
     */
    private var aid = "F0 6F 2D 63 69 74 79"
    /**
     * Chooses whether exchangeWithCard sends the confirm or the reject command; it defaults to
     * confirm.
     */
    private var approved = true
    private var nfcAdapter: NfcAdapter? = null
    /**
     * One instance is kept in a field and passed to enableReaderMode, so every discovered tag goes
     * to onTagDiscovered.
     */
    private val readerCallback = NfcAdapter.ReaderCallback { tag -> onTagDiscovered(tag) }

    data class Event(val title: String, val text: String, val date: Date = Date()) {
        /**
         * Renders the creation time as hours, minutes, seconds and milliseconds in the default
         * locale, building a new formatter on each read.
         */
        val formattedTime: String get() = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(date)
    }

    /**
     * A snapshot list, so each add or clear updates the LazyColumn without any other refresh call.
     */
    private val events = SnapshotStateList<Event>()

    override fun onAidResult(aid: String, responseSuccess: Boolean) {
        // The value is round-tripped through hexBytes and toHex(" ") so that it is stored in the
        // space-separated form that the SELECT command expects.
        this.aid = aid.hexBytes().toHex(" ")
        this.approved = responseSuccess
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MainDialogWide)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment view's lifecycle, so it is disposed when the view
        // is destroyed rather than when the window detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            BilletTheme(darkTheme = settings.appTheme) {
                renderValidatorContent()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Turns reader mode off whenever the dialog is no longer visible, so the adapter is not
        // left claimed in the background.
        stopNfcReader()
    }

    @Composable
    private fun renderValidatorContent() {
        val bgColor = AppTheme.colors.background
        Surface(
            color = bgColor,
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .padding(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(
                        onClick = { dismiss() },
                        modifier = Modifier.size(48.dp),
                    ) {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }

                    IconActionButton(
                        text = stringResource(id = if (scanning) R.string.label_stop_payment else R.string.label_start_payment),
                        onClick = { if (scanning) stopNfcReader() else startScanning() },
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp),
                    )

                    IconButton(
                        onClick = { showSettings() },
                        modifier = Modifier.size(48.dp),
                    ) {
                        Icon(Icons.Default.Settings, contentDescription = null)
                    }
                }

                // The weight lets the log take all the height left below the button row.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    items(events) { renderEventRow(it) }
                }
            }
        }
    }

    @Composable
    private fun renderEventRow(event: Event) = Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = event.title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )

            Text(text = event.formattedTime, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelSmall)
        }
        Text(
            text = event.text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = AppTheme.colors.accent,
            style = MaterialTheme.typography.bodySmall
        )
    }

    private fun addEvent(title: String, text: String) = events.add(Event(title, text))

    private fun log(title: String, text: String) = Utils.roui { addEvent(title, text) }

    private fun showSettings() {
        // Passes the current AID and choice so the settings dialog can show them; its result comes
        // back through onAidResult.
        FragmentHost.show(childFragmentManager, aid, approved)
    }

    private fun startScanning() {
        scanning = true
        // Cleared before the first log entry, so the list shows only the current session.
        events.clear()

        log("START", "Start payment...")
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
        // getDefaultAdapter returns null on devices without NFC; a disabled adapter is treated the
        // same way, and stopNfcReader resets the scanning flag.
        if (nfcAdapter == null || !nfcAdapter!!.isEnabled) {
            log("START", "ERROR: failed to start NFC adapter.")
            stopNfcReader()
            return
        }

        // Polls only NFC-A and NFC-B and skips the NDEF check, so tags go straight to the callback
        // for raw APDU exchange.
        nfcAdapter!!.enableReaderMode(
            requireActivity(), readerCallback,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null
        )
        log("START", "NFC adapter initialized, waiting for client app...")
    }

    private fun stopNfcReader() {
        scanning = false
        // Safe call, because the adapter is null when scanning never started or has already
        // stopped.
        nfcAdapter?.disableReaderMode(requireActivity())
        log("STOP", "Adapter exclusive mode OFF")
        nfcAdapter = null
    }

    private fun onTagDiscovered(tag: Tag) {
        log("TAG", "Tag discovered: ${tag.id.toHex(" ")}")

        try {
            // IsoDep.get returns null for tags that do not support ISO-DEP, and those are only
            // logged.
            val isodep = IsoDep.get(tag)
            if (isodep == null) {
                log("TAG", "Cannot use tag as IsoDep.")
            } else {
                try {
                    exchangeWithCard(isodep)
                } finally {
                    // Closing in finally releases the connection even when a transceive throws.
                    isodep.close()
                }
            }
        } catch (e: IOException) {
            val message = e.message
            log("TAG", "Error: $message")
        }

        // Reader mode ends after every tag, whatever the outcome, so each start handles exactly
        // one card.
        Utils.roui { stopNfcReader() }

        log("TAG", "Tag ${tag.id.toHex(" ")} processed and closed.")
    }

    private fun exchangeWithCard(isoDep: IsoDep) {
        log("CONNECT", "Connecting...")
        try {
            // On a failed connect it logs and returns; the caller's finally still closes the tag.
            isoDep.connect()
        } catch (e: Exception) {
            log("CONNECT", "Failed to connect: ${e.message}")
            return
        }

        log("CONNECT", "Connected to tag.")

        // Lc is the byte length of aid, written as two hex digits.
        val aidLength = "%02X".format(Locale.ROOT, aid.hexBytes().size)
        // 00 A4 04 00 is the ISO 7816-4 SELECT-by-name header. With the default seven-byte AID,
        // the command reads "00 A4 04 00 07 F0 6F 2D 63 69 74 79".
        val selectAidCommand = "00 A4 04 00 $aidLength $aid"
        log("SELECT AID", "SEND: $selectAidCommand")
        val selectAidResponse = isoDep.transceive(selectAidCommand.hexBytes())

        log("SELECT AID", "RESPONSE: ${selectAidResponse.toHex(" ")}")
        // Only an exact four-byte reply passes: two data bytes followed by the 90 00 success
        // status word. A bare 90 00 is rejected.
        if (!(selectAidResponse.size == 4 && selectAidResponse[2] == 0x90.toByte() && selectAidResponse[3] == 0x00.toByte())) {
            log("SELECT AID", "SELECT AID error, exiting")
            return
        }

        // Lc 0B announces the eleven data bytes 01 through 0B that follow it.
        val requestTokenCommand = "00 CA 00 00 0B 01 02 03 04 05 06 07 08 09 0A 0B"
        log("REQUEST TOKEN", "SEND: $requestTokenCommand")
        val requestTokenResponse = isoDep.transceive(requestTokenCommand.hexBytes())

        log("REQUEST TOKEN", "RESPONSE: ${requestTokenResponse.toHex(" ")}")
        // Requires at least 20 bytes ending in 90 00, so the token slice below is never empty.
        if (!(requestTokenResponse.size >= 20 && requestTokenResponse[requestTokenResponse.size - 2] == 0x90.toByte() && requestTokenResponse[requestTokenResponse.size - 1] == 0x00.toByte())) {
            log("REQUEST TOKEN", "REQUEST TOKEN error")
            return
        }

        try {
            // Skips the first nine bytes and drops the two status bytes. For example, a 20-byte
            // reply gives indices 9 to 17, which is nine Base64 bytes.
            val base64token = requestTokenResponse.slice(9 until requestTokenResponse.size - 2).toByteArray()
            // Malformed Base64 makes decode throw, and the catch below turns that into a logged
            // error and an early return.
            val token = Base64.decode(base64token, Base64.DEFAULT)
            log("REQUEST TOKEN", "DECODED TOKEN: ${token.toString(Charsets.UTF_8)}")
        } catch (e: Exception) {
            log("REQUEST TOKEN", "Token decode error.")
            return
        }

        // The confirm and reject commands differ only in their last byte, and both need a reply of
        // at least four bytes ending in 90 00.
        if (approved) {
            // approve payment
            val confirmPaymentCommand = "00 C0 00 00 06 3F 05 00 02 00 10"
            log("CONFIRM PAYMENT", "SEND: $confirmPaymentCommand")
            val confirmPaymentResponse = isoDep.transceive(confirmPaymentCommand.hexBytes())

            log("CONFIRM PAYMENT", "RESPONSE: ${confirmPaymentResponse.toHex(" ")}")
            if (!(confirmPaymentResponse.size >= 4 && confirmPaymentResponse[confirmPaymentResponse.size - 2] == 0x90.toByte() && confirmPaymentResponse[confirmPaymentResponse.size - 1] == 0x00.toByte())) {
                log("CONFIRM PAYMENT", "Payment error")
                return
            }

            log("CONFIRM PAYMENT", "Payment success.")
        } else {
            // reject payment
            val rejectPaymentCommand = "00 C0 00 00 06 3F 05 00 02 00 21"
            log("REJECT PAYMENT", "SEND: $rejectPaymentCommand")
            val rejectPaymentResponse = isoDep.transceive(rejectPaymentCommand.hexBytes())

            log("REJECT PAYMENT", "RESPONSE: ${rejectPaymentResponse.toHex(" ")}")
            if (!(rejectPaymentResponse.size >= 4 && rejectPaymentResponse[rejectPaymentResponse.size - 2] == 0x90.toByte() && rejectPaymentResponse[rejectPaymentResponse.size - 1] == 0x00.toByte())) {
                log("REJECT PAYMENT", "Payment reject error")
                return
            }

            log("REJECT PAYMENT", "Payment reject success.")
        }
    }

    companion object {

        /**
         * Uses the class's qualified name as the fragment tag.
         */
        fun show(fm: FragmentManager) = NfcPaymentDialog().show(fm, NfcPaymentDialog::class.qualifiedName)

    }

}
