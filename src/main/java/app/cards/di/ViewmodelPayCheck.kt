/*
 * Checks, in the view model's coroutine scope, whether a card's balance is insufficient and
 * publishes a CheckResult through LiveData; isChecking is true while a check runs, and resultState
 * keeps the outcome until clearResult or the next check replaces it.
 */
package app.cards.di

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.ticket.TicketRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import messaging.ErrorMapper

@HiltViewModel
class ViewmodelPayCheck @Inject constructor(
    private val repoTags: TagRepository,
    private val repoAccounts: AccountRepository,
    private val repoSubscriptions: TicketRepository,
) : ViewModel() {

    val isChecking: MutableLiveData<Boolean> = MutableLiveData(false)

    val resultState: MutableLiveData<CheckResult?> = MutableLiveData(null)

    fun check(tag: Card, mode: CheckMode) {
        // Ignores calls while an earlier check is still running.
        if (isChecking.value == true) return
        viewModelScope.launch {
            isChecking.value = true
            val ret = when (val apiResult = repoTags.isBalanceInsufficient(tag, repoAccounts, repoSubscriptions)) {
                // A null repository result sets resultState to null.
                null -> null
                is ApiResult.Error -> CheckResult.Error(ErrorMapper.map(apiResult))
                is ApiResult.Success -> {
                    // True means insufficient balance; false lets the card proceed.
                    if (apiResult.data) {
                        CheckResult.Insufficient
                    } else {
                        CheckResult.Proceed(tag, mode)
                    }
                }
            }
            // The result is published before isChecking drops back to false.
            resultState.value = ret
            isChecking.value = false
        }
    }

    fun clearResult() { resultState.value = null }
}
