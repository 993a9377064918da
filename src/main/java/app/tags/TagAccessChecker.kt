package app.tags

import account.AccountRepository
import androidx.lifecycle.ViewModel
import app.api.ApiResult
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.ticket.TicketRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TagAccessChecker @Inject constructor(
    private val tagRepository: TagRepository,
    private val subscriptionRepository: TicketRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {
    /**
     * Hands this view model's account and ticket repositories to isBalanceInsufficient, so the tag
     * repository makes the decision; the Boolean comes back wrapped in ApiResult.
     */
    suspend fun checkTagAccess(tag: Card): ApiResult<Boolean>? =
        tagRepository
            .isBalanceInsufficient(
                tag = tag,
                repoAccounts = accountRepository,
                repoSubscriptions = subscriptionRepository
            )
}
