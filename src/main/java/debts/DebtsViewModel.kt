/*
 * Holds the debt screen's state in LiveData fields and changes it through the event repository,
 * loading up to 25 recent events when created. onPay and onRefresh each launch a coroutine that
 * sets a busy flag (paying or refreshing), calls the repository and clears the flag again. Errors
 * are mapped into uiState, while a successful payment prunes the list using the returned
 * hash-to-Boolean map and sets debtsPaid.
 */
package debts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.events.EventEntry
import app.events.EventRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import messaging.ErrorMapper
import messaging.ErrorMessage
import javax.inject.Inject

@HiltViewModel
class DebtsViewModel @Inject constructor(
    private val repoEvents: EventRepository
) : ViewModel() {

    val uiState = MutableLiveData<ErrorMessage?>()
    val refreshing = MutableLiveData<Boolean>()
    val paying = MutableLiveData<Boolean>()
    val debts = MutableLiveData<List<EventEntry>>()
    val debtsPaid = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch { debts.value = repoEvents.getRecentEvents(25) }
    }

    private suspend fun payDebt(debt: EventEntry): Map<String, Boolean>? {
        // A null repository result ends here with null and leaves uiState untouched; a debt
        // without a hash is sent as an empty string.
        val result = repoEvents.payDebtByHash(debt.hash.orEmpty()) ?: return null
        when (result) {
            is ApiResult.Error -> uiState.value = ErrorMapper.map(result)
            is ApiResult.Success -> return result.data
        }
        return null
    }

    /**
     * A null reload result changes neither uiState nor debts.
     */
    private suspend fun reloadDebts() = repoEvents.reloadDebts(25)?.also { result ->
        when (result) {
            is ApiResult.Error -> uiState.value = ErrorMapper.map(result)
            is ApiResult.Success -> debts.value = result.data
        }
    }

    fun onPay(debt: EventEntry) {
        viewModelScope.launch {
            paying.value = true
            payDebt(debt)?.let { permissions ->
                val currentData = debts.value?.toMutableList() ?: mutableListOf()
                // The paid debt is removed by equality first; then with permissions {a=false,
                // b=true}, a debt with hash a stays, while b and any hash absent from the map are
                // dropped.
                with(currentData) { remove(debt) }
                // drop every debt whose hash is not mapped to false
                with(currentData) { removeIf { permissions[it.hash] != false } }
                debts.value = currentData
                debtsPaid.value = true
            }
            // Cleared whether payDebt returned data or null, so the flag also resets after an
            // error.
            paying.value = false
        }
    }

    fun onRefresh() {
        viewModelScope.launch {
            refreshing.value = true
            reloadDebts()
            refreshing.value = false
        }
    }
}
