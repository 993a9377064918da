/*
 * Shows the current profile in a Compose screen hosted by this fragment and lets the user edit
 * their names, gender and email, with the phone shown read-only. When the view is created, the
 * profile is loaded from ProfileRepository and its fields are copied into Compose state. Text
 * fields write back into that state, and Save checks it, copies it onto the loaded profile object
 * and sends that object to the repository. Results go to the host through ListenerFragmentMain. If
 * email verification is on and the email has changed, saving pauses: a code is sent, a dialog
 * collects it, and entering it runs saveProfile again.
 */
package jalladex

import androidx.fragment.app.Fragment
import app.di.DialogRemoveAccountCompose
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.api.ApiResult
import app.api.SupportApi
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import app.ui.components.DropdownOption
import app.ui.components.IconActionButton
import app.ui.components.LabeledDropdown
import app.ui.components.SaScreenScaffold
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import app.auth.AppConfig
import app.auth.PhoneCountryLookup
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.ui.dialogs.dialogInputText
import messaging.ErrorMapper
import util.viewLaunch
import javax.inject.Inject
import app.profile.ProfileRepository
import app.profile.UserProfile
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme

@AndroidEntryPoint(Fragment::class)
class UserProfileSaComposeFragment : Hilt_UserProfileSaComposeFragment(), DialogRemoveAccountCompose.FromDialogRemoveAccount {

    /**
     * Set in onAttach. Every call to the host below depends on it.
     */
    private lateinit var mListener: ListenerFragmentMain
    /**
     * The object loaded in onViewCreated. saveProfile changes it in place and sends it, and while
     * it stays null, saving does nothing.
     */
    private var profile: UserProfile? = null

    /**
     * Held in Compose state, so changing it shows or hides the code dialog. The next three are
     * plain fields; codeEmail is shown in the dialog text, and saveProfile assigns it before
     * raising this flag.
     */
    private var showingCodeDialog by mutableStateOf(false)
    /**
     * The code typed into the dialog. It is cleared when a new code is sent, when the save
     * succeeds, or when the server rejects the code.
     */
    private var verificationCode: String? = null
    /**
     * The email as it was last loaded or saved. It stays null if the profile had none, so any
     * valid email entered then counts as a change.
     */
    private var savedEmail: String? = null
    /**
     * The address the last code was sent to. Comparing against it stops a second code being sent
     * for the same address.
     */
    private var codeEmail: String? = null

    // ============================================================================================
    // DEPENDENCIES
    // ============================================================================================

    @Inject
    lateinit var config: AppConfig

    /**
     * Supplies the login that is formatted into the read-only phone field.
     */
    @Inject
    lateinit var credsRepo: PreferenceStore

    @Inject
    lateinit var repoProfile: ProfileRepository

    /**
     * Used only to send the email confirmation code.
     */
    @Inject
    lateinit var repoUtils: SupportApi

    @Inject
    lateinit var phoneDir: PhoneCountryLookup

    @Inject
    lateinit var settings: SettingsStore

    // ============================================================================================
    // STATE
    // ============================================================================================

    private var firstName by mutableStateOf("")
    /**
     * Each editable field is Compose state, so an assignment from the loader or a change handler
     * redraws the screen.
     */
    private var lastName by mutableStateOf("")
    private var email by mutableStateOf("")
    private var gender by mutableStateOf(UserProfile.Gender.NOT_SET)
    private var phone by mutableStateOf("")

    /**
     * Set by saveProfile when a check fails. The matching change handler clears it on the next
     * keystroke.
     */
    private var firstNameError by mutableStateOf(false)
    private var lastNameError by mutableStateOf(false)
    private var emailError by mutableStateOf(false)
    /**
     * True while a save request is pending. It disables the Save button and shows its loading
     * state.
     */
    private var isSavingState by mutableStateOf(false)

    // ============================================================================================
    // LIFECYCLE
    // ============================================================================================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tries the activity first, then the parent fragment. It throws right away otherwise, so
        // later uses of mListener never hit an uninitialized lateinit.
        mListener = (context as? ListenerFragmentMain)
            ?: (parentFragment as? ListenerFragmentMain)
                    ?: throw RuntimeException(
                "${UserProfileSaComposeFragment::class.java.simpleName} can be attached only to " +
                        "${ListenerFragmentMain::class.java.simpleName} implementation."
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // content follows the view and not the fragment instance.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The theme mode is read from settings each time this content is composed.
                BilletTheme(settings.getThemeMode()) {
                    UserProfileSaContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Filled straight away from the stored login, without waiting for the profile load.
        // orEmpty shows a blank field when formatting gives null.
        phone = phoneDir.formatNumber(credsRepo.getLogin()).orEmpty()

        viewLaunch {

            val result = repoProfile.getCurrentProfile()

            // A null result leaves every field empty and profile null, so a later Save stops
            // silently at the profile check.
            result?.let {

                profile = it

                firstName = it.firstName.orEmpty()

                lastName = it.lastName.orEmpty()

                email = it.email.orEmpty()

                // Keeps the raw, possibly null, email for the change test in saveProfile. The text
                // field gets the empty-string form.
                savedEmail = it.email

                gender = it.gender
            }
        }
    }

    override fun onEvent(eventId: Long) {

        // Forwards the event id to the host's feedback flow, prefixed with "TRANSACTION ID: ",
        // along with a fixed string and fixed flags.
        mListener.sendFeedback(null, "TRANSACTION ID: " + eventId, "7.0.16.sampleco.28146.release",



            true, true, false, true, true)
    }

    // ============================================================================================
    // ACCOUNT REMOVAL
    // ============================================================================================

    override fun onAccountDeleted() {
        // Runs after the removal dialog reports the account deleted; asks the host to log out.
        mListener.logoutUser(true)
    }

    // ============================================================================================
    // SAVE PROFILE
    // ============================================================================================

    private fun saveProfile(): Unit {

        // Skips the save when the fragment is not attached, since the steps below call the host
        // and read resources.
        if (context == null) return

        // Checks run in order: first name, last name, profile loaded, then email. Only the first
        // failure is flagged and reported.
        if (firstName.isBlank()) {
            firstNameError = true
            mListener.showError(R.string.err_enter_first_name)
            return
        }

        if (lastName.isBlank()) {
            lastNameError = true
            mListener.showError(R.string.err_enter_last_name)
            return
        }

        // Names and gender are copied onto the profile before the email check.
        val p = profile ?: return

        p.firstName = firstName

        p.lastName = lastName

        p.applyGender(gender)

        if (!Utils.isValidEmail(email)) {
            emailError = true
            mListener.showError(R.string.err_invalid_email)
            return
        }

        // A changed email has to be confirmed with a code sent to that address
        if (config.isEmailVerificationRequired() && email != savedEmail) {

            // Example: savedEmail "a@x", user types "b@x". The first Save sends a code to "b@x"
            // and opens the dialog. Entering "123" saves again, and because email equals codeEmail
            // no new code is sent. If the user switches to "c@x" first, the old code is dropped
            // and a new one is sent.
            if (email != codeEmail) {
                codeEmail = email
                verificationCode = null
                repoUtils.sendEditConfirmCodeSimple(email, null)
            }

            // With no code yet, this save stops here. The dialog's confirm handler later runs
            // saveProfile again.
            val code = verificationCode
            if (code == null) {
                showingCodeDialog = true
                return
            }

            // The code travels to the repository inside the profile's extras map under
            // "emailCode".
            p.extras["emailCode"] = code
        }

        p.email = email

        // The Save button stays disabled from the flag set below until one of the result branches
        // clears it.
        viewLaunch {

            isSavingState = true

            val result = repoProfile.saveProfile(p)

            when (result) {

                // A null result only ends the loading state; no message is shown.
                null -> {

                    isSavingState = false
                }

                is ApiResult.Error -> {

                    // Error code 4 is reported as an invalid verification code and the stored code
                    // is cleared. codeEmail is kept, so the next Save reopens the dialog without
                    // sending a new code.
                    if (result.code == 4) {
                        mListener.showError(R.string.err_invalid_verification_code)
                        verificationCode = null
                    } else {
                        // Other errors go through ErrorMapper, and the resulting message is
                        // resolved against the current context.
                        val msg = ErrorMapper.map(result)
                        mListener.showError(msg.resolve(requireContext()))
                    }

                    isSavingState = false
                }

                is ApiResult.Success<*> -> {

                    // After success the new email counts as saved, so saving again with it skips
                    // verification. codeEmail is cleared so a later change sends a fresh code, and
                    // the extra is removed so the used code is not sent again.
                    savedEmail = p.email
                    verificationCode = null
                    codeEmail = null
                    p.extras.remove("emailCode")
                    mListener.showMessage(R.string.msg_user_profile_saved)

                    isSavingState = false
                }
            }
        }
    }

    // ============================================================================================
    // COMPOSE UI
    // ============================================================================================

    @Composable
    fun UserProfileSaContent() {

        // The email label changes depending on whether verification is required.
        val title = if (config.isEmailVerificationRequired()) {
            stringResource(R.string.d_profile_contact_email_verify)
        } else {
            stringResource(R.string.d_profile_contact_email)
        }

        // The scaffold's back action asks the host to navigate back.
        SaScreenScaffold(
            onBack = ::onBackClicked,
            content = {

                Text(
                    text = stringResource(R.string.label_my_profile),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Each editable field shows its error flag and clears it through its change
                    // handler.
                    OutlinedTextField(
                        value = firstName,
                        onValueChange = ::onFirstNameChanged,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.d_profile_personal_first_name)) },
                        isError = firstNameError,
                        singleLine = true
                    )

                    OutlinedTextField(
                        value = lastName,
                        onValueChange = ::onLastNameChanged,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.d_profile_personal_last_name)) },
                        isError = lastNameError,
                        singleLine = true
                    )

                    // Options are keyed by gender id as a string. NOT_SET has an empty label, so
                    // it shows as a blank choice.
                    val genderOptions = listOf(

                        DropdownOption(UserProfile.Gender.NOT_SET.id.toString(), ""),

                        DropdownOption(
                            UserProfile.Gender.MALE.id.toString(),

                            stringResource(R.string.gender_male)
                        ),

                        DropdownOption(
                            UserProfile.Gender.FEMALE.id.toString(),

                            stringResource(R.string.gender_female)
                        )
                    )

                    // The selected value is the current gender's id. A selection is mapped back to
                    // a gender in selectGenderById.
                    LabeledDropdown(
                        label = stringResource(R.string.d_profile_personal_gender),
                        options = genderOptions,
                        selectedValue = gender.id.toString(),
                        onValueSelected = ::selectGenderById
                    )

                    // Read-only, and edits are thrown away by noOpText. The value comes only from
                    // the formatted login.
                    OutlinedTextField(
                        value = phone,
                        onValueChange = ::noOpText,
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        label = { Text(stringResource(R.string.d_profile_contact_phone)) },
                        singleLine = true
                    )

                    OutlinedTextField(
                        value = email,
                        onValueChange = ::onEmailChanged,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(title) },
                        isError = emailError,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        singleLine = true
                    )

                    // Disabled and showing loading while a save is pending, so a second tap cannot
                    // start a parallel request.
                    IconActionButton(

                        text = stringResource(R.string.btn_save),

                        onClick = ::saveProfileClicked,

                        modifier = Modifier.padding(top = 12.dp),

                        enabled = !isSavingState,

                        loading = isSavingState,

                        icon = R.drawable.ic_check_black_24dp
                    )

                    // Opens DialogRemoveAccountCompose in the child fragment manager. Its result
                    // comes back through onAccountDeleted.
                    IconActionButton(

                        text = stringResource(R.string.f_settings_txt_remove_account),

                        onClick = ::showRemoveAccountDialog,

                        modifier = Modifier.padding(bottom = 8.dp),

                        isPrimary = false,

                        icon = R.drawable.ic_delete_sweep_white_24
                    )
                }
            }
        )

        // The dialog is composed only while the flag is set. Its message names the address the
        // code was sent to.
        if (showingCodeDialog) {

            dialogInputText(

                title = stringResource(R.string.dlg_enter_code_title),

                message = stringResource(
                    R.string.d_edit_confirm_msg_code,

                    codeEmail.orEmpty()
                ),

                label = stringResource(R.string.label_code_from_email),

                inputValue = "",

                isError = true,

                confirmText = stringResource(R.string.btn_continue),

                onConfirm = ::onVerificationCodeEntered,

                onDismiss = ::onDismissCodeDialog
            )
        }
    }

    // ============================================================================================
    // COMPANION
    // ============================================================================================

    companion object {

        /**
         * Takes no arguments; the screen's data comes from injection and the repository.
         */
        fun newInstance(): UserProfileSaComposeFragment {
            return UserProfileSaComposeFragment()
        }

    }

    private fun onBackClicked() {

        mListener.navigateBack(true)
    }

    /**
     * Typing into a field clears that field's error at once, before the next save attempt.
     */
    private fun onFirstNameChanged(value: String) {
        firstName = value
        firstNameError = false
    }

    private fun onLastNameChanged(value: String) {
        lastName = value
        lastNameError = false
    }

    private fun onEmailChanged(value: String) {
        email = value
        emailError = false
    }

    /**
     * An id that matches no gender falls back to NOT_SET.
     */
    private fun selectGenderById(id: String) {
        gender = UserProfile.Gender
            .entries
            .firstOrNull { it.id.toString() == id }
            ?: UserProfile.Gender.NOT_SET
    }

    /**
     * Hides the dialog, stores the code and runs the full save again. If the email changed in the
     * meantime, the code is cleared and a new one is requested.
     */
    private fun onVerificationCodeEntered(code: String) {

        showingCodeDialog = false

        verificationCode = code

        saveProfile()
    }

    /**
     * Dismissing only hides the dialog. codeEmail stays, so the next Save with the same email
     * reopens the dialog without sending another code.
     */
    private fun onDismissCodeDialog() {

        showingCodeDialog = false
    }

    private fun showRemoveAccountDialog() {

        DialogRemoveAccountCompose.show(childFragmentManager)
    }

    private fun saveProfileClicked() {

        saveProfile()
    }

    /**
     * Passed to the read-only phone field, which needs a change callback but ignores any input.
     */
    private fun noOpText(ignored: String) = Unit


}
