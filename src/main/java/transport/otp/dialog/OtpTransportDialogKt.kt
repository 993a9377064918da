/*
 * Renders a full-width modal dialog where the user picks one transport from state.items for a
 * one-time code, then sends or cancels. OtpTransportDialog registers onShow and onHide through a
 * DisposableEffect that returns a DisposeCallback. It then nests Dialog, dialogSurface and
 * dialogColumn, passing the callbacks down unchanged. dialogColumn turns OtpTransportUiState into
 * an optional OtpErrorBar, one TransportRow per item and a description of the selected item. The
 * dialog keeps no selection of its own: row clicks report a code through onSelect, and the
 * highlight moves only when the caller supplies a new state.
 */
package transport.otp.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.saptco.android.afc.R

import app.ui.components.IconActionButton

/**
 * Full-width bar filled with colorBarError; dialogColumn shows it only while errorRes is non-null.
 */
@Composable
fun OtpErrorBar(messageRes: Int): Unit {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.colorBarError),
        content = {
            otpErrorBarText(messageRes)
        },
    )
}

/**
 * Bold white centred text with 12 dp padding; messageRes must name an existing string resource,
 * because stringResource resolves it directly.
 */
@Composable
private fun otpErrorBarText(messageRes: Int): Unit {
    Text(
        text = stringResource(messageRes),
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        color = Color.White,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun OtpTransportDialog(
    state: OtpTransportUiState,
    onShow: () -> Unit,
    onHide: () -> Unit,
    onSelect: (String) -> Unit,
    onSend: () -> Unit,
    onDismiss: () -> Unit,
): Unit {
    // onShow runs once when the dialog enters composition, onHide when it leaves.
    DisposableEffect(Unit) {
        onShow()
        // Compose calls dispose on this result when the dialog leaves composition. Because the key
        // is Unit, the effect never restarts, so the onShow and onHide captured on first
        // composition stay in use.
        DisposeCallback {
            onHide()
        }
    }
    // usePlatformDefaultWidth = false lets the card span the window minus its own 16 dp side
    // padding. A back press or an outside tap calls onDismiss, the same callback as the Cancel
    // button.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            dialogSurface(state, onSelect, onSend, onDismiss)
        },
    )
}

@Composable
private fun dialogSurface(
    state: OtpTransportUiState,
    onSelect: (String) -> Unit,
    onSend: () -> Unit,
    onDismiss: () -> Unit,
): Unit {
    // The padding comes before the shape and colour are applied, so it forms a transparent margin
    // around the rounded card rather than space inside it.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dialogRoundCornerRadius)),
        color = colorResource(R.color.colorBackgroundDialog),
        content = {
            dialogColumn(state, onSend, onDismiss, onSelect)
        },
    )
}

@Composable
private fun dialogColumn(
    state: OtpTransportUiState,
    onSend: () -> Unit,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
): Unit {
    // Everything scrolls so the rows and buttons stay reachable on short screens. The error bar
    // sits outside the padded inner column, so it spans the card edge to edge at the top.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        state.errorRes?.let { messageRes ->
            OtpErrorBar(messageRes)
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.lbl_one_time_code_send),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A row is disabled only by a non-null notice, so a blocked item stays selectable when
            // smsTimeoutText is null.
            for (item in state.items) {
                // If several items share a code, every matching row is highlighted and each
                // reports the same code. Only isDefault items can receive the smsTimeoutText
                // notice.
                TransportRow(
                    item,
                    item.code == state.selectedCode,
                    if (item.isDefault) state.smsTimeoutText else null,
                    { onSelect(item.code) },
                )
            }
            // The description is empty when no transport matches selectedCode; the selected one's
            // text is formatted with the recipient.
            val description: String? = state.items.firstOrNull { transport ->
                transport.code == state.selectedCode
            }?.let { selected ->
                stringResource(selected.descriptionRes, state.numberDisplay)
            }
            // minLines = 3 keeps a minimum height, so the buttons stay put when the description
            // changes or is empty; longer text stops at 7 lines.
            Text(
                text = description ?: "",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 7,
                minLines = 3,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // onSend takes no argument, so the caller must read the chosen code from its own
            // state.
            IconActionButton(
                text = stringResource(R.string.btn_send_code),
                modifier = Modifier.padding(horizontal = 24.dp),
                onClick = onSend,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // isPrimary = false marks Cancel as the non-primary button.
            IconActionButton(
                text = stringResource(R.string.btn_cancel),
                modifier = Modifier.padding(horizontal = 24.dp),
                onClick = onDismiss,
                isPrimary = false,
            )
        }
    }
}

/**
 * Draws one choice as icon, name and optional notice. A selected row gets the primary colour as
 * background and onPrimary for its text.
 */
@Composable
fun TransportRow(
    item: OtpTransportItem,
    selected: Boolean,
    notice: String?,
    onClick: () -> Unit,
): Unit {
    // A row that carries a notice is dimmed and cannot be picked.
    val disabled: Boolean = notice != null
    // With a notice, the icon and name fade to 0.35 opacity; without one they stay fully opaque.
    val alpha: Float = if (disabled) 0.35f else 1.0f
    val textColor: Color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
    val background: Color = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
    // The 16 dp padding comes before clip and background, so the highlight is inset from the card
    // edges. The later 8 dp padding spaces the contents inside the highlight. Taps are ignored
    // while clickable is disabled, so onClick never fires for a row with a notice.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .clickable(enabled = !disabled, onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Image(
                painter = painterResource(item.iconRes),
                contentDescription = null,
                modifier = Modifier.size(64.dp).alpha(alpha),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(item.nameRes),
                modifier = Modifier.padding(16.dp).alpha(alpha),
                color = textColor,
                fontSize = 16.sp,
            )
            if (notice != null) {
                // The notice gets textColor but no alpha, so it stays fully visible on a dimmed
                // row.
                Text(
                    text = notice,
                    modifier = Modifier.padding(16.dp),
                    color = textColor,
                    fontSize = 16.sp,
                )
            }
        },
    )
}
