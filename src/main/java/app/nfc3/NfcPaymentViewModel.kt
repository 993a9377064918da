/*
 * Runs one NFC payment at a time. A tag id is first exchanged for a token through QrPaymentApi, or
 * a token is given directly, and the token is then passed to NfcTagReader, whose result stream
 * becomes NfcPaymentUiState values on a StateFlow. The fields currentKey, activeJob and
 * resultDelivered together decide whether a repeated start call is ignored. beginProcessing has to
 * run before a new job is launched, because it resets these fields and cancels the previous job. A
 * final success or failure closes the reader and vibrates, and cancelPayment and onCleared also
 * close it.
 */
package app.nfc3

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.nfc2.NfcTagReader
import app.nfc2.ReadResult
import app.qrpayment.QrPaymentApi
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import messaging.toUiMessage

@HiltViewModel
class NfcPaymentViewModel @Inject constructor(
    private val nfcRepo: NfcTagReader,
    private val repoQr: QrPaymentApi,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    private val _uiState = MutableStateFlow(NfcPaymentUiState())
    val uiState: StateFlow<NfcPaymentUiState> = _uiState.asStateFlow()

    /**
     * The coroutine of the latest accepted start call; it is replaced on each accepted start.
     */
    private var activeJob: Job? = null
    /**
     * Names the current request as "tag:<id>" or "token:<token>", so a tag request and a token
     * request never share a key.
     */
    private var currentKey: String? = null
    /**
     * Set once a final outcome has been shown (success, failure, token error or blank token). It
     * blocks restarting the same key until resetAndStartForTag clears it.
     */
    private var resultDelivered: Boolean = false

    fun startForTag(tagId: Long) {
        val key = "tag:$tagId"
        // Same key: skip if a result was already shown or processing is still running
        if (currentKey == key && (resultDelivered || activeJob?.isActive == true)) {
            return
        }
        beginProcessing(key)

        activeJob = viewModelScope.launch {
            // A null result from fetchToken ends the job quietly, leaving the apply-phone prompt
            // that beginProcessing set.
            val tokenResult = repoQr.fetchToken(tagId) ?: return@launch
            when (tokenResult) {
                is ApiResult.Success -> {
                    val token = tokenResult.data.token
                    // processToken runs inside this same job, so cancelling activeJob also stops
                    // the collection of reader results.
                    processToken(token)
                }
                is ApiResult.Error -> {
                    resultDelivered = true
                    val msg = tokenResult.toUiMessage().asString(appContext)
                    _uiState.value = NfcPaymentUiState(
                        logo = L3ImageState.ERROR,
                        messageText = msg,
                        terminal = NfcTerminalEvent.FAILURE
                    )
                }
            }
        }
    }

    /**
     * Clears the duplicate check so a tag whose result was already shown runs again. For example,
     * after tag 7 has succeeded, startForTag(7) returns at once, but this call processes it anew.
     */
    fun resetAndStartForTag(tagId: Long) {
        currentKey = null
        resultDelivered = false
        startForTag(tagId)
    }

    fun startForToken(token: String) {
        val key = "token:$token"
        // Same rule as startForTag. A different token always starts. The same token starts again
        // only if its job is no longer active and gave no final result, for example after
        // cancelPayment.
        if (currentKey == key && (resultDelivered || activeJob?.isActive == true)) {
            return
        }

        beginProcessing(key)
        activeJob = viewModelScope.launch {
            processToken(token)
        }
    }

    /**
     * Leaves currentKey and resultDelivered untouched, so a later start with the same key runs
     * only if no final result was delivered.
     */
    fun cancelPayment() {
        activeJob?.cancel()
        activeJob = null
        nfcRepo.close()
    }

    override fun onCleared() {
        nfcRepo.close()
    }

    /**
     * Cancels the previous request's job before the caller stores the new one, and shows the
     * apply-phone prompt again.
     */
    private fun beginProcessing(key: String) {
        currentKey = key
        resultDelivered = false
        activeJob?.cancel()
        _uiState.value = NfcPaymentUiState(
            logo = L3ImageState.NORMAL,
            messageRes = R.string.nfc_msg_apply_phone
        )
    }

    private suspend fun processToken(token: String) {
        // A blank token counts as a final failure without contacting the reader.
        if (token.isBlank()) {
            resultDelivered = true
            _uiState.value = NfcPaymentUiState(
                logo = L3ImageState.ERROR,
                messageRes = R.string.nfc_payment_err_fail,
                terminal = NfcTerminalEvent.FAILURE
            )
            return
        }

        // Collects until the reader's flow completes or the job is cancelled. Each emission
        // replaces the whole UI state, so no field of an earlier state carries over.
        nfcRepo.observeResult(token).collect { result ->
            when (result) {
                is ReadResult.Success -> {
                    resultDelivered = true
                    nfcRepo.close()
                    Utils.vibrate(appContext, successVibrationPattern)
                    _uiState.value = NfcPaymentUiState(
                        logo = L3ImageState.SUCCESS,
                        messageRes = result.reason.messageRes(),
                        terminal = NfcTerminalEvent.SUCCESS
                    )
                }
                // Cancelled and Pending are not final: they neither set resultDelivered nor close
                // the reader.
                ReadResult.Cancelled -> {
                    _uiState.value = NfcPaymentUiState(
                        logo = L3ImageState.NORMAL,
                        messageRes = R.string.nfc_payment_processing
                    )
                }
                ReadResult.Pending -> {
                    _uiState.value = NfcPaymentUiState(
                        logo = L3ImageState.NORMAL,
                        messageRes = R.string.nfc_msg_apply_phone
                    )
                }
                is ReadResult.Recoverable -> {
                    // A recoverable reason gives a short buzz and its message but keeps the reader
                    // open for another tap, with no terminal event.
                    Utils.vibrate(appContext, longArrayOf(0, 250))
                    _uiState.value = NfcPaymentUiState(
                        logo = L3ImageState.NORMAL,
                        messageRes = result.reason.messageRes()
                    )
                }
                is ReadResult.Failed -> {
                    resultDelivered = true
                    nfcRepo.close()
                    Utils.vibrate(appContext, errorVibrationPattern)
                    _uiState.value = NfcPaymentUiState(
                        logo = L3ImageState.ERROR,
                        messageRes = result.reason.messageRes(),
                        terminal = NfcTerminalEvent.FAILURE
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Patterns passed to Utils.vibrate on a final success and a final failure.
         */
        val successVibrationPattern = longArrayOf(0, 1000)
        val errorVibrationPattern = longArrayOf(0, 250, 250, 500)
    }
}
