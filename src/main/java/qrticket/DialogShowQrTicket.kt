/*
 * Shows a dialog that fills the screen with a QR code built from a string passed in its arguments,
 * plus a title and an optional message. It also provides a helper that turns an event entry into
 * localized ticket text. Callers use show, which packs the three strings into the fragment
 * arguments. onCreate reads them back, onCreateView hosts a Compose tree themed from the injected
 * settings, and QrTicketContent draws the bitmap or a placeholder. While the dialog is resumed,
 * the host activity's window is forced to full brightness, and between onStart and onStop a mask
 * flag on the injected store is set to true.
 */
package qrticket

import androidx.fragment.app.DialogFragment
import com.saptco.android.afc.R
import app.api.PrefsStore
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.applyTheme
import app.events.EventEntry
import app.format.FormatUtils
import com.garratro.billet.commonlib.utils.AmountFormatter
import app.di.WindowUtils
import app.di.StringUtils
import app.ui.components.DialogHeader
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.garratro.billet.clientv2.utils.BitmapUtils
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import com.google.zxing.WriterException

@AndroidEntryPoint(DialogFragment::class)
class DialogShowQrTicket : Hilt_DialogShowQrTicket() {

    /**
     * Argument keys shared by show, which writes them, and onCreate, which reads them; changing a
     * key on one side only would leave the dialog with no title, message or QR data.
     */
    companion object {
        const val argTitle = "ARG_TITLE"
        const val argMessage = "ARG_MESSAGE"
        const val argQr = "ARG_QR"

        /**
         * Returns "" when the entry has no date; otherwise it fills R.string.ticket_info_format
         * with price, day, time, the transport-and-route line and entry.details.
         */
        fun describe(entry: EventEntry, context: Context, languageCode: String): String {
            val date = entry.date ?: return ""
            // Both patterns use the device default locale, so month names follow the system
            // language rather than languageCode; in English "dd MMM" gives text like "05 Mar".
            val dateFmt = SimpleDateFormat("dd MMM", Locale.getDefault())
            val dateStr = dateFmt.format(date)
            val timeStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
            var price =
                FormatUtils.formatCurrencyAmount(CurrencyEx.forCode(entry.amountCurrency), entry.amount)
            val description = entry.localizedDescription(languageCode)
            if (description != null && !description.isBlank()) {
                // trimIndent drops the blank first and last lines and the five-space indent, so
                // for the description "Day pass" the appended text is "\nDay pass".
                price = AmountFormatter.concat(price, "\n\n     $description\n     ".trimIndent())
            }

            // Matching ignores case, so "BUS" or "Tram" also match; a null or unrecognized type
            // yields an empty label.
            val eventType = when {
                "bus".equals(entry.transportType, true) -> context.getString(R.string.transport_bus)
                "trolleybus".equals(entry.transportType, true) -> context.getString(R.string.transport_trolleybus)
                "tram".equals(entry.transportType, true) -> context.getString(R.string.transport_tram)
                else -> ""
            }

            // A blank title falls back to routeNumber, which may itself be null or empty.
            val routeName = if (!entry.routeTitle.isNullOrBlank()) entry.routeTitle else entry.routeNumber
            // With a route number "12" the line is the bus label, a space, "12" and a newline;
            // without a route it is only the type label, with no newline, and may be empty.
            var firstString = if (!TextUtils.isEmpty(routeName)) {
                StringUtils.concatStrings(eventType, " ", routeName, "\n")
            } else {
                eventType
            }
            // The argument order has to match the placeholder order of ticket_info_format.
            var result = context.getString(
                R.string.ticket_info_format,
                price,
                dateStr,
                timeStr,
                firstString,
                entry.details
            )
            val cardNumberLast4 = ""
            if (!TextUtils.isEmpty(cardNumberLast4)) {
                result = AmountFormatter.concat(
                    result,
                    "\n\n     ${
                        context.getString(
                            R.string.ticket_card_format,
                            cardNumberLast4
                        )
                    }\n     ".trimIndent()
                )
            }
            return result
        }

        /**
         * The strings go into arguments rather than fields so that they survive fragment
         * recreation; the tag is the class's simple name.
         */
        fun show(fm: FragmentManager, title: String?, subtitle: String?, qrPayload: String) {
            val f = DialogShowQrTicket()
            f.arguments = Bundle().apply {
                putString(argTitle, title)
                putString(argMessage, subtitle)
                putString(argQr, qrPayload)
            }

            f.show(fm, DialogShowQrTicket::class.simpleName)
        }
    }

    /**
     * Filled in onCreate from the arguments; qrData falls back to "" when the argument is absent.
     */
    private var title: String? = null
    private var message: String? = null
    private var qrData: String = ""
    /**
     * Overwritten with the window's current value in each onResume; the NONE default only matters
     * before the first resume.
     */
    private var savedBrightness: Float = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    /**
     * Set only when onResume actually changed the activity window, so onPause restores nothing if
     * no window was available.
     */
    private var brightnessOverridden = false
    @Inject
    lateinit var settings: SettingsStore
    @Inject
    lateinit var messageBus: PrefsStore

    @Composable
    fun QrTicketContent() {
        // QR generation may fail; the placeholder icon is shown then
        val bitmap = remember(qrData) {
            // Keyed on qrData, so the bitmap is built once per payload rather than on every
            // recomposition; only WriterException is caught and other exceptions propagate.
            try {
                BitmapUtils.getQRBitmap(qrData, 768)
            } catch (e: WriterException) {
                null
            }
        }
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            color = colorResource(R.color.qr_dialog_background),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    //header
                    DialogHeader(title ?: "", onClose = { dismiss() })
                    //subheader
                    if (!message.isNullOrBlank()) {
                        // Shown only when message is non-blank; the ?: "" is needed because a
                        // mutable property is not smart-cast, and its fallback is never used here.
                        Text(
                            message ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 16.dp),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            color = AppTheme.colors.textPrimary
                        )
                    }
                    //qr content
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The outer box, weighted 1f, takes all the height left under the header
                        // and message; this inner white rounded card with 24dp padding keeps a
                        // white margin around the code whatever the dialog background is.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color.White)
                                .padding(24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // A null bitmap means encoding threw WriterException, so a 64dp
                            // placeholder icon replaces the 300dp code.
                            if (bitmap != null) {
                                Image(
                                    bitmap = bitmap.asImageBitmap(), contentDescription = title,
                                    modifier = Modifier
                                        .size(300.dp)
                                )
                            } else {
                                val painter = painterResource(id = R.drawable.ic_qr_placeholder)
                                Icon(
                                    painter, null, modifier = Modifier.size(64.dp),
                                    tint = Color(0xFF388E3C)
                                )
                            }
                        }
                    }
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme; this call is made here because setStyle only
        // takes effect before the dialog is created.
        setStyle(STYLE_NO_TITLE, 0)
        title = arguments?.getString(argTitle)
        message = arguments?.getString(argMessage)
        qrData = arguments?.getString(argQr) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, tying it
            // to the view rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // themeMode() is read when the content is composed, after injection has filled
                // settings.
                applyTheme(settings.themeMode()) {
                    QrTicketContent()
                }
            }
        }
        return view
    }

    /**
     * Restores the value saved in onResume and clears the flag, so a second pause without a resume
     * does not write a stale value.
     */
    override fun onPause() {
        super.onPause()
        if (brightnessOverridden) {
            activity?.window?.let {
                val lp = it.attributes
                lp.screenBrightness = savedBrightness
                it.attributes = lp
                brightnessOverridden = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.let {
            // The current brightness must be saved before the override is written; in the reverse
            // order FULL would be saved and onPause would leave the screen at full brightness.
            savedBrightness = it.attributes.screenBrightness
            val lp = it.attributes
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            it.attributes = lp
            brightnessOverridden = true
        }
    }

    override fun onStart() {
        super.onStart()

        // Makes the dialog's own window fill the parent in both dimensions; the dialog and its
        // window exist by onStart.
        dialog?.window?.let {
            WindowUtils.setWindowBackgroundAndLayout(
                0,
                it,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }

        // Скрываем Mask Drawer
        messageBus.setMaskEnabled(true)
    }

    /**
     * Undoes the flag set in onStart; the fragment lifecycle pairs the two calls, so the flag is
     * true only while the dialog is started.
     */
    override fun onStop() {
        super.onStop()

        // Возвращаем Mask Drawer
        messageBus.setMaskEnabled(false)
    }
}
