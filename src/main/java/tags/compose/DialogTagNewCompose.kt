/*
 * Shows a dialog for adding a transport card, or for checking a card's balance. The user can type
 * a card number, scan it with the camera, or read it by NFC, and may also enter a scratch code, a
 * name and an account. The companion's show checks the card limit and builds the arguments. After
 * that, onAttach finds the host Listener, onCreate reads the arguments, onCreateView composes
 * TagContent, and onResume turns on the NFC reader. All screen state lives in Compose state fields
 * on the fragment. TagContent reads those fields, and the handlers write them, including the NFC
 * and camera callbacks that run outside the composition. Saving goes from validateAndSave through
 * saveTag to the Listener, and the dialog is then dismissed.
 */
package tags.compose

import account.AccountRepository
import account.MoneyItem
import accountselect.AccountSelectItem
import accountselect.ChooseAccountDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.api.ApiResult
import api.Feature
import app.cards.di.CardPatterns
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import app.ui.components.IconActionButton
import dagger.hilt.android.AndroidEntryPoint
import messaging.ErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.nfc2.TagResult
import contract.FromDialogCameraTag
import app.nfc2.NfcTagReader
import app.auth.AppConfig
import app.auth.SettingsStore
import app.nfc3.NfcReaderController
import app.format.digitsOnly
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.theme.AppTheme
import app.di.WindowUtils

@AndroidEntryPoint(DialogFragment::class)
class DialogTagNewCompose : Hilt_DialogTagNewCompose(),
    FromDialogCameraTag {

    /**
     * The host activity or the parent fragment must implement this, or attaching fails.
     */
    interface Listener {
        /**
         * Called only from handleSaveFailure, once the number of failed saves reaches the
         * configured limit; the dialog dismisses itself first.
         */
        fun onDismissRequested()
        /**
         * Receives the Card returned by the repository's Success result, not the Card built
         * locally in validateAndSave.
         */
        fun onTagSaved(tag: Card)
    }

    /**
     * Assigned in onAttach, which runs before any save can finish, so the save handlers can use it
     * without a check.
     */
    private lateinit var mListener: Listener
    // ------------------ Inputs/state ------------------
    private val viewModel: ViewmodelTagNew by viewModels()

    /**
     * The callback launches in the fragment's own lifecycleScope, not the view's, so
     * onTagScanned(Card) must check that the view still exists. Any result other than
     * TagResult.Success is dropped without a message.
     */
    private val nfcHelper = NfcReaderController { tag ->
        lifecycleScope.launch {
            val result = nfcRepo.readTag(tag)
            if (result is TagResult.Success) {
                onTagScanned(result.tag)
            }
        }
    }

    private var useAccounts = false
    /**
     * Switches the dialog between checking a balance and adding a card. It picks the header, the
     * button label, whether the name and account fields appear, and which branch validateAndSave
     * takes.
     */
    private var balanceMode = false
    /**
     * Shows the scratch-code field even when the config supplies a default scratch code.
     */
    private var forceInputScratch = false
    /**
     * Makes the number field editable even when the config disallows typed numbers, except for
     * format 2 outside balance mode.
     */
    private var forceInputNumber = false
    /**
     * Counts only save errors with code 4. It is never reset, so the count runs across retries
     * within one dialog instance.
     */
    private var saveAttempts = 0

    @Inject
    lateinit var repoAccounts: AccountRepository
    @Inject
    lateinit var repoTags: TagRepository
    @Inject
    lateinit var settings: SettingsStore
    @Inject
    lateinit var nfcRepo: NfcTagReader
    @Inject
    lateinit var config: AppConfig

    /**
     * These are held as fields rather than with remember, so code outside the composition, such as
     * the NFC and camera callbacks, can write them and TagContent recomposes. They start empty in
     * each new instance; only the name is restored, from the arguments.
     */
    private val numberField = mutableStateOf("")
    private val altNumberField = mutableStateOf("")
    private val nameField = mutableStateOf("")

    /**
     * Holds the id as a string, and every lookup compares it against getId().toString(). Null
     * means no account is selected.
     */
    private val selectedAccountId = mutableStateOf<String?>(null)
    private val accounts = mutableStateOf<List<MoneyItem>>(emptyList())
    /**
     * A single message line. Any field edit clears it, and so does the start of validateAndSave.
     */
    private val errorMessage = mutableStateOf<String?>(null)
    private val balanceText = mutableStateOf<String?>(null)
    /**
     * While true, the primary button is disabled and shows progress, so a second tap cannot start
     * a second save or balance check.
     */
    private val loading = mutableStateOf(false)
    /**
     * Set from enableReader's result in onResume and only used to show the NFC hint text.
     */
    private val nfcEnabled = mutableStateOf(false)

    // Layer 1 (UI validation)
    private val numberError = mutableStateOf(false)
    /**
     * Each flag marks one field as being in error. Editing that field clears it, and
     * validateAndSave resets all three before it checks again.
     */
    private val altNumberError = mutableStateOf(false)
    private val nameError = mutableStateOf(false)
    /**
     * Shows ChooseAccountDialog while true.
     */
    private val showAccountPicker = mutableStateOf(false)

    // ------------------ Dialog lifecycle ------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the host activity first, then the parent fragment. show adds the dialog to a
        // parent fragment's childFragmentManager, so a parent fragment that implements Listener
        // satisfies this.
        mListener = context as? Listener ?: parentFragment as? Listener
                ?: throw RuntimeException(
                    DialogTagNewCompose::class.simpleName
                            + " can be attached only to "
                            + Listener::class.simpleName + " implementation."
                )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog's title bar; a theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
        if (arguments != null) {
            val args = arguments
            // Falls back to an empty name when the key is missing; show always supplies a name
            // built from the card count.
            nameField.value = args!!.getString(ARG_NAME_KEY) ?: ""
            useAccounts = args.getBoolean(ARG_USE_ACCOUNTS_KEY)
            forceInputScratch = args.getBoolean(ARG_FORCE_INPUT_SCRATCH_KEY)
            forceInputNumber = args.getBoolean(ARG_FORCE_INPUT_NUMBER_KEY)
            if (balanceMode) useAccounts = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Disabling here and enabling in onResume keeps the reader active only while the dialog is
        // in the foreground. Both steps are skipped when the config turns NFC off.
        if (!config.isNfcDisabled()) {
            nfcHelper.disableReader(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!config.isNfcDisabled()) {
            nfcEnabled.value = nfcHelper.enableReader(activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view leaves the window, so the dialog's state holds while its window is rebuilt.
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme(settings.themeMode()) {
                    TagContent()
                }
            }
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. This gives it full width and a height that wraps
        // the content.
        dialog?.window?.let {
            WindowUtils.setWindowBackgroundAndLayout(
                0,
                it,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Camera dialog callback. It writes numberField directly, so it skips the text field's digit
     * filter and its length cap, and it does not clear the error flags.
     */
    override fun onTagScanned(number: String) {
        numberField.value = CardPatterns.normalizeScannedValue(
            config.cardNumberFormat(),
            number.digitsOnly()
        )
    }

    override fun onManualEntry() {}

    /**
     * Shows the message in the dialog's error line instead of opening the camera.
     */
    fun onCameraPermissionDenied() {
        errorMessage.value = getString(R.string.err_camera_permission_required)
    }

    // ------------------ Handlers ------------------

    private fun validateAndSave(numberLen: Int, altNumberLen: Int, showAltNumber: Boolean) {
        errorMessage.value = null
        // Reset layer-1 errors
        numberError.value = false
        altNumberError.value = false
        nameError.value = false

        val number = numberField.value
        // This check runs before any coroutine starts, so a short number never sets loading.
        if (number.length < numberLen) {
            numberError.value = true
            return
        }

        // Balance mode skips every other check and does not save a card.
        if (balanceMode) {
            checkTagBalance(number)
        } else {
            // Set before launching, so the button is disabled at once while the tag list may still
            // be loading.
            loading.value = true
            viewLifecycleOwner.lifecycleScope.launch {
                // Current tags from the view model, waiting for the first loaded list if needed
                val localAll = viewModel.tags.value ?: viewModel.tags.filterNotNull().first()
                // Compares the entered number with each existing card's alias, ignoring case.
                if (localAll.any { tag -> number.equals(tag.getAlias(), ignoreCase = true) }) {
                    numberError.value = true
                    errorMessage.value = getString(R.string.err_saving_tag_duplicate_alias)
                    loading.value = false
                    return@launch
                }

                // The scratch code is checked only when its field is shown, with the same
                // exact-length rule as the number.
                if (showAltNumber && altNumberField.value.length < altNumberLen) {
                    altNumberError.value = true
                    loading.value = false
                    return@launch
                }

                if (nameField.value.isBlank()) {
                    nameError.value = true
                    loading.value = false
                    return@launch
                }

                // name duplicate check
                if (localAll.any { tag -> nameField.value.equals(tag.getSortKey(), ignoreCase = true) }) {
                    nameError.value = true
                    errorMessage.value = getString(R.string.err_saving_tag_duplicate_name)
                    loading.value = false
                    return@launch
                }

                // Build Card and save
                val card = Card().apply {
                    // The user's name is stored as sortKey, which is the field the duplicate-name
                    // check reads.
                    sortKey = nameField.value
                    cardType = "transport_card"
                    // With number format 2, an 11-digit number is saved without its last digit, so
                    // "12345678901" becomes alias "1234567890". Any other length or format is kept
                    // as is.
                    val num = if (config.cardNumberFormat() == 2 && number.length == 11) {
                        number.substring(0, 10)
                    } else {
                        number
                    }
                    alias = num
                    // The scratch field is hidden only when defaultScratchCode() is non-null and
                    // the scratch field is not forced (see showScratchInput), so the fallback here
                    // is a configured value.
                    maskedNumber = if (showAltNumber) altNumberField.value else config.defaultScratchCode()
                    // Matches the selected id string against each account's id. If nothing
                    // matches, including an empty list or no selection, the card is saved with
                    // account 0.
                    balance = accounts.value.firstOrNull { it.getId().toString() == selectedAccountId.value }?.getId() ?: 0L
                }
                // Starts its own coroutine; loading stays true until that save finishes.
                saveTag(card)
            }
        }
    }

    private fun openScan() {
        val format = config.cardNumberFormat()
        // Does nothing when the config's format has no pattern. The camera dialog is hosted by
        // this fragment's childFragmentManager.
        val pattern = CardPatterns.getPattern(format) ?: return
        if (CardPatterns.isActivationCode(format)) {
            CameraTagDialog.show(childFragmentManager, pattern)
        } else {
            CameraTagDialog.show(childFragmentManager, pattern)
        }
    }

    // Balance check
    private fun checkTagBalance(number: String) =
        viewLifecycleOwner.lifecycleScope.launch {
            loading.value = true
            val res = repoTags.getTagBalanceByAlias(number)
                ?: run {
                    loading.value = false
                    return@launch
                }
            when (res) {
                is ApiResult.Error -> {
                    errorMessage.value = ErrorMapper.map(res).message(requireContext())
                    loading.value = false
                    return@launch
                }

                is ApiResult.Success -> {
                    val pair = res.data
                    balanceText.value = LocaleUtils.formatMoneyFromCents(pair.second, pair.first)
                }
            }
            loading.value = false
        }

    private fun onTagScanned(tag: Card) {
        // The NFC callback can run after the view is destroyed; writing state or reading resources
        // then would be useless or would fail.
        if (view == null) return
        // Only cards that report isTransportCard fill the number field. Any other tag shows an
        // error and leaves the field unchanged.
        if (tag.isTransportCard()) {
            numberField.value = Card.digitsOnly(tag.getNumber())
        } else {
            errorMessage.value = getString(R.string.d_addtag_error_bad_discovered)
        }
    }

    @Composable
    fun TagContent() {
        // These config values are read on each recomposition, and the save button passes the same
        // limits to validateAndSave.
        val numberMaxLength = config.numberMaxLength()
        val scratchCodeMaxLength = config.scratchCodeMaxLength()

        // This condition also drives the save path. When the field is hidden, maskedNumber falls
        // back to the configured default scratch code.
        val showScratchInput = config.defaultScratchCode() == null || forceInputScratch
        val numberFormat = config.cardNumberFormat()
        // Format 0 or below hides the scan button.
        val showScanButton = numberFormat > 0
        // Format 2 outside balance mode always makes the field read-only, even when
        // forceInputNumber is set, so the number must come from a scan or NFC. For example, with
        // format 1, typed input disallowed and forceInputNumber true, the field is editable.
        val showNumberInput =
            !(numberFormat == 2 && !balanceMode) && (config.isNumberInputAllowed() || forceInputNumber)

        // Runs once when TagContent enters the composition. A null account list becomes empty. The
        // first account is selected only if nothing is selected yet, so a choice already made
        // survives a reload.
        LaunchedEffect(Unit) {
            // Load the accounts for the picker
            val list = repoAccounts.getAllAccounts() ?: emptyList()
            accounts.value = list
            if (selectedAccountId.value == null)
                selectedAccountId.value = accounts.value.firstOrNull()?.getId()?.toString()
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.dialogRoundCornerRadius)),
            color = colorResource(R.color.colorBackgroundDialog)
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(
                        if (balanceMode) R.string.d_header_check_balance else R.string.d_tag_new_header
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                // Set only by a successful balance check.
                balanceText.value?.let { balance ->
                    Text(
                        text = stringResource(R.string.msg_tag_balance) + "  " + balance,
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.titleMedium
                    )
                }

                // Appears only after enableReader reported success in onResume.
                if (nfcEnabled.value) {
                    Text(
                        text = stringResource(R.string.ac_addtag_header_nfc),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    OutlinedTextField(
                        value = numberField.value,
                        onValueChange = {
                            numberField.value = it.filter { c -> c.isDigit() }.take(numberMaxLength)
                            numberError.value = false
                            errorMessage.value = null
                        },
                        modifier = Modifier.weight(1f),
                        readOnly = !showNumberInput,
                        label = { Text(stringResource(R.string.d_tag_new_number_label)) },
                        isError = numberError.value,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true
                    )
                    if (showScanButton) {
                        // Opens the camera scan; the scanned value comes back through
                        // onTagScanned(String).
                        IconButton(onClick = ::openScan) {
                            Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                        }
                    }
                }

                if (showScratchInput) {
                    OutlinedTextField(
                        value = altNumberField.value,
                        onValueChange = {
                            altNumberField.value = it.filter { c -> c.isDigit() }.take(scratchCodeMaxLength)
                            altNumberError.value = false
                            errorMessage.value = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.d_tag_new_scratch_label)) },
                        isError = altNumberError.value,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true
                    )
                }

                // The name field and the account section are shown only when adding a card.
                if (!balanceMode) {
                    OutlinedTextField(
                        value = nameField.value,
                        onValueChange = {
                            nameField.value = it
                            nameError.value = false
                            errorMessage.value = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.d_tag_new_name_label)) },
                        isError = nameError.value,
                        singleLine = true
                    )
                    // Shows the selected account as a clickable row that opens the picker. If the
                    // selected id matches no loaded account, the row is left out.
                    if (useAccounts) {
                        Text(
                            text = stringResource(R.string.ac_addtag_label_accounts),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelLarge
                        )
                        accounts.value.firstOrNull { it.getId().toString() == selectedAccountId.value }?.let { account ->
                            AccountSelectItem(account, false, { showAccountPicker.value = true }, showRadioButton = false)
                        }
                        Text(
                            text = stringResource(R.string.d_tag_new_account_hint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }

                errorMessage.value?.let { message ->
                    Text(
                        text = message,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                Row(
                    modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Dismisses without calling the Listener.
                    IconActionButton(
                        stringResource(R.string.btn_cancel),
                        { dismiss() },
                        Modifier.weight(1f),
                        isPrimary = false
                    )
                    // Disabled while loading, so repeated taps cannot start parallel saves or
                    // balance checks.
                    IconActionButton(
                        stringResource(if (balanceMode) R.string.btn_check_balance else R.string.btn_add),
                        {
                            validateAndSave(
                                numberLen = numberMaxLength,
                                altNumberLen = scratchCodeMaxLength,
                                showAltNumber = showScratchInput
                            )
                        },
                        Modifier.weight(1f),
                        enabled = !loading.value,
                        loading = loading.value
                    )
                }
            }
        }

        // The picker is composed outside the Surface, so it appears over the dialog. Confirming
        // stores the chosen account's id as a string and closes the picker.
        if (showAccountPicker.value) {
            ChooseAccountDialog(
                accounts = accounts.value,
                onContinue = { acc ->
                    selectedAccountId.value = acc.getId().toString()
                    showAccountPicker.value = false
                },
                onDismiss = { showAccountPicker.value = false },
                initialSelectedAccount = accounts.value.firstOrNull { it.getId().toString() == selectedAccountId.value }
            )
        }
    }

    /**
     * With a limit of 3, the first two code-4 failures show the generic message, and the third
     * dismisses the dialog and tells the Listener.
     */
    private fun handleSaveFailure() {
        saveAttempts++
        if (saveAttempts >= config.maxSaveAttempts()) {
            dismiss()
            mListener.onDismissRequested()
            return
        }
        errorMessage.value =
            getString(R.string.err_saving_tag_4)
    }

    /**
     * A null result stops without a message and leaves the dialog open. An Error result maps code
     * 4 to handleSaveFailure and code 9 to its own message, and passes any other code to
     * ErrorMapper. A Success result hands the stored card to the Listener.
     */
    private fun saveTag(card: Card) =
        viewLifecycleOwner.lifecycleScope.launch {
            loading.value = true
            val res = repoTags.updateTag(card)
                ?: run {
                    loading.value = false
                    return@launch
                }
            when {
                res is ApiResult.Error -> {
                    val err = res.code
                    if (err == 4) {
                        handleSaveFailure()
                    } else if (err == 9) {
                        errorMessage.value =
                            getString(R.string.err_saving_card_9)
                    } else {
                        errorMessage.value = ErrorMapper.map(res).message(requireContext())
                    }
                    loading.value = false
                    return@launch
                }

                res is ApiResult.Success -> {
                    mListener.onTagSaved(res.data)
                }
            }
            // Only the Success branch reaches this line, because the null and Error paths return
            // earlier.
            dismiss()
        }

    companion object {
        /**
         * Argument keys that showDialog writes and onCreate reads back.
         */
        const val ARG_NAME_KEY = "ARG_NAME"
        const val ARG_USE_ACCOUNTS_KEY = "ARG_USE_ACCOUNTS"
        const val ARG_FORCE_INPUT_SCRATCH_KEY = "ARG_FORCE_INPUT_SCRATCH"
        const val ARG_FORCE_INPUT_NUMBER_KEY = "ARG_FORCE_INPUT_NUMBER"

        /**
         * Private. Outside callers go through show, which applies the card limit and builds
         * the default name.
         */
        private fun showDialog(
            fm: androidx.fragment.app.FragmentManager,
            name: String,
            useAccounts: Boolean,
            forceInputScratch: Boolean = false,
            forceInputNumber: Boolean = false
        ) {
            val df = DialogTagNewCompose()
            val args = Bundle()
            args.putString(ARG_NAME_KEY, name)
            args.putBoolean(ARG_USE_ACCOUNTS_KEY, useAccounts)
            args.putBoolean(ARG_FORCE_INPUT_SCRATCH_KEY, forceInputScratch)
            args.putBoolean(ARG_FORCE_INPUT_NUMBER_KEY, forceInputNumber)
            df.setArguments(args)
            // Uses the class's qualified name as the fragment tag.
            df.show(fm, DialogTagNewCompose::class.qualifiedName)
        }

        /**
         * Fetches all tags and counts the transport cards. At or above the configured maximum, it
         * reports a warning instead of opening the dialog. For example, with a limit of 5 and 5
         * cards, the warning names 5; with 3 cards, the default name is built from 4. A null tag
         * list does nothing.
         */
        fun show(
            parent: Fragment,
            forceInputScratch: Boolean = false,
            forceInputNumber: Boolean = false,
            repo: TagRepository,
            warningDisplay: (msg: String) -> Unit
        ) {
            // Bound to the parent's view lifecycle, so the fetch is cancelled if the parent's view
            // is destroyed first.
            parent.viewLifecycleOwner.lifecycleScope.launch {
                val tags = repo.fetchAllTags()
                if (tags != null) {
                    val transportCardCount = tags.count { obj -> obj.isTransportCard() }

                    if (transportCardCount >=
                        UtilsKt.config.maxTransportCards()
                    ) {
                        val msg = parent.getString(
                            R.string.err_add_transport_card_limit_reached,
                            transportCardCount
                        )
                        warningDisplay.invoke(msg)
                    } else {
                        // Showing a dialog after the fragment manager has saved its state would
                        // throw, so the dialog is skipped in that case.
                        if (parent.childFragmentManager.isStateSaved) {
                            return@launch
                        }
                        val name =
                            parent.getString(R.string.transport_card_name_template, transportCardCount + 1)
                        val useAccounts =
                            UtilsKt.config.features().contains(Feature.ACCOUNTS)
                        showDialog(
                            parent.childFragmentManager, name,
                            useAccounts,
                            forceInputScratch,
                            forceInputNumber
                        )
                    }
                }
            }
        }
    }
}
