/*
 * Shows the stored other-host accounts as a selectable list in a ComposeView and lets the user
 * add, delete or pick one. It then asks for a country and a city and hands the chosen account and
 * place to the host activity. The list lives in two Compose state fields that mirror the
 * credentials store, and every change to the list is written back to the store at once. Child
 * dialogs answer through the methods this fragment overrides, and the activity, as
 * ListenerActivityBase, receives the final result.
 */
package app.authentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.auth.CountryAndCity
import app.auth.Host
import app.auth.HostRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.format.Triplet
import app.ui.components.IconActionButton
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The extended login: accounts added on other hosts (login, password, host address, kept in the
 * credentials store), one chosen, then its country and city, after which the activity signs in
 * with it. Opened by the activity after the hidden gesture.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentExtendedLoginCompose : Hilt_FragmentExtendedLoginCompose(),
    DialogNamePasswordAccountCompose.FromDialogNamePasswordAccountCompose,
    CitiesDialogFragment.SelectionListener,
    DialogFragmentFactory3.FromDialogUrlCompose {

    /**
     * The source of the account list: read once in onCreate, then rewritten in full on every add
     * or delete.
     */
    @Inject
    lateinit var credsRepo: PreferenceStore

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Gives each row its host name and resolves the chosen account's host.
     */
    @Inject
    lateinit var repoHosts: HostRepository

    /**
     * Set in onAttach; the menu, the city result and the config result all call through it.
     */
    private lateinit var mListener: ListenerActivityBase

    /**
     * Compose state, so the rows redraw when this is reassigned; that is why every change builds a
     * new list rather than editing one in place. Each entry holds the login, the password and the
     * host address in first, second and third.
     */
    private var accounts by mutableStateOf<List<Triplet>>(emptyList())
    /**
     * Null means nothing is chosen, and the Next and Delete items are disabled then.
     */
    private var selected by mutableStateOf<Triplet?>(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the activity does not implement ListenerActivityBase, rather
        // than at the first callback.
        mListener = context as? ListenerActivityBase
            ?: throw RuntimeException(
                "${FragmentExtendedLoginCompose::class.simpleName} can be attached only to " +
                        "${ListenerActivityBase::class.simpleName} implementation."
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reloaded from the store on each creation, so after the fragment is recreated the
        // selection resets to the first stored account, or to null when none are stored.
        accounts = credsRepo.getSupportedItems()
        selected = accounts.firstOrNull()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle owner is destroyed, so it does not
        // outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The dark flag comes from the stored day/night mode and is not Compose state, so a
            // change to that mode does not by itself redraw this screen.
            BilletTheme(settings.themeMode()) { ExtendedLoginContent() }
        }
    }

    @Composable
    private fun ExtendedLoginContent() {
        // Held by remember, so it lasts across recompositions but starts closed again whenever the
        // view is recreated.
        var menuOpen by remember { mutableStateOf(false) }
        Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "Choose account",
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Box {
                        IconButton(onClick = { menuOpen = true }) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                        }
                        // Each item closes the menu before it acts.
                        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                            DropdownMenuItem(text = { Text("Add existing account") }, onClick = {
                                menuOpen = false
                                DialogNamePasswordAccountCompose.show(childFragmentManager)
                            })
                            DropdownMenuItem(
                                text = { Text("Delete selected account") },
                                enabled = selected != null,
                                onClick = {
                                    menuOpen = false
                                    deleteSelected()
                                })
                            DropdownMenuItem(text = { Text("More settings") }, onClick = {
                                menuOpen = false
                                DialogFragmentFactory3.show(childFragmentManager)
                            })
                            DropdownMenuItem(text = { Text("Disable advanced login") }, onClick = {
                                menuOpen = false
                                mListener.fromFragmentExtendedLoginDisable()
                            })
                        }
                    }
                }
                if (accounts.isEmpty()) {
                    Text(
                        "No accounts yet. Add one from the menu.",
                        color = AppTheme.colors.textSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // weight(1f) gives the list the height that is left over, which keeps the Next
                // button below it on screen.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(accounts.size) { idx ->
                        val account = accounts[idx]
                        AccountRow(account, account == selected) { selected = account }
                    }
                }
                // Disabled while nothing is selected, so the city dialog opens only with an
                // account chosen.
                IconActionButton(
                    text = stringResource(R.string.btn_next),
                    onClick = { CitiesDialogFragment.show(childFragmentManager) },
                    enabled = selected != null
                )
            }
        }
    }

    @Composable
    private fun AccountRow(account: Triplet, checked: Boolean, onClick: () -> Unit) {
        // Only the selected row gets the 2 dp primary-coloured border.
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            border = if (checked) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(account.first, style = MaterialTheme.typography.bodyLarge)
                    // Shows the matching host's name, or the raw address when no known host
                    // matches; the lookup ignores a trailing slash, so an address ending in a
                    // slash finds the same host as one without it.
                    Text(
                        repoHosts.getByAddress(account.third)?.name ?: account.third,
                        color = AppTheme.colors.textSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // onClick is null, so the whole card takes the tap and the radio button only shows
                // the state.
                RadioButton(selected = checked, onClick = null)
            }
        }
    }

    private fun deleteSelected() {
        val account = selected ?: return
        // List minus removes only the first equal entry; the shorter list is saved, then the
        // selection moves to the new first entry, or to null when the list is empty.
        accounts = accounts - account
        credsRepo.setSupportedItems(accounts)
        selected = accounts.firstOrNull()
    }

    /** A checked account replaces a stored one with the same login on the same host. */
    override fun onCredentialsSubmitted(credentials: Triplet, accessToken: String) {
        // Drops any entry with the same login and exactly the same address text, then appends the
        // new entry at the end: for example, [a@h1, b@h1] plus a@h1 gives [b@h1, a@h1]. Addresses
        // are compared as written here, so h1 and h1 with a trailing slash count as different,
        // unlike in getByAddress.
        accounts = accounts.filterNot { it.first == credentials.first && it.third == credentials.third } + credentials
        credsRepo.setSupportedItems(accounts)
        selected = credentials
    }

    /** The chosen account's host, so countries and the city config come from that host. */
    override fun host(): Host? = selected?.let { repoHosts.getByAddress(it.third) }

    override fun onCitySelected(country: CountryAndCity, city: CountryAndCity) {
        // Ignores the result if the selection was deleted while the dialog was open.
        val account = selected ?: return
        // Passes the login, the password and the host address in that order, followed by the
        // country and the city as picked.
        mListener.fromFragmentExtendedLoginReady(account.first, account.second, account.third, country, city)
    }

    /** Settings the network and NFC layers read at start take effect after a restart. */
    override fun onConfigChangedHandled(configChanged: Boolean) {
        // A dialog that changed nothing leaves the activity running.
        if (configChanged) mListener.restartActivity()
    }
}
