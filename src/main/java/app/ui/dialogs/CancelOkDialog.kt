/*
 * Builds a confirmation dialog from a window wrapper and a reusable body. CancelOkDialog places
 * CancelOkContent in a rounded Surface inside a Compose Dialog, and the body stacks the title, the
 * message and a button row. Cancel and every other dismissal share onDismiss, while only the
 * confirm button calls onConfirm. Neither action closes the dialog itself, so the caller must stop
 * showing it.
 */
package app.ui.dialogs

import app.ui.components.IconActionButton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Confirmation dialog with a title, a message, an OK button and (unless showCancel is false) a
 * cancel button. Cancel, back and outside taps all report onDismiss.
 */
@Composable
fun CancelOkDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    showCancel: Boolean = true,
) {
    // Turning off the platform default width lets the dialog span the screen, less the Surface's
    // 16dp side padding.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            CancelOkContent(title, message, confirmText, onConfirm, onDismiss, showCancel)
        }
    }
}

/** The dialog's body; DialogCancelOkCompose shows the same in its own window. */
@Composable
fun CancelOkContent(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    showCancel: Boolean = true,
) {
    // The column scrolls, so a long message keeps the buttons reachable on small screens.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // The title is centred and in the primary colour; the message below is start-aligned at a
        // fixed 16sp.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
        )
        // Equal weights give the buttons the same width with 8dp between them. The bottom padding
        // sits inside the scrolling column, so it scrolls with the buttons.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Without the cancel button, the confirm button's weight lets it fill the whole row.
            if (showCancel) {
                // The label is the platform's own cancel string, so it follows the system
                // language.
                IconActionButton(
                    text = stringResource(android.R.string.cancel),
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    isPrimary = false,
                )
            }
            // Confirm leaves isPrimary at its default, unlike cancel, so the two buttons are
            // styled differently.
            IconActionButton(
                text = confirmText,
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
            )
        }
    }
}
