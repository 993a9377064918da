/*
 * Runs the account-removal flow as a full-screen DialogFragment whose UI is drawn with Compose
 * from the mutableStateOf fields. Pressing continue first totals debts, then account balances, and
 * stops at a confirmation dialog when either goes over its configured limit. After that it
 * requests a removal code for a region, or opens a region picker when no region is set. Once the
 * code request succeeds, a code field appears; a six-character code leads to a final confirmation,
 * then the removal call, then a FromDialogRemoveAccount callback. Child DialogCancelOkCompose
 * dialogs report back through fromDialogCancelOkClosed, keyed by the companion's ids, and the code
 * and code-requested flag survive recreation through the saved-state bundle.
 */
package app.di

import account.AccountRepository
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import messaging.ErrorMapper
import messaging.launchCoroutine
import app.ui.components.DialogHeader
import app.ui.components.IconActionButton
import app.ui.components.OtpCodeField
import dagger.hilt.android.AndroidEntryPoint
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.ProfileStorage
import app.auth.Region
import app.auth.RegionCatalog
import app.auth.SettingsStore
import debts.DialogDebtsCompose
import app.billet.dialogs.DialogCancelOkCompose
import app.events.EventRepository
import javax.inject.Inject
import transport.otp.dialog.OtpTransportDialogViewModel
import transport.otp.dialog.OtpTransportDialog
import app.api.ApiResult
import app.api.SupportApi
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme

@AndroidEntryPoint(DialogFragment::class)
class DialogRemoveAccountCompose : Hilt_DialogRemoveAccountCompose(),
        DialogCancelOkCompose.Listener,
        DialogDebtsCompose.FromDialogDebts {
    /**
     * Only isVerified is read, to pick the label of the code field.
     */
    @Inject
    lateinit var repoLogin: ProfileStorage

    @Inject
    lateinit var repoEvents: EventRepository

    /**
     * isEnabled picks the starting region in onCreate, and getLogin is handed to the picker's view
     * model.
     */
    @Inject
    lateinit var credsRepo: PreferenceStore

    /**
     * Supplies the currency used to format the debt total in the warning message.
     */
    @Inject
    lateinit var config: AppConfig

    /**
     * Source of the balances summed in checkAccountBalance.
     */
    @Inject
    lateinit var repoAccounts: AccountRepository

    /**
     * Used for both the removal-code request and the final removal call.
     */
    @Inject
    lateinit var remoteUtils: SupportApi

    /**
     * Gives the default region and the full region list, both for onCreate and for the picker.
     */
    @Inject
    lateinit var transportProvider: RegionCatalog

    /**
     * Its theme is read each time the content composes.
     */
    @Inject
    lateinit var settings: SettingsStore

    /**
     * Holds the picker's state and is scoped to this fragment through viewModels().
     */
    private val viewModel: OtpTransportDialogViewModel by viewModels()

    /**
     * Compose state, so writes from coroutines or callbacks recompose DialogContent.
     */
    private var enteredCode by mutableStateOf("")
    private var isPickerVisible by mutableStateOf(false)
    /**
     * Set when continue is pressed with a code of the wrong length, which turns on autoFocus for
     * the field; every edit clears it.
     */
    private var isCodeSent by mutableStateOf(false)
    /**
     * Switches submit from the debt and balance checks to the delete confirmation and shows the
     * code field; saved across recreation.
     */
    private var isSmsRequested by mutableStateOf(false)
    /**
     * Disables both buttons and shows progress on the continue button.
     */
    private var isLoading by mutableStateOf(false)
    private var errorText by mutableStateOf<String?>(null)
    private var infoText by mutableStateOf<String?>(null)
    /**
     * Tap handler for the info bar; while null the bar cannot be tapped.
     */
    private var infoAction by mutableStateOf<(() -> Unit)?>(null)

    /**
     * Not Compose state; when null, continueWithTransport opens the picker instead of requesting a
     * code.
     */
    private var selectedTransport: Region? = null
    private lateinit var mListener: FromDialogRemoveAccount

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so a host activity that implements
        // the interface wins even when a parent fragment implements it too.
        mListener = when {
            context is FromDialogRemoveAccount -> context
            parentFragment is FromDialogRemoveAccount -> parentFragment as FromDialogRemoveAccount
            else -> throw RuntimeException("${DialogRemoveAccountCompose::class.java.simpleName} can be attached only to ${FromDialogRemoveAccount::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // The default region when credsRepo is not enabled, otherwise the last region of
        // getAllRegions, where last() throws on an empty list.
        selectedTransport = when {
            !credsRepo.isEnabled() -> transportProvider.getDefault()
            else -> transportProvider.getAllRegions().last()
        }
        // Only the code and the code-requested flag are restored; error text, info text and picker
        // visibility start fresh.
        if (savedInstanceState != null) {
            enteredCode = savedInstanceState.getString(KEY_CODE) ?: ""
            isSmsRequested = savedInstanceState.getBoolean(KEY_SMS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree lifecycle, so a recreated view gets a
        // fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            BilletTheme(settings.getTheme()) {
                DialogContent()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString(KEY_CODE, enteredCode)
            putBoolean(KEY_SMS, isSmsRequested)
        }
    }

    override fun onStart() {
        super.onStart()
        // Full-screen dialog with a transparent background
        val window = dialog?.window
        if (window != null) {
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(-1, -1)
        }
    }

    /**
     * Passes the id of the paid debt event on to the host.
     */
    override fun onDebtPaid(eventId: Long) {
        mListener.onEvent(eventId)
    }

    /**
     * Lifts the busy state once the debts list closes, so continue can be pressed again.
     */
    override fun onDebtsDialogDismissed() {
        isLoading = false
    }

    /**
     * ok and cancel tell which button closed the child dialog; when neither is set it was closed
     * another way.
     */
    override fun fromDialogCancelOkClosed(dialogId: Int, cancel: Boolean, ok: Boolean, transitData: Bundle?) {
        when (dialogId) {
            DIALOG_DELETE_ACCOUNT -> {
                if (ok) {
                    // Uses the code as it stands when the user confirms.
                    deleteAccount(enteredCode)
                } else if (cancel) {
                    dismiss()
                } else {
                    // Dialog closed without a button: only the busy state lifts, and the user can
                    // press continue again.
                    isLoading = false
                }
            }
            DIALOG_OTP_TRANSPORT -> {
                if (ok) {
                    // The user accepted losing the balance, so the flow goes on to the region and
                    // code request.
                    continueWithTransport()
                } else if (cancel) {
                    dismiss()
                } else {
                    isLoading = false
                }
            }
            DIALOG_CLOSE_WARNING -> {
                if (ok) {
                    // Opening the debts list keeps isLoading set until that dialog reports back
                    // through onDebtsDialogDismissed.
                    DialogDebtsCompose.show(childFragmentManager, null)
                } else if (cancel) {
                    dismiss()
                }
                isLoading = false
            }
            else -> throw IllegalArgumentException("Unknown dialog id: $dialogId")
        }
    }

    private fun showProgress() {
        isLoading = true
    }

    @JvmName("showErrorText")
    private fun setErrorText(error: String?) {
        // A null error keeps any earlier error text but still ends the busy state.
        if (error != null) {
            errorText = error
        }
        isLoading = false
    }

    private fun submit() {
        // Until a code has been requested, continue starts the debt check, which chains to the
        // balance check and then the code request.
        if (!isSmsRequested) {
            checkDebts()
            return
        }
        // A code of any other length, for example five digits, only sets isCodeSent so the field
        // asks for focus again.
        if (enteredCode.length != 6) {
            isCodeSent = true
        } else {
            // The answer returns to fromDialogCancelOkClosed as DIALOG_DELETE_ACCOUNT, where ok
            // starts deleteAccount.
            DialogCancelOkCompose.show(
                childFragmentManager,
                DIALOG_DELETE_ACCOUNT,
                getString(R.string.txt_confirm_delete_account),
                getString(R.string.txt_delete_account_warning),
                getString(R.string.btn_delete),
                true,
                true,
                null
            )
        }
    }

    /**
     * Second check of the chain, reached from checkDebts when the debt total is within its limit.
     */
    private fun checkAccountBalance() {
        isLoading = true
        launchCoroutine {
            // A null result returns without changing any state.
            val result = repoAccounts.getAccountsResult() ?: return@launchCoroutine
            when (result) {
                is ApiResult.Error -> {
                    val error = ErrorMapper.map(result)
                    setErrorText(error.getText(requireContext()))
                }
                is ApiResult.Success -> {
                    // The message begins and ends with two line breaks and lists only accounts
                    // with a positive amount; with amounts 30 and -10 the sum is 20 and only the
                    // first account is listed.
                    val message = StringBuilder("\n\n")
                    var sum = 0.0
                    for (item in result.data) {
                        sum += item.amount
                        if (item.amount > 0) {
                            message.append(item.name)
                                .append(": ")
                                .append(item.getFormattedAmount())
                                .append("\n")
                        }
                    }
                    message.append("\n\n")
                    // The comparison is strict, so a sum equal to the limit goes straight on to
                    // the code request.
                    val limit = UtilsKt.config.getBalanceLimit()
                    if (sum > limit) {
                        // The answer returns as DIALOG_OTP_TRANSPORT, where ok calls
                        // continueWithTransport.
                        DialogCancelOkCompose.show(
                            childFragmentManager,
                            DIALOG_OTP_TRANSPORT,
                            getString(R.string.f_account_balance_hint),
                            getString(R.string.txt_balance_sum_will_be_lost, message.toString()),
                            getString(R.string.btn_confirm),
                            true,
                            true,
                            null
                        )
                    } else {
                        continueWithTransport()
                    }
                }
            }
        }
    }

    /**
     * First check of the chain, started by submit before any code has been requested.
     */
    private fun checkDebts() {
        isLoading = true
        launchCoroutine {
            val result = repoEvents.reloadDebts(100) ?: return@launchCoroutine
            when (result) {
                is ApiResult.Error -> {
                    val error = ErrorMapper.map(result)
                    setErrorText(error.getText(requireContext()))
                }
                is ApiResult.Success -> {
                    // Sums every event's amount; debts of 5.0 and 7.5 give 12.5, which must be
                    // strictly above the debt limit to raise the warning.
                    var totalDebt = 0.0
                    for (event in result.data) {
                        totalDebt += event.amount
                    }
                    val limit = UtilsKt.config.getDebtLimit()
                    if (totalDebt > limit) {
                        // The total is formatted with config.currency only for the warning text.
                        val formattedDebt = LocaleUtils.formatMoney(config.currency, totalDebt)
                        DialogCancelOkCompose.show(
                            childFragmentManager,
                            DIALOG_CLOSE_WARNING,
                            getString(R.string.txt_debts_found),
                            getString(R.string.txt_debt_sum_tap_to_show, formattedDebt),
                            getString(R.string.btn_show),
                            true,
                            true,
                            null
                        )
                    } else {
                        // Within the limit, the flow goes on to the balance check, which sets
                        // isLoading again itself.
                        checkAccountBalance()
                    }
                }
            }
        }
    }

    /**
     * Reached directly from the balance check or after the balance warning is confirmed.
     */
    private fun continueWithTransport() {
        if (selectedTransport != null) {
            // The picker passes its choice straight to requestOtpCode without storing it, so
            // selectedTransport keeps its onCreate value.
            requestOtpCode(selectedTransport!!)
        } else {
            isLoading = false
            isPickerVisible = true
        }
    }

    /**
     * Called from continueWithTransport and from the picker's confirm lambda in DialogContent.
     */
    public fun requestOtpCode(type: Region) {
        isLoading = true
        launchCoroutine {
            // The region's code tells the server which region the removal code is requested for.
            val result = remoteUtils.getRemoveUserAccountCode(type.code) ?: return@launchCoroutine
            when (result) {
                is ApiResult.Error -> {
                    val error = ErrorMapper.map(result)
                    setErrorText(error.getText(requireContext()))
                }
                is ApiResult.Success -> {
                    // Shows the code field and makes the next continue press go to the delete
                    // confirmation.
                    isSmsRequested = true
                    isLoading = false
                    // Only active regions get the info bar, naming the region through its
                    // nameResourceId.
                    if (type.isActive) {
                        infoText = getString(R.string.text_otp_sent_to_app_tap_to_open, getString(type.nameResourceId))
                        infoAction = { type.getDisplayName()?.let { errorText = it } }
                    }
                }
            }
        }
    }

    private fun deleteAccount(code: String) {
        isLoading = true
        launchCoroutine {
            val result = remoteUtils.removeUserAccount(code) ?: return@launchCoroutine
            when (result) {
                is ApiResult.Error -> {
                    // An ApiResult.Error with code 4 shows the invalid-verification-code message;
                    // every other error goes through ErrorMapper.
                    val text = if (result.code == 4) {
                        getString(R.string.err_invalid_verification_code)
                    } else {
                        ErrorMapper.map(result).getText(requireContext())
                    }
                    setErrorText(text)
                }
                is ApiResult.Success -> {
                    // The dialog is dismissed before the host is told the account is gone.
                    dismiss()
                    mListener.onAccountDeleted()
                }
            }
        }
    }

    /**
     * Reads the Compose state fields directly, so any change to them redraws this content.
     */
    @Composable
    fun DialogContent() {
        // The picker state is collected even while the picker is hidden.
        val uiState by viewModel.uiState.collectAsState()
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = colorResource(R.color.colorBackgroundDialog)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                DialogHeader(
                    title = stringResource(R.string.d_remove_account_header),
                    onClose = { dismiss() }
                )
                // Error and info bars stack, error first, and both can show at once.
                errorText?.let {
                    Bar(it, colorResource(R.color.colorBarError), null)
                }
                infoText?.let {
                    Bar(it, colorResource(R.color.colorBarError), infoAction)
                }
                // weight(1f) lets this scrolling area take the height left over, keeping the
                // buttons at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.d_remove_account_msg),
                        modifier = Modifier.padding(top = 8.dp),
                        color = AppTheme.colors.textPrimary,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The code field only appears after a code request has succeeded.
                    if (isSmsRequested) {
                        // The label depends on repoLogin.isVerified, and every edit clears
                        // isCodeSent so focus is not forced again.
                        OtpCodeField(
                            code = enteredCode,
                            onCodeChange = {
                                enteredCode = it
                                isCodeSent = false
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            label = stringResource(if (repoLogin.isVerified) R.string.d_remove_account_label_code else R.string.label_code_from_email),
                            autoFocus = isCodeSent
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Both buttons are disabled while a request or child dialog keeps isLoading
                    // set.
                    IconActionButton(
                        text = stringResource(R.string.btn_cancel),
                        onClick = { dismiss() },
                        modifier = Modifier.weight(1f),
                        enabled = !isLoading,
                        isPrimary = false
                    )
                    IconActionButton(
                        text = stringResource(R.string.btn_continue),
                        onClick = { submit() },
                        modifier = Modifier.weight(1f),
                        enabled = !isLoading,
                        loading = isLoading
                    )
                }
            }
        }
        // The picker is drawn over the dialog content while isPickerVisible is set.
        if (isPickerVisible) {
            OtpTransportDialog(
                uiState,
                {
                    // On start the picker gets every region together with the stored login before
                    // the view model starts.
                    viewModel.setTransports(transportProvider.getAllRegions(), credsRepo.getLogin())
                    viewModel.start()
                },
                viewModel::reset,
                viewModel::selectTransport,
                {
                    // With nothing chosen, the picker shows an error and stays open; otherwise it
                    // closes and the code request starts.
                    val transport = viewModel.getSelectedTransport()
                    if (transport == null) {
                        viewModel.setError(R.string.lbl_choose_otp_transport_type)
                    } else {
                        isPickerVisible = false
                        requestOtpCode(transport)
                    }
                },
                { isPickerVisible = false }
            )
        }
    }

    /**
     * A full-width colored bar with centered bold white text.
     */
    @Composable
    fun Bar(text: String, color: Color, action: (() -> Unit)?) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = color
        ) {
            Text(
                text = text,
                // Tappable only when an action is given
                modifier = Modifier
                    .fillMaxWidth()
                    .let { if (action != null) it.clickable { action() } else it }
                    .padding(12.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Host contract checked in onAttach; the host activity or parent fragment must implement it.
     */
    interface FromDialogRemoveAccount {
        /**
         * Receives the id of a debt event paid from the debts list.
         */
        fun onEvent(eventId: Long)
        /**
         * Called once removal succeeds, after the dialog has been dismissed.
         */
        fun onAccountDeleted()
    }

    companion object {
        /**
         * Ids that tell the child confirmation dialogs apart in fromDialogCancelOkClosed; any
         * other id throws.
         */
        private const val DIALOG_DELETE_ACCOUNT = 1
        private const val DIALOG_OTP_TRANSPORT = 2
        private const val DIALOG_CLOSE_WARNING = 3
        /**
         * Bundle keys for the entered code and the code-requested flag.
         */
        private const val KEY_CODE = "keyCode"
        private const val KEY_SMS = "keySms"

        /**
         * The fragment tag is the class's qualified name.
         */
        fun show(fm: FragmentManager) {
            DialogRemoveAccountCompose().show(fm, DialogRemoveAccountCompose::class.qualifiedName)
        }
    }
}
