/*
 * Shows a full-screen dialog where the user picks one of their virtual or transport cards, enters
 * a top-up amount and chooses a payment route, then asks the payment API for a checkout and hands
 * it to the hosting splash activity. Callers open it through show, which stores an optional
 * preselected card id in the arguments; onCreate reads it back, and onViewStateRestored prefills
 * the amount and loads cards in the view's lifecycle scope. All form state lives in Compose
 * mutable-state properties on the fragment, so setting them from actions or coroutines recomposes
 * TopupContent. Every input change clears the current error through resetForm, and onContinue
 * validates in order before launching the request.
 */
package ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.api.ApiResult
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.model.Card
import app.billet.model.TagQueries
import app.billet.theme.BilletTheme
import app.di.WindowUtils
import app.payment3.PaymentApi
import app.payment3.ResponseTopup3
import app.ui.components.DialogHeader
import app.ui.components.DropdownOption
import app.ui.components.IconActionButton
import app.ui.components.LabeledDropdown
import app.ui.components.SegmentedSelector
import tags.compose.CardSelectItem
import tags.compose.CardSelectUi
import tags.compose.ChooseCardDialog
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.toErrorMessage

/**
 * Hilt injects the four dependencies below once the fragment is attached, so they are usable from
 * onCreate onward.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogTopup3Compose : Hilt_DialogTopup3Compose() {

    @Inject lateinit var config: AppConfig
    @Inject lateinit var settings: SettingsStore
    @Inject lateinit var repoTopup: PaymentApi
    @Inject lateinit var repoTags: TagQueries

    /**
     * Loaded cards after filtering; a plain field rather than Compose state, so the UI picks up
     * new values through recompositions triggered by the state set in the same coroutine.
     */
    private var cards: List<Card> = emptyList()

    // Compose‑local state
    private var selectedCard by mutableStateOf<Card?>(null)
    private var isCardListVisible by mutableStateOf(false)
    private var sumInput by mutableStateOf("")
    private var isHyperPayEnabled by mutableStateOf(true)
    /**
     * Card brand taken from CARD_TYPES; stays null until the dropdown is used, and onContinue
     * rejects null when a brand is required.
     */
    private var cardTypeSelected by mutableStateOf<String?>(null)
    private var errorMessage by mutableStateOf<String?>(null)
    /**
     * Optional click handler for the error text; set only for the over-limit error and cleared
     * together with errorMessage in resetForm.
     */
    private var errorAction by mutableStateOf<(() -> Unit)?>(null)
    /**
     * Starts false and is set true once the card load in onViewStateRestored finishes; until then
     * TopupContent shows an empty box.
     */
    private var isProcessing by mutableStateOf(false)
    /**
     * True while a checkout request is in flight; it both disables the continue button and
     * switches it to its loading look.
     */
    private var isContinueDisabled by mutableStateOf(false)

    /**
     * Card to preselect; 0 when none was passed, which falls back to the first loaded card unless
     * some card has id 0.
     */
    private var cardId = 0L

    companion object {
        private const val ARG_CARD_ID = "ARG_CARD_ID"
        val HYPERPAY_SCHEME = "com.saptco.android.afc.hyperpay.scheme"
        private val CARD_TYPES = listOf("VISA", "MASTER", "MADA")

        fun show(fragmentManager: FragmentManager, cardId: Long? = null) {
            DialogTopup3Compose().apply {
                // A null id is stored as 0 so onCreate can always read a Long back.
                arguments = Bundle().apply { putLong(ARG_CARD_ID, cardId ?: 0L) }
            }.show(fragmentManager, DialogTopup3Compose::class.qualifiedName)
        }
    }

    // region Fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        cardId = arguments?.getLong(ARG_CARD_ID, 0L) ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The dark-mode flag is read from settings when the content is composed.
            BilletTheme(darkTheme = settings.theme()) {
                TopupContent()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so it is made transparent and
        // full-screen here, leaving the look to the Compose Surface.
        dialog?.window?.let {
            WindowUtils.setWindowBackgroundAndLayout(
                Color.TRANSPARENT,
                it,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    // endregion Fragment lifecycle

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Prefills only when empty, so an amount already typed on this fragment instance is not
        // overwritten when the view is restored again.
        if (sumInput.isEmpty()) {
            sumInput = formatSum(settings.getLastAmount())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val all = withContext(Dispatchers.IO) { repoTags.fetchAllTags() }
            // Tags load on the IO dispatcher; a null result becomes an empty list, and only
            // virtual or transport cards are kept.
            cards = all.orEmpty().filter { it.isVirtualCard() || it.isTransportCard() }
            // Prefers the card passed to show, else the first card, else null when the list is
            // empty, which leads to NoCardsContent.
            selectedCard = cards.firstOrNull { it.cardId == cardId } ?: cards.firstOrNull()
            isProcessing = true
        }
    }

    // region Compose UI

    @Composable
    private fun TopupContent() {
        Surface(
            modifier = Modifier.fillMaxSize(), // full screen
            color = colorResource(R.color.colorBackgroundDialog)
        ) {
            Column(Modifier.fillMaxSize().padding(vertical = 16.dp)) {
                DialogHeader(
                    title = stringResource(R.string.label_topup),
                    onClose = { dismiss() }
                )
                // The loading check comes first so NoCardsContent is not shown while selectedCard
                // is still null before the load finishes.
                when {
                    !isProcessing -> Box(modifier = Modifier.weight(1f).fillMaxWidth())
                    selectedCard == null -> NoCardsContent(Modifier.weight(1f))
                    else -> TopupForm(Modifier.weight(1f), selectedCard!!)
                }
            }
        }
        // The picker is drawn outside the Surface as its own dialog and receives only card ids;
        // the chosen item comes back through onCardSelected.
        if (isCardListVisible) {
            ChooseCardDialog(
                cardIds = cards.map { it.cardId },
                onContinue = ::onCardSelected,
                onDismiss = ::hideCardList,
                title = stringResource(R.string.err_choose_card_to_continue),
                preselectedCardId = selectedCard?.cardId
            )
        }
    }

    @Composable
    private fun NoCardsContent(modifier: Modifier) {
        Column(modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.label_you_have_no_cards_to_topup),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    color = BilletTheme.colors.textSecondary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            IconActionButton(
                text = stringResource(R.string.btn_close),
                onClick = { dismiss() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                isPrimary = false
            )
        }
    }

    @Composable
    private fun TopupForm(modifier: Modifier, card: Card) {
        Column(modifier = modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // 1) Card picker
                CardSelectItem(card.toUi(), false, ::showCardList, Modifier.padding(top = 8.dp), false)

                // 2) Amount field
                OutlinedTextField(
                    value = sumInput,
                    onValueChange = ::onSumChanged,
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(stringResource(R.string.d_topup_stt_amount_label, config.currency.currencyCode))
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true
                )

                // The route selector appears only when bank cards are configured; otherwise
                // isHyperPayEnabled keeps its default of true.
                if (config.hasBankCards) {
                    Text(
                        text = stringResource(R.string.txt_choose_topup_from),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // selected true marks the start segment, so the bank option means HyperPay
                    // enabled and the STC Pay option means disabled.
                    SegmentedSelector(
                        startLabel = stringResource(R.string.menu_item_add_bank),
                        endLabel = stringResource(R.string.txt_stc_pay),
                        selected = isHyperPayEnabled,
                        onStartSelected = ::onAddBankClick,
                        onEndSelected = ::onStcPayClick
                    )
                }

                // 4) HyperPay card type
                if (isHyperPayEnabled && !config.isStcPay) {
                    // Each brand serves as both id and label, so cardTypeSelected receives the
                    // plain brand text such as MADA.
                    val options = CARD_TYPES.map { DropdownOption(id = it, label = it) }

                    LabeledDropdown(
                        label = stringResource(R.string.d_sum_hpay_card_type),
                        options = options,
                        selectedValue = cardTypeSelected,
                        onValueSelected = ::onCardTypeChanged
                    )
                }
            }

            // 5) Error
            errorMessage?.let {
                // Copied into a val because a delegated property cannot be smart-cast, which the
                // null check and the call inside clickable need.
                val action = errorAction
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (action != null) Modifier.clickable { action() } else Modifier)
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // 6) Continue button
            IconActionButton(
                text = stringResource(R.string.btn_continue),
                onClick = { onContinue(card) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                enabled = !isContinueDisabled,
                loading = isContinueDisabled
            )
        }
    }

    // endregion Compose UI

    // region Local actions

    private fun onCardSelected(ui: CardSelectUi) {
        // If the returned id is not in cards, selectedCard becomes null and the screen switches to
        // NoCardsContent.
        selectedCard = cards.firstOrNull { it.cardId == ui.cardId }
        resetForm()
        hideCardList()
    }

    private fun showCardList() {
        isCardListVisible = true
    }

    private fun hideCardList() {
        isCardListVisible = false
    }

    private fun onSumChanged(input: String) {
        sumInput = input.filter { it.isDigit() || it == '.' }
        resetForm()
    }

    private fun onAddBankClick() {
        isHyperPayEnabled = true
        resetForm()
    }

    private fun onStcPayClick() {
        isHyperPayEnabled = false
        resetForm()
    }

    private fun onCardTypeChanged(type: String) {
        cardTypeSelected = type
        resetForm()
    }

    private fun onContinue(card: Card) {
        // Checks run in order: parse, upper limit, cents conversion, then card type; the first
        // failure sets errorMessage and returns before any request.
        val sum = sumInput.trim().toDoubleOrNull()
        if (sum == null) {
            errorMessage = getString(R.string.err_invalid_payment_sum)
            return
        }
        // With a limit of 500 and an input of 600, the message shows the formatted limit and the
        // error text becomes tappable to fill the limit.
        if (sum > config.maxTopupAmount) {
            errorMessage = getString(
                R.string.err_topup_amount_over_limit_tap_fix,
                LocaleUtils.formatMoney(
                    config.maxTopupAmount,
                    config.currency.fractionDigits,
                    config.currency.currencyCode
                )
            )
            errorAction = { fillMaxSum() }
            return
        }
        // Any exception from the cents conversion is reported as an invalid sum instead of
        // propagating.
        val sumCents = try {
            config.currency.toCentsAmount(sum)
        } catch (e: Exception) {
            errorMessage = getString(R.string.err_invalid_payment_sum)
            return
        }
        // A brand is required only on the HyperPay route when isStcPay is false; for example
        // enabled with isStcPay false and MADA chosen gives brand MADA, the STC Pay segment gives
        // STCPAY, and enabled with isStcPay true gives null.
        if (isHyperPayEnabled && !config.isStcPay) {
            if (cardTypeSelected.isNullOrBlank()) {
                errorMessage = getString(R.string.err_card_type_not_selected)
                return
            }
        }
        // STC Pay when HyperPay is off, otherwise the chosen card type if one is required
        val brand = if (!isHyperPayEnabled) "STCPAY" else if (!config.isStcPay) cardTypeSelected else null
        // Saved before the activity check, so the amount is kept even if no checkout starts;
        // onViewStateRestored reads it back as the prefill.
        settings.setLastAmount(sumCents)
        // The checkout is driven by the hosting activity; under any other host the method returns
        // here without a message.
        val splash = activity as? ActivitySplash ?: return
        splash.resetHyperPayTransactionState()
        resetForm()
        // Set before launching so a second tap cannot start another request; every outcome but
        // Success clears it, and Success dismisses the dialog.
        isContinueDisabled = true
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoTopup.createCheckout(card.cardId, sumCents, brand)
            // A null result only clears the loading state and shows no error.
            if (result == null) {
                isContinueDisabled = false
                return@launch
            }
            when (result) {
                is ApiResult.Error -> {
                    isContinueDisabled = false
                    // The API error is turned into a message and resolved to text with the current
                    // context.
                    errorMessage = result.toErrorMessage().resolve(requireContext())
                }
                is ApiResult.Success -> {
                    val checkout: ResponseTopup3 = result.data
                    // brand is passed on so the activity continues with the same route used to
                    // create the checkout.
                    splash.startHyperPayCheckout(checkout.checkoutId, checkout.orderNumber, brand)
                    dismiss()
                }
            }
        }
    }

    private fun fillMaxSum() {
        // Converts the limit to cents and formats it back through formatSum, so the field shows
        // exactly fractionDigits decimals.
        sumInput = formatSum(config.currency.toCentsAmount(config.maxTopupAmount))
        resetForm()
    }

    /**
     * Clears the error and its tap action; called after every input change so an error never
     * outlives the input that caused it.
     */
    private fun resetForm() {
        errorMessage = null
        errorAction = null
    }

    /**
     * The pattern comes from fractionDigits. For 2 it is "%.2f", so 12.5 prints as "12.50" with a
     * dot-decimal root locale.
     */
    private fun formatSum(sumCents: Long): String =
        "%.${config.currency.fractionDigits}f".format(
            Locale.ROOT,
            config.currency.getFromCentsAmount(sumCents)
        )

    /**
     * Builds the row model shown by CardSelectItem from the card's own id, name, type and display
     * text.
     */
    private fun Card.toUi(): CardSelectUi =
        CardSelectUi(cardId, displayName, cardType, formatForDisplay(true), null)
    // endregion Local actions

}
