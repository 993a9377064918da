/*
 * A dialog that collects a login (email or phone), a password and a host name, asks the token API
 * for a token and passes the credentials and token to its owner. The Compose state fields hold the
 * form input: NamePasswordContent reads and writes them, and onNext checks them and runs the
 * request in the view lifecycle scope. Each token result becomes either an error message or, on
 * success, a dismiss followed by the listener call. Host picking goes through a child list dialog,
 * which calls back through getItems, getSelectedIds and onSelectionConfirmed using positions in
 * the sorted host name list. onAttach must find a listener before anything else runs.
 */
package app.authentication

import app.format.Triplet
import app.ui.components.IconActionButton
import app.ui.components.fieldHint
import app.ui.components.PasswordField
import app.ui.components.selectCard
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.auth.AppConfig
import app.auth.HostRepository
import app.auth.SettingsStore
import intercity.DialogChooseFromListCompose
import intercity.di.ListItemUi
import auth.TokenApi
import auth.TokenResult
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The generated Hilt base class fills the injected fields during attach, so they are usable from
 * onAttach onward, which includes onCreate's repository lookup.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogNamePasswordAccountCompose : Hilt_DialogNamePasswordAccountCompose(), DialogChooseFromListCompose.FromDialogChooseFromList {

    @Inject
    lateinit var tokenRemote: TokenApi
    @Inject lateinit var repoHosts: HostRepository
    @Inject lateinit var config: AppConfig
    @Inject lateinit var settings: SettingsStore

    /**
     * These Compose state fields trigger recomposition of NamePasswordContent when they change;
     * they live only in the fragment instance and are not written to savedInstanceState.
     */
    private var email by mutableStateOf("")
    private var password by mutableStateOf("")
    /**
     * host holds a host name rather than an address; onNext and the success path resolve it
     * through repoHosts.getByName.
     */
    private var host by mutableStateOf("")
    /**
     * A non-empty errorMessage marks both input fields as errors and shows the text under the host
     * picker.
     */
    private var errorMessage by mutableStateOf("")
    private var busy by mutableStateOf(false)

    private lateinit var mListener: FromDialogNamePasswordAccountCompose

    /**
     * The sorted positions double as item ids for the list dialog, so getItems, getSelectedIds and
     * onSelectionConfirmed must all use this same list. For example, names ["b", "a"] become ["a",
     * "b"], and id 1 means "b".
     */
    private val hostNames by lazy { repoHosts.getAll().map { it.name }.sortedBy { it } }

    @Composable
    fun NamePasswordContent() {
        Surface(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16),
            color = BilletTheme.colors.dialogBackground,
        ) {
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    "Add account",
                    color = BilletTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    "Current host: " + config.getHostName(),
                    color = BilletTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
                OutlinedTextField(
                    email, { email = it },
                    Modifier.fillMaxWidth(),
                    label = { Text("Email or phone number") },
                    isError = errorMessage.isNotEmpty(),
                    singleLine = true,
                )
                PasswordField(
                    password, { password = it },
                    Modifier.fillMaxWidth(),
                    isError = errorMessage.isNotEmpty(),
                )
                Column {
                    fieldHint(stringResource(R.string.d_url_choose_host))
                    // The picker opens on childFragmentManager with list id 1, so this fragment is
                    // the parent that the list dialog calls back.
                    selectCard(
                        host,
                        onClick = {
                            DialogChooseFromListCompose.show(
                                childFragmentManager,
                                1,
                                getString(R.string.d_url_choose_host),
                                false
                            )
                        }
                    )
                }
                if (errorMessage.isNotEmpty())
                    Text(
                        errorMessage,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    IconActionButton(
                        stringResource(R.string.btn_cancel),
                        onClick = { dismiss() },
                        modifier = Modifier.weight(1f),
                        isPrimary = false,
                    )
                    IconActionButton(
                        stringResource(R.string.btn_add),
                        onClick = { onNext() },
                        modifier = Modifier.weight(1f),
                        loading = busy,
                        enabled = !busy,
                    )
                }
            }
        }
    }

    /**
     * Validation only checks that each field is non-empty; the first empty field sets the message
     * and stops the request.
     */
    private fun onNext() {
        if (email.isEmpty()) {
            errorMessage = "Enter email or phone number (digits only!)"
            return
        }
        if (password.isEmpty()) {
            errorMessage = "Enter password"
            return
        }
        errorMessage    = ""
        // The request runs in the view lifecycle scope, so it is cancelled if the dialog's view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            busy = true
            // The name is resolved again at send time so that the latest picker choice is used.
            val host = repoHosts.getByName(this@DialogNamePasswordAccountCompose.host)
            val tokenRes = tokenRemote.getToken(
                email, password,
                host
            )
            when (tokenRes) {
                // A null result sets no message and only falls through to clear busy.
                null -> {}
                is TokenResult.Failure ->
                    errorMessage =
                        tokenRes.errorDescription + " "+ "[" + tokenRes.errorCode + "]"
                is TokenResult.AttemptsLeft -> errorMessage =
                    "Bad username or password. Phone number must include country code without '+' sign."
                is TokenResult.Blocked ->
                    errorMessage = "User locked: " + tokenRes.reason
                TokenResult.Offline ->
                    errorMessage = "No network connection."
                TokenResult.Unknown ->
                    errorMessage = "Unparsable server response"
                is TokenResult.Success -> {
                    // The dialog is dismissed before the listener runs. The listener gets the
                    // selected host's address or, when the name has no match (for example an empty
                    // name), config.getHostName().
                    dismiss()
                    mListener.onCredentialsSubmitted(
                        Triplet(
                            email,
                            password,
                            repoHosts.getByName(this@DialogNamePasswordAccountCompose.host)?.address
                                ?: config.getHostName()
                        ),
                        tokenRes.token
                    )
                    // the dialog is gone, so busy stays set
                    return@launch
                }
            }
            // Every non-success branch reaches this line and re-enables the Add button.
            busy = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is looked up in the hosting activity first and then in the parent fragment.
        // If neither implements the interface, attaching throws.
        mListener = context as? FromDialogNamePasswordAccountCompose
            ?: parentFragment as? FromDialogNamePasswordAccountCompose
            ?: throw RuntimeException(
                "${DialogNamePasswordAccountCompose::class.simpleName}" + " can be attached only to " +
                        "${FromDialogNamePasswordAccountCompose::class.simpleName}" + " implementation."
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MainDialog)
        // This preselects the host whose address matches the configured host; the name stays empty
        // when no host matches.
        if (host.isEmpty())
            host = repoHosts.getByAddress(config.getHostName())?.name.orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed together with the fragment's view tree lifecycle, not the
        // fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(settings.themeMode) {
                NamePasswordContent()
            }
        }
    }

    override fun onSelectionConfirmed(listId: Int, ids: List<Long>) {
        // Only the first id is used, as an index into hostNames. An empty list or an out-of-range
        // index leaves host unchanged.
        ids.firstOrNull()?.toInt()?.let { hostNames.getOrNull(it) }?.also {
            host = it
        }
    }

    /**
     * This returns the current host's position as a single id, or an empty list when host is not
     * among the names (for example the empty name).
     */
    override fun getSelectedIds(listId: Int): List<Long> =
        hostNames.indexOf(host).takeIf { it >= 0 }?.let { listOf(it.toLong()) }.orEmpty()

    /**
     * Each item's id is its position in hostNames, which onSelectionConfirmed maps back to a name.
     */
    override fun getItems(listId: Int): List<ListItemUi> =
        hostNames.mapIndexed { i, item ->
            ListItemUi(i.toLong(), item)
        }

    /**
     * The dialog's owner receives the login, password and host address packed into a Triplet, plus
     * the access token.
     */
    interface FromDialogNamePasswordAccountCompose {
        fun onCredentialsSubmitted(credentials: Triplet, accessToken: String)
    }

    companion object {
        /**
         * The fully qualified class name is used as the fragment tag.
         */
        fun show(fm: FragmentManager) {
            DialogNamePasswordAccountCompose().show(fm, DialogNamePasswordAccountCompose::class.qualifiedName)
        }
    }
}
