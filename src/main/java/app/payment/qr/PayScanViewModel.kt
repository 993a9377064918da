/*
 * Runs a payment screen that starts from a scanned or typed transport code, or from a terminal
 * fallback. It loads the QR-payable fares, works out which cards may pay for the chosen fare,
 * builds the confirmation text and sends the payment. Results reach the UI only through the
 * LiveData fields. codeFoundOrEntered stores the code and the fallback, which
 * requestPaymentConfirmation and dialogConfirmed read later, so it must run first. Subscription
 * tickets are fetched once and cached for the card filtering.
 */
package app.payment.qr

import account.AccountRepository
import account.MoneyItem
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.auth.AppConfig
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.ticket.FareApi
import app.billet.ticket.Ticket
import app.billet.ticket.TicketRepository
import app.events.EventEntry
import app.format.digitsOnly
import app.payment2.TransitPaymentApi
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.fares.FareDisplay
import com.saptco.android.afc.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import messaging.ErrorMessage
import messaging.toErrorMessage

@HiltViewModel
class PayScanViewModel @Inject constructor(
    private val config: AppConfig,
    private val repoPayment: TransitPaymentApi,
    private val repoFares: FareApi,
    private val repoSubscriptions: TicketRepository,
    private val repoTags: TagRepository,
    private val repoAccounts: AccountRepository,
) : ViewModel() {

    /**
     * Kept raw as passed in; every use strips it to digits again.
     */
    private var code: String? = null
    private var fallbackCode: String? = null

    val errorLiveData = MutableLiveData<ErrorMessage?>(null)
    val faresLiveData = MutableLiveData<List<FareBase>?>(null)
    val tagsLiveData = MutableLiveData<List<Card>?>(null)
    val fareListReadyLiveData = MutableLiveData(false)
    val loadingLiveData = MutableLiveData(false)
    val fareSelectedLiveData = MutableLiveData(false)
    val paymentResultLiveData = MutableLiveData<EventEntry?>(null)
    // Content of the payment confirmation dialog; null until one is requested
    val confirmDialogLiveData = MutableLiveData<AmountSign?>(null)
    /**
     * Filled at most once per ViewModel; a failed fetch leaves it empty, so the next lookup tries
     * again.
     */
    private val subscriptions = mutableListOf<Ticket>()
    /**
     * Name of the placeholder entry at the head of a multi-fare list; a fare with this name counts
     * as no choice, so it must differ from every real fare name.
     */
    private var selectFareName = "Choose fare to pay"

    init {
        resetState(selectFareName)
    }

    fun codeFoundOrEntered(codeStr: String? = null, fareFallBack: String? = null, fareId: Long? = null) = viewModelScope.launch {
        // Stored before validation, so a rejected call still replaces the earlier code and
        // fallback.
        this@PayScanViewModel.code = codeStr
        this@PayScanViewModel.fallbackCode = fareFallBack
        val code = codeStr.digitsOnly()
        // A lookup needs either some digits in the code, or both a non-blank fallback and a fareId
        // above zero; code "ab" with fallback "T1" and no fareId is rejected.
        if(code.isBlank() && ((fareFallBack.isNullOrBlank() || (fareId?:0)<=0))) {
            errorLiveData.value = ErrorMessage(R.string.err_pay_code_no_code)
            return@launch
        }
        loadingLiveData.value = true

        // A subscription error only posts a message; fares are still fetched afterwards.
        if(subscriptions.isEmpty() && config.usesSubscriptions()) {
            val resp = repoSubscriptions.getStoredByCityId(config.cityId())
            if (resp is ApiResult.Error) {
                errorLiveData.value = resp.toErrorMessage()
            } else if (resp is ApiResult.Success) {
                subscriptions.clear()
                subscriptions.addAll(resp.data)
            }
        }

        val resp = repoFares.getFaresForTerminal(fareFallBack, code)
        if (resp is ApiResult.Error) {
            // Error code 4 is reported as an unknown transport code, showing the digits-only code.
            if(resp.code == 4) {
                errorLiveData.value = ErrorMessage(R.string.err_transport_code_not_found, code = code)
            } else {
                errorLiveData.value = resp.toErrorMessage()
            }
        } else if (resp is ApiResult.Success) {
            val faresList = resp.data.filter { it.isQrPayment }.toMutableList()
            // A given fareId narrows the list to that fare; if none matches, the empty-list error
            // below shows the raw code, or the fallback when the code is null.
            if (fareId != null) faresList.removeIf { it.id != fareId }
            if (faresList.isEmpty()) {
                errorLiveData.value = ErrorMessage(R.string.err_transport_code_not_found, code = (codeStr ?: fareFallBack))
            } else {
                if (faresList.size > 1) {
                    // The placeholder is added only when there are several fares. A single fare is
                    // therefore preselected and its cards load at once, while with the placeholder
                    // first the card list is empty.
                    faresList.add(0, FareDisplay(selectFareName))
                }
                fareSelectedLiveData.value = true
                tagsLiveData.value = getTagsForFare(faresList.first())
                fareListReadyLiveData.value = true
                faresLiveData.value = faresList
            }
        }
        loadingLiveData.value = false
    }

    fun dialogConfirmed(cId: Long, fareId: Long) = viewModelScope.launch {
        val code = code.digitsOnly()
        val terminalId = fallbackCode.orEmpty()
        if(code.isBlank() && (terminalId.isBlank())) {
            errorLiveData.value = ErrorMessage(R.string.err_pay_code_no_code)
            return@launch
        }
        loadingLiveData.value = true
        val resp: ApiResult<EventEntry>
        // The transport code takes priority over the terminal id; a null response from either call
        // ends quietly after clearing the loading flag.
        if(code.isNotEmpty()) {
            resp = repoPayment.payByTransportCode(cId, fareId, code)?:run { loadingLiveData.value = false; return@launch }
        } else {
            resp = repoPayment.payByTerminalId(cId, fareId, terminalId)?:run { loadingLiveData.value = false; return@launch }
        }
        if (resp is ApiResult.Error) {
            // Error code 23 gets its own message; other errors use the generic mapping.
            errorLiveData.value = if(resp.code == 23) ErrorMessage(R.string.err_payment_device_inspected)
                                    else resp.toErrorMessage()
        } else if (resp is ApiResult.Success) {
            paymentResultLiveData.value = resp.data
        }
        loadingLiveData.value = false
    }

    // Stores the placeholder fare name and clears errors, fares and tags
    fun resetState(selectFareName: String) {
        // confirmDialogLiveData, fareSelectedLiveData and paymentResultLiveData keep their values
        // here.
        this.selectFareName = selectFareName
        errorLiveData.value = null
        faresLiveData.value = null
        tagsLiveData.value = null
        fareListReadyLiveData.value = false
        loadingLiveData.value = false
    }

    // Tag selection
    fun fareChange(fareSelected:FareBase?) = viewModelScope.launch {
        tagsLiveData.value = getTagsForFare(fareSelected)
    }

    private suspend fun getTagAccount(tag: Card): MoneyItem? {
        // Looks up accounts by the card's balance value and takes the first; null when the
        // repository gives null or an empty list.
        return repoAccounts.getAccountsById(tag.balance)?.firstOrNull()
    }

    private suspend fun getTagsForFare(fare: FareBase?): List<Card> {
        // With no fare or with the placeholder, no card can be picked.
        if (fare == null || fare.name == selectFareName) return emptyList()
        val allCards = repoTags.fetchAllTags() ?: return emptyList()
        val tags = allCards.filter { it.isTransportCard || it.isVirtualCard }
        // With tag accounts disabled, every transport or virtual card is offered, whatever its
        // balance.
        if(config.isTagAccountsDisabled()) {return tags}
        if (!config.usesSubscriptions()) {
            // Each card costs one account lookup and is kept only when its account matches the
            // fare's price and currency code.
            return tags.filter { tag ->
                getTagAccount(tag)?.matchesAmountAndCurrency(fare.priceDollars, fare.currency.currencyCode) == true
            }
        } else {
            // A card whose cardId equals the serverTime of any cached ticket qualifies without an
            // account lookup; otherwise its account must match the price and currency.
            return tags.filter { tag ->
                subscriptions.find { item -> item.serverTime == tag.cardId } != null ||
                        getTagAccount(tag)?.matchesAmountAndCurrency(fare.priceDollars, fare.currency.currencyCode) == true
            }
        }
    }

    // Validates the entered code, fare and tag before asking the user to confirm the payment
    fun requestPaymentConfirmation(context: Context?, fare: FareBase?, tag: Card?) {
        // Without a context the text cannot be built, so the call does nothing.
        if (context == null) return
        // The same code check that dialogConfirmed makes.
        if (code.digitsOnly().isBlank() && fallbackCode.isNullOrBlank()) {
            errorLiveData.value = ErrorMessage(R.string.err_pay_code_no_code)
            return
        }
        // A null fare or the placeholder skips this block and ends in the no-fare error below.
        if (fare != null && fare.name != selectFareName) {
            if (tag == null) {
                errorLiveData.value = ErrorMessage(R.string.err_pay_code_no_tag)
                return
            }
            val message = context.getString(R.string.d_pay_qr_confirm_msg, fare.priceDisplay, tag.displayName)
            // The dialog carries the fare id and card id along with the text.
            confirmDialogLiveData.value = AmountSign(message, fare.id, tag.cardId)
            return
        }
        errorLiveData.value = ErrorMessage(R.string.err_pay_code_no_fare)
    }

}
