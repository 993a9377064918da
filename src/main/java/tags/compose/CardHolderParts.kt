/*
 * Compose pieces for the cards list: a card wrapper that maps the balance and plan onto
 * CardHolder's slots and wires up the taps, plus plain, monospaced and icon helpers.
 */
package tags.compose

import android.graphics.Bitmap
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import app.billet.model.Card
import com.saptco.android.afc.R

/**
 * A card of the cards list: the balance as its title, the active plan and its dates below; a long
 * press copies the card number when copying is enabled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CardHolderWithChanged(
    card: Card,
    balance: String?,
    planName: String?,
    planDate: String?,
    bitmap: Bitmap?,
    enableCopyCardNumber: Boolean,
    enableShowQRCode: Boolean,
    enableNfcPayment: Boolean,
    onCardClick: () -> Unit,
    onQrClick: () -> Unit,
    onNfcClick: () -> Unit,
) {
    // The clipboard is read during composition because the long-press lambda runs later, outside
    // it.
    val clipboard = LocalClipboardManager.current
    // The NFC button is always requested, while enableNfcPayment is passed as buttonsEnabled.
    // Without enableCopyCardNumber, onLongClick is null, so a long press adds nothing.
    CardHolder(
        tag = card,
        title = balance,
        primaryText = planName,
        secondaryText = planDate,
        modifier = Modifier.combinedClickable(
            onClick = onCardClick,
            onLongClick = if (enableCopyCardNumber) {
                { clipboard.setText(AnnotatedString(card.number)) }
            } else null
        ),
        bitmap = bitmap,
        showQrButton = enableShowQRCode,
        showNfcButton = true,
        buttonsEnabled = enableNfcPayment,
        onQrClick = onQrClick,
        onNfcClick = onNfcClick
    )
}

@Composable
fun NumberText(text: String, color: Color, modifier: Modifier, fontSize: TextUnit) {
    // maxLines = 1 cuts a long number to one line instead of shrinking it the way AutoResizeText
    // does.
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, maxLines = 1)
}

/**
 * A masked number keeps its stars and digits aligned in a fixed-width face.
 */
@Composable
fun MaskedNumberText(text: String, color: Color, modifier: Modifier, fontSize: TextUnit) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = FontFamily.Monospace,
        maxLines = 1
    )
}

@Composable
fun BackIcon() {
    Icon(
        painterResource(id = R.drawable.ic_chevron_left_black_24dp),
        contentDescription = stringResource(R.string.content_description_menu_icon),
    )
}

@Composable
fun AddIcon(color: Color) {
    // contentDescription is null, so screen readers skip this icon and its meaning is left to the
    // surrounding control.
    Icon(painterResource(R.drawable.ic_plus_24), contentDescription = null, tint = color)
}
