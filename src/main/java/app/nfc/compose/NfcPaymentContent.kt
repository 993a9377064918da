package app.nfc.compose

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.billet.theme.AppTheme
import app.nfc3.L3ImageState
import app.nfc3.NfcPaymentUiState
import app.nfc3.NfcPaymentViewModel
import com.saptco.android.afc.R
import nfc.payment.DeviceState

/**
 * Renders the NFC logo and the current payment status message.
 *
 * When [token] is non-null, a payment for it is started and cancelled on dispose.
 * Otherwise, when [amount] is non-null, a payment for that amount is started and cancelled on dispose.
 *
 * @param vm            The ViewModel that drives the payment lifecycle.
 * @param onError       Called with an error message when NFC settings cannot be opened.
 * @param token         Token to start the payment with. Defaults to null.
 * @param amount        Amount to start the payment with when no [token] is given. Defaults to null.
 * @param nfcRequired   When true and NFC is disabled, shows a prompt directing the user to settings
 *                      instead of the payment visual.
 */
@Composable
fun NfcPaymentContent(
    vm: NfcPaymentViewModel,
    onError: (String) -> Unit,
    modifier: Modifier = Modifier,
    token: String? = null,
    amount: Long? = null,
    nfcRequired: Boolean = true,
) {
    val context = LocalContext.current
    val view = LocalView.current
    // Read once on first composition and refreshed on each ON_RESUME below, so returning from the
    // NFC settings screen shows the new state without recomposing from outside.
    val nfcEnabled = remember { mutableStateOf(DeviceState.isNfcEnabled(context)) }

    // Keyed on view and context, so the observer is moved when either changes. With no lifecycle
    // owner on the view, nothing is observed and the value stays as first read.
    DisposableEffect(view, context) {
        val owner = view.findViewTreeLifecycleOwner()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                nfcEnabled.value = DeviceState.isNfcEnabled(context)
            }
        }
        owner?.lifecycle?.addObserver(observer)
        onDispose { owner?.lifecycle?.removeObserver(observer) }
    }

    // Returning here keeps the payment effects below out of composition. If NFC is turned off
    // mid-payment, the next resume removes them, and their onDispose cancels the payment.
    if (nfcRequired && !nfcEnabled.value) {
        NfcDisabledPrompt(
            modifier = modifier,
            onClick = {
                runCatching { context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) }
                    .onFailure { onError(context.getString(R.string.error_nfc_settings_not_found)) }
            },
        )
        return
    }

    // A token wins over an amount. With both null nothing is started, but the current state is
    // still shown.
    if (token != null) {
        // A new token disposes the old effect, cancelling its payment, before the new one starts.
        // Switching branches cancels the same way.
        DisposableEffect(token) {
            vm.startForToken(token)
            onDispose { vm.cancelPayment() }
        }
    } else if (amount != null) {
        DisposableEffect(amount) {
            vm.startForTag(amount)
            onDispose { vm.cancelPayment() }
        }
    }

    val state by vm.uiState.collectAsState()
    NfcPaymentVisual(state = state, modifier = modifier)
}

@Composable
fun NfcPaymentVisual(state: NfcPaymentUiState, modifier: Modifier = Modifier) {
    val logoColor =
        when (state.logo) {
            L3ImageState.NORMAL -> MaterialTheme.colorScheme.primary
            L3ImageState.ERROR -> MaterialTheme.colorScheme.error
            L3ImageState.SUCCESS -> AppTheme.colors.success
        }
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.logo_nfc_black_200dp),
            contentDescription = stringResource(R.string.drawer_show_nfc),
            modifier = Modifier.size(160.dp),
            tint = logoColor,
        )
        // messageText wins over messageRes. With both null, neither the spacer nor the text is
        // shown.
        val message = state.messageText ?: state.messageRes?.let { stringResource(it) }
        if (message != null) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

@Composable
fun NfcDisabledPrompt(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.logo_nfc_black_200dp),
            contentDescription = stringResource(R.string.drawer_show_nfc),
            modifier = Modifier.size(160.dp),
            tint = MaterialTheme.colorScheme.error,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.label_nfc_off_tap_settings),
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
