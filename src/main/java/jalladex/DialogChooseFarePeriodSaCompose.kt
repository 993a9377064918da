/*
 * Shows a dialog where the user picks a monthly, weekly or daily fare period, with its UI built as
 * a Compose tree inside a DialogFragment. When the view is created, it resolves an image id from
 * config, loads the bytes through the image source, decodes a bitmap off the main thread and
 * stores it in Compose state, so the content recomposes to show it. Each period button opens a
 * child purchase dialog, passing the period type, count and activation flag read from config. That
 * child reports back through onPurchaseRequested, which saves the last fare id, dismisses this
 * dialog and hands the ticket to the listener resolved in onAttach.
 */
package jalladex

import androidx.fragment.app.DialogFragment
import app.billet.theme.BilletTheme
import app.billet.ticket.Ticket
import app.images.ImageSource2
import app.api.ApiResult
import app.format.FormatUtils
import app.ui.components.IconActionButton
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import subscriptions.DialogPurchaseFareCompose

import app.auth.AppConfig
import app.auth.SettingsStore

import javax.inject.Inject

/**
 * SA flavor of the fare period chooser, rendered with Compose.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogChooseFarePeriodSaCompose : Hilt_DialogChooseFarePeriodSaCompose(),
    DialogPurchaseFareCompose.FromDialogPurchaseFareCompose {
    /**
     * Contract the host activity or parent fragment must implement. onFareSelected may receive a
     * null ticket, and onDialogResumed has an empty default body, so hosts can leave it out.
     */
    interface FromDialogChooseFarePeriodSaCompose {
        fun onFareSelected(ticket: Ticket?)
        fun onDialogResumed() {
        }
    }

    companion object {
        fun show(fm: FragmentManager) {
            // The fully qualified class name is used as the fragment tag, so the host can look
            // this dialog up by that tag.
            DialogChooseFarePeriodSaCompose().show(fm, DialogChooseFarePeriodSaCompose::class.qualifiedName)
        }
    }

    /**
     * Assigned in onAttach; onResume and onPurchaseRequested read it, so reading it before attach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: FromDialogChooseFarePeriodSaCompose
    @Inject lateinit var config: AppConfig
    @Inject lateinit var repoBinary: ImageSource2
    @Inject lateinit var settings: SettingsStore

    /**
     * A fare id is saved only when both the ticket and config's last fare id are non-null. A null
     * ticket still dismisses the dialog and is forwarded as null. The dialog is dismissed before
     * the listener runs.
     */
    override fun onPurchaseRequested(ticket: Ticket?) {
        ticket?.let {
            config.getLastFareId()?.let { id -> settings.saveFareId(id) }
        }
        dismiss()
        mListener.onFareSelected(ticket)
    }

    // Fetched fare bitmap (null until loaded)
    private val fareBitmapState = mutableStateOf<Bitmap?>(null)
    /**
     * Backed by mutableStateOf, so the assignment in the load coroutine triggers recomposition of
     * PeriodContent, which reads this value.
     */
    private var fareBitmap: Bitmap?
        get() = fareBitmapState.value
        set(value) {
            fareBitmapState.value = value
        }

    /**
     * This dialog always answers false to the purchase dialog's callback.
     */
    override fun isPurchaseAllowed(): Boolean = false

    /**
     * Shown on childFragmentManager, so the purchase dialog is nested under this fragment rather
     * than the host.
     */
    fun showPeriodPicker(period: DateUtils.PeriodType?, count: Int, useActivated: Boolean) {
        DialogPurchaseFareCompose.show(childFragmentManager, period = period, periodCount = count, useActivationPeriod = useActivated)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so if both the activity and the parent fragment implement
        // the interface, the activity receives the callbacks; if neither does, attaching fails.
        mListener = when {
            context is FromDialogChooseFarePeriodSaCompose -> context
            parentFragment is FromDialogChooseFarePeriodSaCompose -> parentFragment as FromDialogChooseFarePeriodSaCompose
            else -> throw RuntimeException(
                "${DialogChooseFarePeriodSaCompose::class.simpleName} can be attached only to ${FromDialogChooseFarePeriodSaCompose::class.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // and not later.
        setStyle(STYLE_NO_TITLE, R.style.MainDialogWide)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val compose = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, so it follows
        // the view and not just window detachment.
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setContent {
            // The theme mode is read from settings when the content is set.
            BilletTheme(settings.getThemeMode()) {
                PeriodContent()
            }
        }
        return compose
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. A transparent background lets the rounded Surface corners
        // show, and the layout makes the dialog full width while its height follows the content.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first.
        mListener.onDialogResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the view lifecycle, so the load is cancelled if the view is destroyed before
        // it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            // Prefer the fare ad image id when fare ads are enabled, otherwise use the default key
            val adImageId = config.getParameter("fareAdFareImageId", true)?.toLongOrNull()
            val defaultImageId = config.getParameter("fareImageId", true)?.toLongOrNull()
            // For example, with ads enabled, fareAdFareImageId "12" and fareImageId "5", the id is
            // 12. If the ad id is missing or not a number, it is 5. With ads disabled, it is
            // always 5. Non-numeric values become null through toLongOrNull.
            val fareRbid = if (config.isFareAdEnabled()) (adImageId ?: defaultImageId) else defaultImageId
            // With no usable id, nothing is loaded and the dialog shows without the fare image.
            if (fareRbid == null) return@launch
            // Any result other than Success is ignored without logging.
            when (val r = repoBinary.getImage(fareRbid)) {
                is ApiResult.Success -> {
                    // If decoding throws, the error is logged and fareBitmap stays null, so the
                    // image simply never appears.
                    try {
                        // Decoding runs on the IO dispatcher. The result is assigned after
                        // withContext returns, back in the lifecycle scope's context.
                        val bmp = withContext(Dispatchers.IO) {
                            FormatUtils.decodeScaledBitmap(
                                r.data.bytes,
                                800
                            )
                        }
                        fareBitmap = bmp
                    } catch (t: Exception) {
                        UtilsKt.getLogger().e(t)
                    }
                }
                else -> {
                }
            }
        }
    }

    @Composable
    private fun PeriodContent() {
        // Despite its name, this holds the whole Configuration. The height cap is 90% of the
        // screen height in dp; for example, an 800dp screen gives a 720dp maximum.
        val screenHeight = LocalConfiguration.current
        val heightFraction = screenHeight.screenHeightDp * 0.9f
        Surface(
            modifier = Modifier.fillMaxWidth().padding(8.dp).heightIn(max = heightFraction.dp),
            shape = RoundedCornerShape(12),
            color = colorResource(R.color.colorBackgroundFragment)
        ) {
            // The Column scrolls, so content taller than the Surface's height cap stays reachable.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 16.dp)
            ) {
                // Simple top bar with a cancel arrow that closes the dialog
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back arrow only dismisses; the listener is not notified, unlike the
                    // purchase path.
                    IconButton(onClick = { dismiss() }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_chevron_left_black_24dp),
                            contentDescription = stringResource(R.string.btn_cancel),
                            tint = Color(config.getTextColor())
                        )
                    }
                }
                Box(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.mipmap.logo_user_account_small),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp)
                    )
                }
                Text(
                    text = stringResource(R.string.label_subscriptions),
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    color = Color(config.getTextColor()),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Fare image, shown once loaded
                fareBitmap?.let { bmp ->
                    Image(
                        bitmap = bmp.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().padding(4.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
                // Each of the three buttons has weight 1f, so they split the row width equally,
                // with 8dp gaps between them.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The period type, count and activation flag are read from config when the
                    // button is clicked, not when the content is composed. The weekly and daily
                    // buttons below follow the same pattern with their own config values.
                    IconActionButton(
                        text = stringResource(R.string.label_monthly),
                        onClick = {
                            showPeriodPicker(
                                config.getMonthlyPeriodType(),
                                config.getMonthlyPeriodCount(),
                                config.isMonthlyUseActivated()
                            )
                        },
                        modifier = Modifier.weight(1f),
                        isPrimary = false
                    )
                    IconActionButton(
                        text = stringResource(R.string.label_weekly),
                        onClick = {
                            showPeriodPicker(
                                config.getWeeklyPeriodType(),
                                config.getWeeklyPeriodCount(),
                                config.isWeeklyUseActivated()
                            )
                        },
                        modifier = Modifier.weight(1f),
                        isPrimary = false
                    )
                    IconActionButton(
                        text = stringResource(R.string.label_daily),
                        onClick = {
                            showPeriodPicker(
                                config.getDailyPeriodType(),
                                config.getDailyPeriodCount(),
                                config.isDailyUseActivated()
                            )
                        },
                        modifier = Modifier.weight(1f),
                        isPrimary = false
                    )
                }
            }
        }
    }
}
