/*
 * Shows a dialog for picking one stored card from a list of card ids and passes the chosen card
 * back to the caller. ChooseCardDialog loads rows through cardSelectUiForIds on an IO dispatcher.
 * It renders each row with CardSelectItem, which delegates layout to CardSelectItemContent, and
 * CardArt builds the card thumbnail bitmap in the background. The only shared state is the
 * dialog's saved selected id, from which the selected card is derived against the loaded list, and
 * that derived card gates the continue button.
 */
package tags.compose

import app.ui.components.IconActionButton
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.billet.theme.AppTheme
import app.billet.theme.textColorOn
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cardimage.createCardBitmap

/**
 * Thumbnail width used together with CARD_ASPECT_RATIO in each row; with aspectRatio taking width
 * over height, 64.dp wide gives about 64 / 1.409836 ≈ 45.4.dp tall.
 */
val CARD_WIDTH = 64.dp

const val CARD_ASPECT_RATIO = 1.409836f

// Resolves each card id to its stored tag and linked account; ids without a stored tag are skipped.
suspend fun cardSelectUiForIds(cardIds: List<Long>): List<CardSelectUi> =
    withContext(Dispatchers.IO) {
        // Output keeps the order of cardIds, and each input id yields at most one row, built from
        // the first tag returned for it.
        cardIds.mapNotNull { id ->
            val tag = UtilsKt.repoTagsLocal.getTagsById(id)?.firstOrNull()
                ?: return@mapNotNull null
            // The account is looked up by the tag's balance value; when no account comes back,
            // balance stays null and the row shows no balance line.
            val account = UtilsKt.repoAccountsLocal.getAccountsFor(tag.balance)?.firstOrNull()
            // cardId is taken from the stored tag rather than the requested id, so selection and
            // list keys use the tag's own id.
            CardSelectUi(
                cardId = tag.cardId,
                cardName = tag.displayName,
                cardType = tag.cardType,
                cardNumber = tag.formatForDisplay(true),
                balance = account?.formattedAmount,
            )
        }
    }

/**
 * Draws the generated card bitmap as a cropped background, with the name in the top-left corner
 * and the formatted number along the bottom.
 */
@Composable
fun CardArt(
    cardType: String,
    cardName: String,
    cardNumber: String,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because the composition local cannot be read inside
    // the produceState coroutine.
    val context = LocalContext.current
    // The tint is converted to an ARGB int so it can serve both as a bitmap input and as a restart
    // key for produceState.
    val tintColor = AppTheme.colors.cardTint.toArgb()
    val textColor = textColorOn(AppTheme.colors.cardTint)
    // The bitmap regenerates only when cardType or tintColor changes; the city is read on each run
    // but is not a key, so a city change alone does not rebuild it. Until the first result arrives
    // the value is null and only the text is drawn.
    val bitmap by produceState<Bitmap?>(initialValue = null, cardType, tintColor) {
        val city = UtilsKt.settings.getCity()
        value = withContext(Dispatchers.IO) {
            createCardBitmap(context, cardType, city, tintColor)
        }
    }
    // Clipping makes the cropped image follow the small shape's rounded corners.
    Box(
        modifier = modifier.clip(MaterialTheme.shapes.small),
    ) {
        // While the bitmap is still null this draws nothing, so the Box holds only the two text
        // elements.
        bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = cardName,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        Text(
            text = cardName,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(4.dp),
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The first argument is true only when cardType equals "bank_card" exactly; any other
        // string, including other casing, passes false.
        AutoResizeText(
            formatCardNumber(cardType == "bank_card", cardNumber),
            textColor,
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(4.dp),
            10.sp,
            TextStyle(fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * A card row that is clickable only when onClick is given. The border appears only when the row is
 * both selectable and selected.
 */
@Composable
fun CardSelectItem(
    card: CardSelectUi,
    selected: Boolean,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    selectable: Boolean = true,
) {
    val border = if (selectable && selected) {
        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
    } else {
        null
    }
    // The chevron needs a non-selectable row that still has a click handler; for example,
    // selectable=false with onClick set shows it, while selectable=true never does.
    val showTrailingChevron = !selectable && onClick != null
    val surfaceModifier = modifier.fillMaxWidth()
    // The two branches pick Material3's clickable Card overload or the plain one, so a row without
    // onClick gets no click handling or ripple.
    if (onClick != null) {
        Card(
            onClick = onClick,
            modifier = surfaceModifier,
            border = border,
        ) {
            CardSelectItemContent(
                card = card,
                selected = selected,
                selectable = selectable,
                showTrailingChevron = showTrailingChevron,
            )
        }
    } else {
        Card(
            modifier = surfaceModifier,
            border = border,
        ) {
            CardSelectItemContent(
                card = card,
                selected = selected,
                selectable = selectable,
                showTrailingChevron = showTrailingChevron,
            )
        }
    }
}

/**
 * Lays out thumbnail, text column and trailing control in one row; the caller decides which
 * trailing control is shown through the two flags.
 */
@Composable
fun CardSelectItemContent(
    card: CardSelectUi,
    selected: Boolean,
    selectable: Boolean,
    showTrailingChevron: Boolean,
) {
    val colors = AppTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CardArt(
            cardType = card.cardType,
            cardName = card.cardName,
            cardNumber = card.cardNumber,
            modifier = Modifier
                .width(CARD_WIDTH)
                .aspectRatio(CARD_ASPECT_RATIO),
        )
        // Weight 1f makes the text column take the leftover width, keeping the trailing control
        // pinned at the end.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = card.cardName,
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The balance line is drawn only when an account was found for the card.
            card.balance?.let {
                Text(
                    text = it,
                    color = colors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        if (selectable) {
            // A null onCheckedChange leaves the checkbox display-only, so selection changes come
            // from the enclosing Card's onClick.
            Checkbox(
                checked = selected,
                onCheckedChange = null,
            )
        } else if (showTrailingChevron) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right_black_24dp),
                contentDescription = null,
                tint = colors.iconTint,
            )
        }
    }
}

@Composable
fun ChooseCardDialog(
    cardIds: List<Long>,
    onContinue: (CardSelectUi) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    confirmText: String? = null,
    preselectedCardId: Long? = null,
) {
    // A null argument falls back to the string resource, while an empty string is shown as given.
    val resolvedTitle = title ?: stringResource(R.string.drawer_menu_mytags_title)
    val resolvedMessage = message ?: stringResource(R.string.err_choose_card_to_continue)
    val resolvedConfirmText = confirmText ?: stringResource(R.string.btn_continue)
    // Loading restarts whenever cardIds changes. Until it finishes the list is empty, so no rows
    // render and continue stays disabled.
    val cards by produceState<List<CardSelectUi>>(emptyList(), cardIds) {
        value = cardSelectUiForIds(cardIds)
    }
    // The selected id survives configuration changes, and preselectedCardId only seeds it, so
    // later changes to that argument are ignored.
    var selectedId by rememberSaveable { mutableStateOf(preselectedCardId) }
    // This stays null when the id matches no loaded card, for example a preselected id whose tag
    // was skipped during loading, and that keeps continue disabled.
    val selectedCard = remember(selectedId, cards) {
        cards.firstOrNull { it.cardId == selectedId }
    }

    // Turning off the platform default width lets the Surface fill the window minus its own 16.dp
    // side padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.dialogRoundCornerRadius)),
            color = colorResource(R.color.colorBackgroundDialog),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = resolvedTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    text = resolvedMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                )
                // weight(1f, fill = false) lets a short list shrink to its content, while a long
                // list is capped at the remaining height so the buttons stay on screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keying by cardId keeps each row's composition, including its loaded bitmap,
                    // tied to the same card across list updates.
                    items(
                        items = cards,
                        key = { it.cardId },
                    ) { card ->
                        CardSelectItem(
                            card = card,
                            selected = selectedId != null && card.cardId == selectedId,
                            onClick = {
                                selectedId = card.cardId
                            },
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Cancel calls the same callback as an outside tap or back press.
                    IconActionButton(
                        text = stringResource(R.string.btn_cancel),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        isPrimary = false,
                    )
                    // Continue only hands the selected card to onContinue; nothing here hides the
                    // dialog, so the caller must stop showing it.
                    IconActionButton(
                        text = resolvedConfirmText,
                        onClick = { selectedCard?.let(onContinue) },
                        modifier = Modifier.weight(1f),
                        enabled = selectedCard != null,
                    )
                }
            }
        }
    }
}
