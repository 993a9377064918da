/*
 * Shows a dialog where the user picks a country and then a city, saves the pair, and reports it to
 * a host listener. When the view is created, loadCountries asks CityRepository for countries and
 * cities; only if that succeeds does it read the country list from CountryRepository, sort it,
 * preselect the first entry and load its cities. The picker dialogs get their rows and report
 * choices through the FromDialogChooseFromList callbacks, using the list id and row positions.
 * Compose state fields carry all screen state, so each assignment redraws the content. On submit,
 * the selection is saved to AppConfig, the client config is reloaded when an ISO code is stored,
 * and then the listener is told.
 */
package app.authentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.api.ApiResult
import app.auth.AppConfig
import app.auth.CityRepository
import app.auth.ConfigRepository
import app.auth.CountryAndCity
import app.auth.CountryRepository
import app.auth.Host
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.ui.components.IconActionButton
import app.ui.components.fieldHint
import app.ui.components.selectCard
import messaging.toMessage
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import intercity.DialogChooseFromListCompose
import intercity.di.ListItemUi
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class CitiesDialogFragment : Hilt_CitiesDialogFragment(),
    DialogChooseFromListCompose.FromDialogChooseFromList {

    /**
     * The host activity or parent fragment must implement this; onAttach throws otherwise.
     */
    interface SelectionListener {
        /**
         * Called only after the selection is saved and, when an ISO code is stored, after the
         * client config reload succeeds.
         */
        fun onCitySelected(country: CountryAndCity, city: CountryAndCity)

        /**
         * The result may be null and is passed unchanged to the country and config repository
         * calls.
         */
        fun host(): Host?
    }

    @Inject
    lateinit var countriesRemote: CityRepository

    @Inject
    lateinit var countriesLocal: CountryRepository

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var repoClientConfig: ConfigRepository

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Set in onAttach, so any use before attach throws.
     */
    private lateinit var listener: SelectionListener
    /**
     * Kept sorted by nameLocalized, because a row's position in this list is its picker id.
     */
    private var countries by mutableStateOf<List<CountryAndCity>>(emptyList())
    private var cities by mutableStateOf<List<CountryAndCity>>(emptyList())
    /**
     * The selections are matched back to rows by equality in getSelectedIds.
     */
    private var selectedCountry by mutableStateOf<CountryAndCity?>(null)
    private var selectedCity by mutableStateOf<CountryAndCity?>(null)
    /**
     * Starts as true so the spinner shows before loadCountries runs.
     */
    private var loading by mutableStateOf(true)
    private var submitting by mutableStateOf(false)
    private var errorMessage by mutableStateOf("")
    /**
     * When true, the error text becomes a tap target that calls loadCountries; only
     * country-loading failures set it.
     */
    private var retryable by mutableStateOf(false)
    private var statusMessage by mutableStateOf("")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so if both the activity and the parent fragment implement
        // the interface, the activity wins.
        listener = when {
            context is SelectionListener -> context
            parentFragment is SelectionListener -> parentFragment as SelectionListener
            else -> throw RuntimeException(
                CitiesDialogFragment::class.simpleName +
                        " can be attached only to " +
                        SelectionListener::class.simpleName +
                        " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.MainDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view's lifecycle is destroyed rather than when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BilletTheme(settings.themeMode()) { CitiesDialogContent() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading starts here because the coroutines run in viewLifecycleOwner's scope, which
        // exists only once the view is created.
        loadCountries()
    }

    /**
     * Returns the selected item's position as its id. For example, a selected country at index 2
     * gives [2]. A null or missing selection makes indexOf return -1, which gives an empty list.
     * Any listId other than LIST_COUNTRIES is served from cities.
     */
    override fun getSelectedIds(listId: Int): List<Long> {
        val items = if (listId == LIST_COUNTRIES) countries else cities
        val selection = if (listId == LIST_COUNTRIES) selectedCountry else selectedCity
        val index = items.indexOf(selection)
        return if (index >= 0) listOf(index.toLong()) else emptyList()
    }

    /**
     * The id is the row index, so the list must not change between showing the picker and
     * onSelectionConfirmed, or the id would point at another item.
     */
    override fun getItems(listId: Int): List<ListItemUi> {
        val items = if (listId == LIST_COUNTRIES) countries else cities
        return items.mapIndexed { index, item ->
            ListItemUi(index.toLong(), item.nameLocalized)
        }
    }

    override fun onSelectionConfirmed(listId: Int, ids: List<Long>) {
        // Only the first id is used; an empty list does nothing.
        val index = ids.firstOrNull()?.toInt() ?: return
        if (listId == LIST_COUNTRIES) {
            // An out-of-range country index is ignored, leaving the current selection and cities
            // untouched.
            val selected = countries.getOrNull(index) ?: return
            selectedCountry = selected
            // Choosing a country replaces the city list and resets the city to the first entry of
            // the new list.
            loadCitiesFor(selected)
        } else {
            // An out-of-range city index clears the city selection.
            selectedCity = cities.getOrNull(index)
        }
    }

    @Composable
    private fun CitiesDialogContent() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.surface,
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    "Choose your city",
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge
                )
                // The spinner is drawn above the fields, which stay visible while loading.
                if (loading) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp))
                        Text(
                            "Loading…",
                            modifier = Modifier.padding(start = 12.dp),
                            color = AppTheme.colors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                Column {
                    fieldHint(stringResource(R.string.location_label_country))
                    // The country card stays disabled until countries have loaded; the city card
                    // below depends on cities in the same way.
                    selectCard(
                        text = selectedCountry?.nameLocalized.orEmpty(),
                        onClick = { showCountryPicker() },
                        enabled = countries.isNotEmpty()
                    )
                }
                Column {
                    fieldHint(stringResource(R.string.location_label_city))
                    selectCard(
                        text = selectedCity?.nameLocalized.orEmpty(),
                        onClick = { showCityPicker() },
                        enabled = cities.isNotEmpty()
                    )
                }
                if (statusMessage.isNotEmpty()) {
                    Text(
                        statusMessage,
                        color = AppTheme.colors.textSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                if (errorMessage.isNotEmpty()) {
                    // A retryable error is clickable and reruns loadCountries; other errors are
                    // plain text.
                    if (retryable) {
                        Text(
                            errorMessage + "\nTap here to retry",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { loadCountries() },
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    } else {
                        Text(
                            errorMessage,
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                // Next needs only countries and no running submit; submitSelection itself checks
                // that both choices exist.
                IconActionButton(
                    text = stringResource(R.string.btn_next),
                    onClick = { submitSelection() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    enabled = countries.isNotEmpty() && !submitting,
                    loading = submitting
                )
            }
        }
    }

    /**
     * Shown with childFragmentManager; the list id tells getItems, getSelectedIds and
     * onSelectionConfirmed which list is meant.
     */
    private fun showCountryPicker() {
        DialogChooseFromListCompose.show(
            childFragmentManager,
            LIST_COUNTRIES,
            getString(R.string.location_label_country),
            false
        )
    }

    private fun showCityPicker() {
        DialogChooseFromListCompose.show(
            childFragmentManager,
            LIST_CITIES,
            getString(R.string.location_label_city),
            false
        )
    }

    private fun submitSelection() {
        val country = selectedCountry
        val city = selectedCity
        // A missing choice gives an error that cannot be tapped to retry.
        if (country == null || city == null) {
            errorMessage = "Choose country and city."
            retryable = false
            return
        }
        errorMessage = ""
        // The selection is saved before the ISO code is read back from config.
        config.saveSelection(country, city)
        val iso = config.savedIsoCode().orEmpty()
        // With no stored ISO code, the listener is told at once and no config reload happens.
        if (iso.isBlank()) {
            listener.onCitySelected(country, city)
            return
        }
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // mid-request.
        viewLifecycleOwner.lifecycleScope.launch {
            submitting = true
            statusMessage = "Loading selected city config, please wait..."
            val loaded = repoClientConfig.reloadClientConfig(iso, false, listener.host())
            when (loaded) {
                // A null result shows nothing; the status message stays and only submitting is
                // reset.
                null -> Unit
                is ApiResult.Success -> listener.onCitySelected(country, city)
                is ApiResult.Error -> {
                    // Turns the API error into text and clears the status line; the error is not
                    // clickable.
                    errorMessage = loaded.toMessage().text(requireContext())
                    retryable = false
                    statusMessage = ""
                }
            }
            // Reached after every branch, so the button is re-enabled even on error.
            submitting = false
        }
    }

    /**
     * Returns the launched Job; it is also used as the retry action.
     */
    private fun loadCountries() = viewLifecycleOwner.lifecycleScope.launch {
        loading = true
        errorMessage = ""
        // A null remote result ends loading with no error shown.
        val remote = countriesRemote.getCountriesAndCities(null, listener.host())
        if (remote == null) {
            loading = false
            return@launch
        }
        when (remote) {
            is ApiResult.Error -> {
                // A network error is shown as retryable, and the local list is not read.
                errorMessage = remote.toMessage().text(requireContext())
                retryable = true
                loading = false
                return@launch
            }
            is ApiResult.Success -> Unit
        }
        // The local list is read only after a successful remote call.
        val local = countriesLocal.getCountries()
        if (local == null) {
            loading = false
            return@launch
        }
        if (local.isEmpty()) {
            // An empty local list is also retryable.
            errorMessage = "Countries and cities not found."
            retryable = true
        } else {
            // Sorts by nameLocalized. For example, entries named B, A give A, B, and A is
            // preselected.
            countries = local.sortedWith { lhs, rhs -> compareValues(lhs.nameLocalized, rhs.nameLocalized) }
            selectedCountry = countries.firstOrNull()
            // Cities load in their own coroutine, so loading may turn false before cities arrive.
            loadCitiesFor(selectedCountry)
        }
        loading = false
    }

    private fun loadCitiesFor(country: CountryAndCity?) = viewLifecycleOwner.lifecycleScope.launch {
        val iso = country?.isoCountryCode
        // A null country or a blank ISO code clears the cities, which also sets selectedCity to
        // null.
        if (iso.isNullOrBlank()) {
            cities = emptyList()
            selectedCity = cities.firstOrNull()
            return@launch
        }
        val local = countriesLocal.getCitiesByCountry(iso)
        // A null result becomes an empty list, which disables the city card.
        cities = local?.sortedWith { lhs, rhs -> compareValues(lhs.nameLocalized, rhs.nameLocalized) }.orEmpty()
        selectedCity = cities.firstOrNull()
    }

    companion object {
        // List ids passed to the picker dialog
        const val LIST_COUNTRIES = 1
        const val LIST_CITIES = 2

        fun show(fm: FragmentManager) {
            // Uses the qualified class name as the fragment tag.
            CitiesDialogFragment().show(fm, CitiesDialogFragment::class.qualifiedName)
        }
    }
}
