/*
 * Renders a QR payment panel from a QrPaymentUiState: an optional balance header, a bordered white
 * box holding either the QR bitmap or a resource-based message, the card row, and retry and
 * open-cards actions. QrPaymentContent owns a local flag that composes QrFullscreenDialog; the
 * flag is set only by tapping the box while state.placeholder is true, and cleared through the
 * dialog's onDismiss. Both the inline box and the dialog draw the code through QrImageWithBars,
 * which shows a spinner until a bitmap exists and overlays a spinning white bar. While shown, the
 * dialog raises its window brightness to full and restores the earlier value when it leaves
 * composition.
 */
package payment.ui

import app.ui.components.IconActionButton
import android.graphics.Bitmap
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.saptco.android.afc.R
import tags.compose.CardSelectItem
import tags.compose.CardSelectUi

/**
 * Passed to size(), so it sets both the width and the height of the inline square QR box.
 */
private val CardWidth = 260.dp
/**
 * Side length of the square QR box in the fullscreen dialog.
 */
private val QrSize = 320.dp

@Composable
fun QrPaymentContent(
    state: QrPaymentUiState,
    compactForResultScreen: Boolean,
    barHeight: Int,
    onChangeCard: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    showHeader: Boolean = true,
    onOpenCards: (() -> Unit)? = null,
    showCards: Boolean = true,
    headerContent: (@Composable () -> Unit)? = null
) {
    // Held with remember, so the open state is lost whenever this composable leaves composition,
    // which also removes the dialog.
    var useFullScreenQr by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    // Scrolling is added before padding, so the padding scrolls with the content; when scrollable
    // is false the column just takes its measured height and any scrolling must come from the
    // caller.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (scrollable) Modifier.verticalScroll(scrollState) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title and balance header are skipped both in compact result mode and when showHeader
        // is false.
        if (!compactForResultScreen && showHeader) {
            Text(
                text = stringResource(id = R.string.drawer_show_qr),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.label_current_balance),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = state.balance,
                    color = MaterialTheme.colorScheme.secondary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge
                )
                // Optional caller content sits on the balance row, 8dp after the balance text.
                if (headerContent != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    headerContent()
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Only the border colour reflects borderError; the box content is chosen separately below.
        val borderColor = if (state.borderError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline
        // The box is tappable only while state.placeholder is true; a tap sets the flag that
        // composes the fullscreen dialog at the end of this function.
        Box(
            modifier = Modifier
                .size(CardWidth)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .border(2.dp, borderColor, RoundedCornerShape(12.dp))
                .then(if (state.placeholder) Modifier.clickable { useFullScreenQr = true } else Modifier),
            contentAlignment = Alignment.Center
        ) {
            // With showQr true but qrBitmap still null, QrImageWithBars shows a progress spinner
            // instead of the image.
            if (state.showQr) {
                QrImageWithBars(
                    bitmap = state.qrBitmap,
                    barHeight = barHeight,
                    modifier = Modifier.fillMaxSize().padding(8.dp)
                )
            } else {
                QrMessage(state = state, modifier = Modifier.padding(16.dp))
            }
        }

        // takeIf yields null in compact mode, so the card row needs both a card and a non-compact
        // layout.
        state.card?.takeIf { !compactForResultScreen }?.let { card ->
            Spacer(modifier = Modifier.height(16.dp))
            // When showCards is false, null is passed as onClick instead of onChangeCard.
            CardSelectItem(
                card = CardSelectUi(card.cardId, card.displayName, card.cardType, card.formatForDisplay(true), state.balance),
                selected = false,
                onClick = if (showCards) onChangeCard else null,
                modifier = Modifier.padding(vertical = 4.dp),
                selectable = false
            )
        }

        // Unlike the header and the card row, the retry button also appears in compact result mode
        // whenever showRetry is set.
        if (state.showRetry) {
            IconActionButton(
                text = stringResource(id = R.string.btn_retry),
                onClick = onRetry,
                modifier = Modifier.padding(vertical = 4.dp),
                icon = R.drawable.ic_refresh_black_24dp
            )
        }

        // Shown only when a callback is supplied and the layout is not compact.
        if (onOpenCards != null && !compactForResultScreen) {
            IconActionButton(
                text = stringResource(id = R.string.btn_open_cards),
                onClick = onOpenCards,
                modifier = Modifier.padding(vertical = 4.dp)
            )
        }
    }

    // Fullscreen QrPayment modal with brightness bump. Shows the current bitmap; dismisses on tap.
    if (useFullScreenQr) {
        // The dialog receives state.qrBitmap at each recomposition, so a new bitmap in state also
        // updates the open dialog.
        QrFullscreenDialog(
            bitmap = state.qrBitmap,
            cardName = state.card?.displayName.orEmpty(),
            balance = state.balance,
            barHeight = barHeight,
            onDismiss = { useFullScreenQr = false }
        )
    }
}

/**
 * Fullscreen QR modal; usePlatformDefaultWidth false lets the content span the whole window
 * instead of the platform's default dialog width.
 */
@Composable
private fun QrFullscreenDialog(
    bitmap: Bitmap?,
    cardName: String?,
    balance: String,
    barHeight: Int,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val view = LocalView.current
        // Full screen brightness while the dialog is shown, restored on dispose.
        DisposableEffect(Unit) {
            // The dialog window is reached through the view's parent; if that parent is not a
            // DialogWindowProvider the result is null and brightness is left alone.
            val activity = (view.parent as? DialogWindowProvider)?.window
            // -1f is the window default meaning no brightness override, used when no window was
            // found.
            val originalBrightness = activity?.attributes?.screenBrightness ?: -1f
            // The attributes are reassigned, not only mutated, because the window applies layout
            // parameter changes when they are set.
            activity?.let { w ->
                w.attributes = w.attributes.apply { screenBrightness = 1.0f }
            }
            // Runs when the dialog leaves composition, putting back the brightness read before the
            // bump.
            onDispose {
                activity?.let { w ->
                    w.attributes = w.attributes.apply { screenBrightness = originalBrightness }
                }
            }
        }

        // The whole dimmed backdrop is clickable, so a tap anywhere, including on the QR,
        // dismisses the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.9f))
                .clickable(onClick = onDismiss),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Skips the name only for null; an empty string still composes an empty Text.
                if (cardName != null) {
                    Text(
                        text = cardName,
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Text(text = balance, color = Color.White, style = MaterialTheme.typography.titleLarge)
                Spacer(modifier = Modifier.height(16.dp))

                // QR code card
                Box(
                    modifier = Modifier
                        .size(QrSize)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    QrImageWithBars(
                        bitmap = bitmap,
                        barHeight = barHeight,
                        modifier = Modifier.fillMaxSize().padding(8.dp)
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                TextButton(onClick = onDismiss) {
                    // Uses the platform's OK string, so no app resource is needed for it.
                    Text(text = stringResource(id = android.R.string.ok), color = Color.White)
                }
            }
        }
    }
}

@Composable
private fun QrImageWithBars(bitmap: Bitmap?, barHeight: Int, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Box is inline, so this return leaves QrImageWithBars entirely; the image and the bar are
        // not composed while the bitmap is null.
        if (bitmap == null) {
            CircularProgressIndicator()
            return
        }
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = stringResource(id = R.string.label_qr_code_image),
            modifier = Modifier.fillMaxSize()
        )
        // The transition begins only once a bitmap exists, because of the early return above.
        val infiniteTransition = rememberInfiniteTransition(label = "qr-bars")
        // Angle runs linearly from 0 to 360 every 600 ms and restarts, one full turn per 0.6 s; at
        // 300 ms it is 180. The white bar below spans the full height, is barHeight dp wide and
        // turns about its own centre over the image.
        val angle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 600, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "qr-bars-angle"
        )
        // Rotating bar drawn over the QR image
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(barHeight.dp)
                .rotate(angle)
                .background(Color.White)
        )
    }
}

@Composable
private fun QrMessage(state: QrPaymentUiState, modifier: Modifier = Modifier) {
    // A messageRes of 0 means no message: nothing is drawn and the box stays plain white.
    if (state.messageRes == 0) return
    // When messageArgRes is set, its string is resolved first and passed as the single format
    // argument of messageRes.
    val text = if (state.messageArgRes != 0) {
        stringResource(id = state.messageRes, stringResource(id = state.messageArgRes))
    } else {
        stringResource(id = state.messageRes)
    }
    // Error messages use the theme error colour; all others use onSurfaceVariant.
    Text(
        text = text,
        modifier = modifier,
        color = if (state.messageIsError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}
