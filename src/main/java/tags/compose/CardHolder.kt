/*
 * Draws a payment or transport card as a rounded tile with a generated background image, overlaid
 * name, title, action icons, number and type label, plus an optional info card below it. The
 * background bitmap is built off the main thread by produceState and keyed on the card's id, type
 * and theme colour, so it is rebuilt only when one of those changes. The card's blocked and locked
 * flags both disable the QR and NFC buttons and add a red banner over the tile.
 */
package tags.compose

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cardimage.createCardBitmap
import app.billet.model.Card
import app.billet.theme.AppTheme
import app.billet.theme.contentColorOn
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Used as the corner radius of the tile's clip, not as padding.
 */
private val CardPadding = 12.dp

/**
 * Width-to-height ratio for the tile: a 320dp-wide tile gets a height of 320 / 1.5930233, about
 * 200.9dp.
 */
private const val CardAspectRatio = 1.5930233f

@Composable
fun CardHolder(
    tag: Card,
    title: String?,
    primaryText: String?,
    secondaryText: String?,
    modifier: Modifier = Modifier,
    bitmap: Bitmap? = null,
    showQrButton: Boolean = false,
    showNfcButton: Boolean = false,
    buttonsEnabled: Boolean = true,
    onCardClick: (() -> Unit)? = null,
    onQrClick: () -> Unit = {},
    onNfcClick: () -> Unit = {}
) {

    val context = LocalContext.current
    val colors = AppTheme.colors
    // Converted to an ARGB Int so it can be passed to createCardBitmap and also act as a
    // produceState key.
    val cardHolderMainColor = colors.forest.toArgb()
    val contentColor = contentColorOn(colors.forest)

    // Starts as null, so no background image is drawn until the bitmap is ready. The producer
    // restarts when cardId, cardType or the colour changes. The city is not a key, so a change of
    // city alone does not rebuild the image.
    val bitmapState by produceState<Bitmap?>(
        initialValue = null,
        tag.cardId,
        tag.cardType,
        cardHolderMainColor
    ) {
        val city = UtilsKt.settings.getCity()

        // Only the bitmap construction runs on the IO dispatcher. The result is assigned back in
        // the producer's scope.
        value = withContext(Dispatchers.IO) {

            createCardBitmap(
                context,
                tag.cardType,
                city,
                cardHolderMainColor
            )
        }
    }


    val isCardBlockedOrLocked = tag.isBlocked || tag.isLocked

    // A blocked or locked card disables both icon buttons even when the caller passes
    // buttonsEnabled = true.
    val canInteractWithButtons = !isCardBlockedOrLocked && buttonsEnabled

    Column(
        modifier = modifier.fillMaxWidth()
    ) {

        // Horizontal padding comes before aspectRatio, so the ratio applies to the width left
        // after 8dp on each side. The clip comes before clickable, so the click ripple stays
        // inside the rounded corners. Children are stacked in order: image, then text, then banner
        // on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .aspectRatio(CardAspectRatio)
                .clip(RoundedCornerShape(CardPadding))
                .then(
                    if (onCardClick != null) {
                        Modifier.clickable(onClick = onCardClick)
                    } else {
                        Modifier
                    }
                )

        ) {
//image
            bitmapState?.let {

                // Crop fills the whole tile while keeping the bitmap's proportions, trimming
                // whatever overflows.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = tag.sortKey,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }

//text
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp)
            ) {

                Text(
                    text = tag.sortKey,
                    color = contentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Row(verticalAlignment = Alignment.CenterVertically) {

                    // Weight 1f gives the title all the width the icons and the small image leave
                    // over, so those keep their size. A null title becomes an empty string so the
                    // row layout stays the same.
                    Text(
                        text = title ?: "",
                        modifier = Modifier.weight(1f),
                        color = contentColor,
                        fontSize = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    if (showQrButton) {
                        IconButton(
                            onClick = onQrClick,
                            enabled = canInteractWithButtons
                        ) {
                            QrCodeIcon(tint = contentColor)
                        }
                    }

                    if (showNfcButton) {
                        IconButton(
                            onClick = onNfcClick,
                            enabled = canInteractWithButtons
                        ) {
                            NfcLogoIcon(tint = contentColor)
                        }
                    }

                    // This is the caller-supplied bitmap, drawn at 40dp, separate from the
                    // generated background in bitmapState.
                    if (bitmap != null) {

                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp)
                        )
                    }
                }

                // The weighted spacer takes the remaining height, pushing the number and the type
                // label to the bottom of the tile.
                Spacer(modifier = Modifier.weight(1f))

                val formattedNumber = tag.formatForDisplay(true)
                // Bank cards show their number through MaskedNumberText; every other card uses
                // NumberText with the same colour, width and size.
                if (tag.isBankCard) {
                    MaskedNumberText(
                        formattedNumber,
                        contentColor,
                        Modifier.fillMaxWidth(),
                        20.sp
                    )
                } else {
                    NumberText(
                        formattedNumber,
                        contentColor,
                        Modifier.fillMaxWidth(),
                        20.sp
                    )
                }

                Text(
                    text = stringResource(menuTitleRes(tag.cardType)),
                    color = contentColor,
                    fontSize = 14.sp,
                    maxLines = 1,
                )
            }

            // Banner over a blocked or locked card
            if (isCardBlockedOrLocked) {
                // Aligned to the bottom of the tile over the text. A blocked card gets an opaque
                // error colour and the system message. A card that is only locked gets 70% alpha
                // and the user message. If both flags are set, the blocked styling and text win.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(
                            MaterialTheme.colorScheme.error.copy(alpha = if (tag.isBlocked) 1.0f else 0.7f)
                        )
                        .padding(12.dp)
                ) {
                    Text(
                        text = stringResource(
                            if (tag.isBlocked) R.string.item_tag_blocked_system
                            else R.string.item_tag_blocked_user
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // The info card appears only when primaryText is non-null, so a secondaryText passed with
        // a null primaryText is never shown. The Material3 Card is written out in full because the
        // name Card already refers to the imported model class.
        if (primaryText != null) {
            androidx.compose.material3.Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                CardContent(
                    title = primaryText,
                    subtitle = secondaryText
                )
            }
        }
    }
}

//виды иконок
@Composable
private fun QrCodeIcon(
    tint: Color,
) {
    // Decorative only: the surrounding IconButton handles the click, so there is no content
    // description.
    Icon(
        painter = painterResource(R.drawable.ic_qr_code_black_24),
        contentDescription = null,
        tint = tint
    )
}

@Composable
private fun NfcLogoIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.logo_nfc_black_200dp),
        contentDescription = null,
        tint = tint
    )
}

/**
 * The ColumnScope receiver means this can only be called from inside a Column's content.
 */
@Composable
private fun ColumnScope.CardContent(
    title: String,
    subtitle: String?,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
        )

        // The subtitle line is left out when it is null, empty or whitespace only.
        if (!subtitle.isNullOrBlank()) {

            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

}

/**
 * Matches the type string exactly. Any value other than the two listed, including unknown types,
 * gets the transport title.
 */
private fun menuTitleRes(cardType: String): Int {
    return when (cardType) {

        "bank_card" -> R.string.menu_item_add_bank
        "virtual_card" -> R.string.menu_item_add_vurtual
        else -> R.string.menu_item_add_transport
    }
}
