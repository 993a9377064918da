package accountselect

import account.MoneyItem

import app.ui.components.IconActionButton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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

import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R

import app.billet.theme.AppColors
import app.billet.theme.AppTheme

/**
 * Represents a single account item in the selection list.
 */
@Composable
fun AccountSelectItem(
    account: MoneyItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showRadioButton: Boolean = true,
    maskedCardInfo: List<String> = emptyList()
) {
    // The theme colours are read once here and passed down, so AccountCardContent does not need to
    // read AppTheme itself.
    val colors = AppTheme.colors
    // The formatted amount is cached and keyed on the amount and currency code, so it is only
    // reformatted when one of them changes. The `!!` means formatMoney must return a non-null
    // string, or composition throws.
    val moneyText = remember(account.getAmount(), account.getCurrencyCode()) {
        LocaleUtils.formatMoney(CurrencyEx.forCode(account.getCurrencyCode()), account.getAmount())
    }!!
    // The primary-coloured border appears only in radio mode when this item is the current choice.
    // With showRadioButton false, no border is drawn even if isSelected is true.
    val cardBorder =
        if (showRadioButton && isSelected)
            BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
        else null
    // The whole card is the click target. The radio button inside passes a null onClick, so taps
    // on it also reach this handler.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        border = cardBorder
    ) {
        // Selection is shown in two ways: by the card border and, in radio mode, by the
        // RadioButton that AccountCardContent draws.
        AccountCardContent(
            colors = colors,
            moneyText = moneyText,
            account = account,
            isSelected = isSelected,
            showRadioButton = showRadioButton,
            maskedCardInfo = maskedCardInfo
        )
    }
}

/**
 * Builds the selection holder from the initial account's id, or null when there is none. It is
 * called only inside rememberSaveable, so it runs on first composition and not on later
 * recompositions.
 */
private fun createAccountIdState(
    initialAccount: MoneyItem?
): MutableState<Long?> {
    return mutableStateOf(initialAccount?.getId())
}

/**
 * Reads and writes go straight to the snapshot state's value, so setting selectedId recomposes
 * every reader, such as the remember key in ChooseAccountDialog and each item's isSelected check.
 */
private var MutableState<Long?>.selectedId: Long?
    get() = value
    set(value) {
        this.value = value
    }

/**
 * Public entry point for the ChooseAccountDialog component.
 *
 * ## Usage
 *
 * ```kotlin
 * ChooseAccountDialog(
 *     accounts = accountList,
 *     onContinue = { selected -> handleAccountSelected(selected) },
 *     onDismiss = { closeDialog() }
 * )
 * ```
 *
 * @param accounts List of accounts to display
 * @param onContinue Callback when user confirms selection
 * @param onDismiss Callback when dialog is dismissed
 * @param title Dialog title (optional, defaults to localized title)
 * @param message Dialog message/instructions (optional)
 * @param buttonText Text for the continue button (optional, defaults to localized text)
 * @param initialSelectedAccount Pre-select an account by default (default: null)
 */
@Composable
fun ChooseAccountDialog(
    accounts: List<MoneyItem>,
    onContinue: (MoneyItem) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    initialSelectedAccount: MoneyItem? = null
) {
    // Each text falls back to its localized resource only when the argument is null. An empty
    // string passed in is kept as given.
    val dialogTitle = title ?: stringResource(R.string.drawer_menu_accounts_title)
    val dialogMessage = message ?: stringResource(R.string.err_choose_account_to_continue)
    val dialogButtonText = buttonText ?: stringResource(R.string.btn_continue)

    // initialSelectedAccount is read only when this state is first created. Passing a different
    // account on a later recomposition does not change the selection.
    val selectedAccountId = rememberSaveable { createAccountIdState(initialSelectedAccount) }
    // The selected account is looked up by id in the current list and recomputed when the id or
    // the list changes. For example, with ids 1, 2, 3 and an initial account of id 2, item 2 is
    // found. Tapping item 3 sets the id to 3, and the lookup yields item 3. If the id is missing
    // from a new list, the result is null and Continue is disabled.
    val selectedAccount = remember(selectedAccountId.selectedId, accounts) {
        accounts.firstOrNull { it.getId() == selectedAccountId.selectedId }
    }

    // Turning off the platform default width lets the Surface span the window, apart from its own
    // 16.dp side padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The mutable id state and the resolved account are both passed down. The list writes the
        // state, and the Continue button reads the resolved account.
        ChooseAccountDialogSurface(
            modifier = modifier,
            dialogTitle = dialogTitle,
            dialogMessage = dialogMessage,
            accounts = accounts,
            selectedAccountId = selectedAccountId,
            onDismiss = onDismiss,
            dialogButtonText = dialogButtonText,
            selectedAccount = selectedAccount,
            onContinue = onContinue
        )
    }
}

@Composable
private fun ChooseAccountDialogSurface(
    modifier: Modifier,
    dialogTitle: String,
    dialogMessage: String,
    accounts: List<MoneyItem>,
    selectedAccountId: MutableState<Long?>,
    onDismiss: () -> Unit,
    dialogButtonText: String,
    selectedAccount: MoneyItem?,
    onContinue: (MoneyItem) -> Unit
) {
    // The padding here forms the dialog's outer margin, and the shape and background come from app
    // resources.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dialogRoundCornerRadius)),
        color = colorResource(R.color.colorBackgroundDialog)
    ) {
        ChooseAccountDialogContent(
            dialogTitle = dialogTitle,
            dialogMessage = dialogMessage,
            accounts = accounts,
            selectedAccountId = selectedAccountId,
            onDismiss = onDismiss,
            dialogButtonText = dialogButtonText,
            selectedAccount = selectedAccount,
            onContinue = onContinue
        )
    }
}

@Composable
private fun ChooseAccountDialogContent(
    dialogTitle: String,
    dialogMessage: String,
    accounts: List<MoneyItem>,
    selectedAccountId: MutableState<Long?>,
    onDismiss: () -> Unit,
    dialogButtonText: String,
    selectedAccount: MoneyItem?,
    onContinue: (MoneyItem) -> Unit
) {
    // The title, message, scrolling list and button row are stacked in that order. The list sits
    // between the message and the buttons.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = dialogTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = dialogMessage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp
        )

        // This is called inside the Column's scope, so the list can use weight to share the height
        // with the fixed texts and buttons.
        buildAccountList(
            accounts = accounts,
            selectedAccountId = selectedAccountId
        )

        // Both buttons get weight 1f, so they split the row width equally with 8.dp between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Cancel calls the same onDismiss as a dismiss request from outside the dialog. It
            // does not change the selection.
            IconActionButton(
                text = stringResource(R.string.btn_cancel),
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
                isPrimary = false
            )

            // Continue is enabled only when the chosen id matches an account in the current list.
            val isButtonEnabled = selectedAccount != null
            // The click handler checks for null again, so onContinue is only ever called with an
            // account that was found.
            IconActionButton(
                text = dialogButtonText,
                onClick = { selectedAccount?.let(onContinue) },
                modifier = Modifier.weight(1f),
                enabled = isButtonEnabled
            )
        }
    }
}

/**
 * The name, flag dot and amount sit on the left, and a radio button or chevron sits on the right.
 * Masked card lines follow underneath.
 */
@Composable
private fun AccountCardContent(
    colors: AppColors,
    account: MoneyItem,
    moneyText: String,
    isSelected: Boolean,
    showRadioButton: Boolean,
    maskedCardInfo: List<String>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = account.getName() ?: "",
                        color = colors.textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // This checks the account's own isSelected() flag, not the isSelected
                    // parameter. The dot can therefore appear on any card, whatever the dialog's
                    // current choice.
                    if (account.isSelected()) {
                        // Small dot marking the flagged account
                        Spacer(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(colors.accentColor)
                        )
                    }
                }
                Text(
                    text = moneyText,
                    color = colors.textColor,
                    fontSize = 20.sp,
                )
            }

            // The radio button only shows state; its null onClick leaves selection changes to the
            // Card. Without the radio button, a chevron is shown instead.
            if (showRadioButton) {
                RadioButton(
                    selected = isSelected,
                    onClick = null
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right_black_24dp),
                    contentDescription = null,
                    tint = colors.iconColor
                )
            }
        }

        // One row is added per masked string, in list order. An empty list, which is the default,
        // adds no rows.
        maskedCardInfo.forEach { masked ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bank_card_black_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colors.accentColor
                )
                Text(text = masked, color = colors.textColor, fontSize = 14.sp)
            }
        }
    }
}

@Composable
private fun ColumnScope.buildAccountList(
    accounts: List<MoneyItem>,
    selectedAccountId: MutableState<Long?>,
) {
    // weight(1f, fill = false) lets a short list take only the height it needs. A long list is
    // capped at the leftover height and scrolls, so the title and buttons stay on screen.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f, fill = false)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items are keyed by account id, so LazyColumn requires every id in the list to be unique.
        // The items use the default radio mode with no masked card lines, and tapping a card
        // stores its id as the selection.
        items(
            items = accounts,
            key = { account -> account.getId() }
        ) { account ->
            AccountSelectItem(
                account = account,
                isSelected = selectedAccountId.selectedId == account.getId(),
                onClick = { selectedAccountId.selectedId = account.getId() }
            )
        }
    }
}
