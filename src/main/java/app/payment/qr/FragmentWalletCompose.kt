/*
 * Renders a wallet screen in Compose inside a ComposeView, with a balance card, buttons for
 * navigation, and dialogs for top-up and for adding a transport card. onAttach resolves the host
 * listener, onCreateView builds the composition, and onViewCreated starts the first balance load.
 * reloadBalance fetches the accounts in the view lifecycle scope, sums their amounts and formats
 * the total in the configured currency. It then writes the Compose state fields balanceText and
 * reloading, which recompose the card. Every action goes through mListener, so it must be set in
 * onAttach before anything is clicked.
 */
package app.payment.qr

import app.ui.components.IconActionButton
import app.ui.components.Toolbar
import account.AccountRepository
import app.api.ApiResult
import app.api.FareScreen
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.billet.theme.applyTheme
import messaging.launchCoroutine
import messaging.toErrorMessage
import com.garratro.billet.clientv2.contract.IContentRefreshable
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import app.auth.AppConfig
import app.auth.SettingsStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import tags.compose.DialogTagNewCompose
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import ui.DialogTopup3Compose
import ui.SummaryRow
import app.billet.model.Card
import app.billet.model.TagRepository

@AndroidEntryPoint(Fragment::class)
class FragmentWalletCompose :
    Hilt_FragmentWalletCompose(),
    IContentRefreshable,
    DialogTagNewCompose.Listener,
    SummaryRow {

    @Inject lateinit var config: AppConfig
    @Inject lateinit var repoAccounts: AccountRepository
    @Inject lateinit var repotags: TagRepository
    @Inject lateinit var settings: SettingsStore

    /**
     * Assigned in onAttach. Any action or callback that runs before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: ListenerFragmentMain

    /**
     * Compose state, so a write from the reload coroutine recomposes BalanceCard. It starts empty,
     * so the card shows no amount until the first successful load.
     */
    private var balanceText by mutableStateOf("")
    /**
     * Compose state with three jobs: it blocks overlapping reloads, disables the refresh button
     * and makes the refresh icon spin.
     */
    private var reloading by mutableStateOf(false)

    override fun onDismissRequested() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks at the host Activity first, then the parent fragment. If neither implements the
        // listener, attaching fails at once instead of on the first click.
        mListener = context as? ListenerFragmentMain
            ?: (parentFragment as? ListenerFragmentMain)
                ?: throw RuntimeException(
                    "${FragmentWalletCompose::class.simpleName} can be attached only to " +
                        "${ListenerFragmentMain::class.simpleName} implementation."
                )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which
            // lines it up with the viewLifecycleOwner scope used by reloadBalance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                applyTheme(settings.getTheme()) {
                    WalletContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first load runs here, not in onCreate, because reloadBalance needs
        // viewLifecycleOwner, which exists only once onCreateView has returned a view.
        reloadBalance()
    }

    /**
     * Shows only a confirmation. The balance is not reloaded after a tag is saved.
     */
    override fun onTagSaved(tag: Card) {
        mListener.showMessage(R.string.f_tags_save_success)
    }

    /**
     * Always shows the fixed top-up success string, whatever message holds, then reloads so the
     * card shows the new total.
     */
    override fun refreshContentExternal(message: String?) {
        mListener.showMessage(R.string.msg_stt_topup_success)
        reloadBalance()
    }

    /**
     * Uses the sticky error channel, so the message stays up instead of being transient.
     */
    override fun showCardBlockedError() {
        mListener.showErrorSticky(R.string.err_add_transport_card_blocked)
    }

    @Composable
    private fun WalletContent() {
        // With zero contentWindowInsets the Scaffold adds no system bar padding, so the padding it
        // passes in covers only the top bar.
        Scaffold(
            topBar = {
                Toolbar(
                    title = stringResource(R.string.drawer_wallet),
                    onNavClick = { openMenu() }
                )
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { padding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 16.dp)
            ) {
                // Balance card
                BalanceCard()

                Spacer(Modifier.height(48.dp))

                // Actions row (Cards / Recharge)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The two weight(1f) buttons split the row width equally after the 16 dp gap.
                    IconActionButton(
                        text = stringResource(R.string.btn_add_card_case),
                        onClick = { openCards() },
                        modifier = Modifier.weight(1f),
                        icon = R.drawable.ic_menu_add_white_32dp,
                        uppercaseLabel = false
                    )

                    IconActionButton(
                        text = stringResource(R.string.btn_recharge_case),
                        onClick = { onTopup() },
                        modifier = Modifier.weight(1f),
                        icon = R.drawable.ic_coin_black_24,
                        uppercaseLabel = false
                    )
                }

                Spacer(Modifier.height(16.dp))

                // The 0.4 / 1 / 0.4 weights centre the transactions button at 1/1.8 of the row,
                // about 56 % of the width.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Spacer(Modifier.weight(0.4f))
                    IconActionButton(
                        text = stringResource(R.string.btn_transactions_case),
                        onClick = { openEvents() },
                        modifier = Modifier.weight(1f),
                        icon = R.drawable.ic_archive_black_24,
                        uppercaseLabel = false
                    )
                    Spacer(Modifier.weight(0.4f))
                }

                // This weighted spacer takes all the remaining height, which pushes the
                // add-transport button to the bottom of the screen.
                Spacer(Modifier.weight(1f))

                IconActionButton(
                    text = stringResource(R.string.menu_item_add_transport_saptco_old),
                    onClick = { showAddTransport() },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    icon = R.drawable.ic_coin_black_24,
                    isPrimary = true,
                    uppercaseLabel = false
                )
            }
        }
    }

    @Composable
    private fun BalanceCard() {
        // Both the background and the border colours come from config, so the card follows the
        // configured branding rather than the theme.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = Color(config.getCardBackgroundColor()),
            border = BorderStroke(2.dp, Color(config.getCardBorderColor()))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.label_current_balance),
                    color = Color.White,
                    fontSize = 20.sp
                )
                Text(
                    text = balanceText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )

                // The refresh icon spins while the balance is being reloaded
                val angle = if (reloading) {
                    // rememberInfiniteTransition is called only while reloading is true. When it
                    // becomes false the transition leaves the composition and the icon snaps back
                    // to 0°. While active the icon makes one full turn every 1000 ms, restarting
                    // from 0.
                    rememberInfiniteTransition(label = "reload").animateFloat(
                        initialValue = 0f,
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 1000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        ),
                        label = "angle"
                    ).value
                } else {
                    0f
                }

                // Disabling the button while reloading matches the early return in reloadBalance,
                // so taps cannot queue up extra requests.
                IconButton(
                    onClick = { reloadBalance() },
                    modifier = Modifier.padding(top = 16.dp),
                    enabled = !reloading
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_refresh_black_24dp),
                        contentDescription = null,
                        modifier = Modifier.rotate(angle),
                        tint = Color.White
                    )
                }
            }
        }
    }

    // Actions

    private fun openMenu() {
        mListener.openMenu(true)
    }

    private fun openCards() {
        mListener.openScreen(FareScreen.CARDS_ALL, false)
    }

    private fun openEvents() {
        mListener.openScreen(FareScreen.EVENTS, false)
    }

    private fun showAddTransport() {
        // Passes this fragment, which implements DialogTagNewCompose.Listener, as parent, and
        // routes the dialog's warnings to the host's showWarning.
        DialogTagNewCompose.show(
            parent = this,
            repo = repotags,
            warningDisplay = mListener::showWarning
        )
    }

    // Data / topup

    fun onTopup() {
        // The dialog uses childFragmentManager, so it belongs to this fragment rather than to the
        // activity.
        launchCoroutine {
            DialogTopup3Compose.show(childFragmentManager)
        }
    }

    fun reloadBalance() {
        // A call made while a load is running is dropped, so at most one request runs at a time.
        if (reloading) return

        reloading = true

        // The job is cancelled when the view is destroyed. viewLifecycleOwner throws
        // IllegalStateException if this is called before onCreateView or after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoAccounts.getAccountsResult()
            // A null result clears the flag and returns without a message, so the card keeps its
            // previous text.
            if (result == null) {
                reloading = false
                return@launch
            }

            when (result) {
                is ApiResult.Success -> {
                    val currency: CurrencyEx = config.currency
                    // Starting the fold at 0.0 makes an empty account list show a zero balance.
                    // For example, amounts 10.5 and 4.5 give 15.0 before formatting.
                    val total =
                        result.data
                            .fold(0.0) { acc, account -> acc + account.getAmount() }

                    balanceText = LocaleUtils.formatMoney(currency, total)
                }
                is ApiResult.Error -> {
                    // On error the host shows the message, and balanceText keeps its last value.
                    mListener.showError(result.toErrorMessage().getMessage(requireContext()))
                }
            }
            // This covers the normal path. invokeOnCompletion below also clears the flag when the
            // job is cancelled or throws, for example if the view is destroyed mid-request, so the
            // button cannot stay disabled.
            reloading = false
        }.invokeOnCompletion { reloading = false }
    }

    companion object {
        /**
         * Builds the fragment with no arguments bundle, since it reads nothing from arguments.
         */
        fun newInstance() = FragmentWalletCompose()
    }
}
