/*
 * Shows a Compose dialog that lists map addresses supplied by its host, lets the user pick one or
 * several of them, and returns the picked set to that host. The host is resolved in onAttach as
 * either the Activity or the parent fragment. onViewCreated takes the address list and an optional
 * route source from the host, then fills Compose state with the addresses, with route labels built
 * off the main thread, and with POI details fetched from the repository. Because the composables
 * read that state, labels and POI images that arrive later redraw the rows they belong to.
 * Continue dismisses the dialog and then passes the selection to the host as a list.
 */
package choosemap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.api.ApiResult
import com.saptco.android.afc.R
import app.ui.components.IconActionButton
import app.auth.AppConfig
import app.auth.SettingsStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.transit.MapAddress
import app.transit.RouteContainer
import app.poi.PoiItem
import app.poi.PoiRepository
import app.billet.theme.AppTheme
import app.di.WindowUtils

/**
 * Fragment that owns the selection state and the Compose UI. Arguments are read in onCreate and
 * host data is read in onViewCreated, so the composables only ever see values set up by those two
 * steps.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogChooseMapAddressCompose : Hilt_DialogChooseMapAddressCompose() {

    /**
     * Host callback set in onAttach. onViewCreated and the Continue button use it, so both depend
     * on onAttach having succeeded first.
     */
    private lateinit var mListener: FromDialogChooseMapAddress

    @Inject
    lateinit var settings: SettingsStore
    @Inject
    lateinit var config: AppConfig
    @Inject
    lateinit var repoPoi: PoiRepository

    /**
     * Each field wrapped in mutableStateOf is read inside ChooseAddressContent, so assigning a new
     * value triggers recomposition. The plain vars below are set before the view exists and are
     * not observed.
     */
    private val addresses = mutableStateOf<List<MapAddress>>(emptyList())
    private val poiMap = mutableStateOf<Map<Long, PoiItem>>(emptyMap())
    /**
     * Route labels keyed by address. Only addresses with distanceKm > 0 get an entry, so a lookup
     * for any other address returns null and no label line is drawn.
     */
    private val addressNames = mutableStateOf<Map<MapAddress, String>>(emptyMap())
    /**
     * Always replaced with a new set and never mutated in place, so that the state change is
     * noticed.
     */
    private val selectedAddresses = mutableStateOf<Set<MapAddress>>(emptySet())
    private var multiSelect: Boolean = false
    private val searchQuery = mutableStateOf<String>("")
    private var title: String? = null
    private var message: String? = null
    private var mapProvider: RouteContainer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The Activity is checked before the parent fragment, so a host Activity that implements
        // the interface wins over a parent fragment that also implements it.
        mListener = when {
            context is FromDialogChooseMapAddress -> context
            parentFragment is FromDialogChooseMapAddress -> parentFragment as FromDialogChooseMapAddress
            else -> throw RuntimeException(
                "${DialogChooseMapAddressCompose::class.java.simpleName} can be attached only to ${FromDialogChooseMapAddress::class.java.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize with appropriate style and theme
        val styleNormal = 0
        val styleNoTitle = 1

        // setStyle takes the style first and the theme second. The value named styleNormal is
        // passed as the theme resource, and a theme of 0 lets DialogFragment choose its default
        // theme for the given style.
        setStyle(styleNoTitle, styleNormal)

        // Missing arguments fall back to single-select with no title or message. A null title
        // later selects the default label string.
        multiSelect = arguments?.getBoolean(MULTI_ARG) ?: false
        title = arguments?.getString(TITLE_ARG)
        message = arguments?.getString(MESSAGE_ARG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than when the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(settings.getTheme()) {
                    ChooseAddressContent()
                }
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        mapProvider = mListener.getMapProvider()
        // The list is read once per view creation. Later changes on the host side are not
        // reflected until the view is created again.
        val addressesList = mListener.getSelectedAddresses()

        addresses.value = addressesList

        // Build route labels for stop addresses
        mapProvider?.let { listener ->
            viewLifecycleOwner.lifecycleScope.launch {
                addressNames.value = withContext(Dispatchers.IO) {
                    // Only addresses with a positive distance count as stops here. For example,
                    // route names ["12", "", "12", "7"] become "12, 7": blanks are dropped,
                    // duplicates are removed while keeping first-seen order, and the rest are
                    // joined with a comma and a space.
                    addressesList.filter { it.distanceKm > 0f }
                        .associateWith { address ->
                            listener.stopsFor(address).map { it.route.shortName }
                                // remove empty items
                                .filter { it.isNotBlank() }
                                .distinct()
                                // join with ','
                                .joinToString(", ")
                        }
                }
            }
        }

        // Load POI data when any address refers to a POI
        if (addressesList.any { (it.routePointServerId ?: 0L) > 0L }) {
            viewLifecycleOwner.lifecycleScope.launch {
                val response = repoPoi.getPoiItems(config.cityId, true)
                // Any non-success result leaves poiMap empty. POI rows then fall back to the
                // generic place icon in AddressLeading.
                if (response is ApiResult.Success) {
                    poiMap.value = response.data.associateBy { it.id }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // If the dialog has no window, `return` exits onStart itself (apply is inline), and
            // the layout call is skipped.
            WindowUtils.setWindowBackgroundAndLayout(0, window ?: return, -1, -1)
        }
    }

    private fun toggleAddress(address: MapAddress) {
        // In multi mode, a click toggles membership: starting from {A}, clicking B gives {A, B}
        // and clicking A again gives {B}. In single mode, a click replaces the set with just that
        // address, so clicking the already-selected row keeps it selected. Set plus and minus
        // build insertion-ordered sets, so the order of selection is kept.
        selectedAddresses.value = if (multiSelect) {
            if (selectedAddresses.value.contains(address)) {
                (selectedAddresses.value - address)
            } else {
                (selectedAddresses.value + address)
            }
        } else {
            setOf(address)
        }
    }

    private fun onSearchChanged(query: String) {
        searchQuery.value = query
    }

    /**
     * Contract for the host. Only getMapProvider has a default, returning null, which skips route
     * labels entirely.
     */
    interface FromDialogChooseMapAddress {
        /**
         * Optional route source used to label stop addresses.
         */
        fun getMapProvider(): RouteContainer? {
            return null
        }

        /**
         * Supplies the rows shown in the dialog, not a preselection. selectedAddresses always
         * starts empty.
         */
        fun getSelectedAddresses(): List<MapAddress>

        /**
         * Called from Continue with the chosen addresses, in the order they were selected in multi
         * mode.
         */
        fun onSelectionChanged(selection: List<MapAddress>)
    }

    companion object {
        const val MULTI_ARG = "ARG_MULTI"
        const val TITLE_ARG = "ARG_TITLE"
        const val MESSAGE_ARG = "ARG_MESSAGE"

        /**
         * A null title or message is stored as null and read back as null in onCreate. The
         * fragment tag is the class's qualified name.
         */
        fun show(fm: FragmentManager, multiSelect: Boolean, title: String? = null, message: String? = null) {
            DialogChooseMapAddressCompose().apply {
                arguments = Bundle().apply {
                    putBoolean(MULTI_ARG, multiSelect)
                    putString(TITLE_ARG, title)
                    putString(MESSAGE_ARG, message)
                }
            }.show(fm, DialogChooseMapAddressCompose::class.qualifiedName)
        }
    }

    @Composable
    private fun ChooseAddressContent() {
        // Recomputed on every recomposition, so each keystroke in the search field filters the
        // full address list again. Selected addresses that are filtered out stay selected.
        val filteredAddresses = addresses.value.filter { address ->
            address.matchesSearchTerm(searchQuery.value)
        }

        Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colorScheme.surface) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
            ) {
                // Header + Search (no scrolling)
                Text(
                    text = title ?: stringResource(R.string.label_selected_location),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
                // The message line is drawn only when a message argument was given.
                message?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                OutlinedTextField(
                    value = searchQuery.value,
                    onValueChange = { onSearchChanged(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    label = {
                        Text(text = stringResource(R.string.hint_search))
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Place,
                            contentDescription = null,
                        )
                    },
                    singleLine = true,
                )

                // Scrollable address list
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The index is ignored. Each row looks up its label by address and its POI by
                    // routePointServerId, and a missing entry in either map yields null.
                    itemsIndexed(filteredAddresses) { _: Int, address: MapAddress ->
                        MapAddressSelectItem(
                            stop = address,
                            label = addressNames.value[address],
                            poi = address.routePointServerId?.let { poiMap.value[it] },
                            selected = selectedAddresses.value.contains(address),
                            multi = multiSelect,
                            onClick = { toggleAddress(address) },
                        )
                    }
                }

                // Bottom actions
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    IconActionButton(
                        text = stringResource(R.string.btn_cancel),
                        onClick = { dismiss() },
                        modifier = Modifier.weight(1f),
                        isPrimary = true,
                    )
                    // Enabled only when at least one address is selected. The dialog is dismissed
                    // before the host callback runs.
                    IconActionButton(
                        text = stringResource(R.string.btn_continue),
                        onClick = {
                            dismiss()
                            mListener.onSelectionChanged(selectedAddresses.value.toList())
                        },
                        modifier = Modifier.weight(1f),
                        enabled = selectedAddresses.value.isNotEmpty()
                    )
                }
            }
        }
    }

    @Composable
    private fun MapAddressSelectItem(
        stop: MapAddress,
        label: String?,
        poi: PoiItem?,
        selected: Boolean,
        multi: Boolean,
        onClick: () -> Unit
    ) {
        // The whole card handles clicks. A selected row gets a 2 dp primary-colored border.
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        ) {
            // Layout: leading icon + labels + trailing selection control
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Leading icon
                AddressLeading(stop, poi)

                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    // Route label for stops, if not blank
                    val distance = stop.distanceKm
                    // The label is drawn only for stop addresses (positive distance) whose joined
                    // route names are not blank.
                    if (distance > 0f && !label.isNullOrBlank()) {
                        Text(
                            text = label,
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    Text(
                        // Always show address name
                        text = stop.displayName,
                        color = AppTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                // Trailing: checkbox for multi-select, radio button for single
                if (multi) {
                    // A null callback makes the Checkbox display-only, so clicks reach the card's
                    // onClick and go through toggleAddress.
                    Checkbox(checked = selected, onCheckedChange = null)
                } else {
                    // Display-only for the same reason as the Checkbox.
                    RadioButton(selected = selected, onClick = null)
                }
            }
        }
    }

    @Composable
    private fun AddressLeading(stop: MapAddress, poi: PoiItem?) {
        // The first matching case wins. For example, an address that is both home and a stop with
        // distanceKm > 0 shows the home icon, and a work address with a POI id shows the work
        // icon.
        when {
            stop.isHome -> LeadingIcon(R.drawable.ic_home_24)
            stop.isWork -> LeadingIcon(R.drawable.ic_work_outline_24)
            stop.distanceKm > 0f -> LeadingIcon(R.drawable.ic_bus_stop_black_24dp)
            (stop.routePointServerId ?: 0L) > 0L -> {
                // Uses the POI's bitmap as a 32 dp circular image. If the POI is not loaded yet,
                // or toBitmap yields null, the outlined place icon is shown instead.
                val bitmap = poi?.toBitmap()
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    LeadingIcon(R.drawable.ic_outline_place_24)
                }
            }
            else -> LeadingIcon(R.drawable.ic_location_24)
        }
    }

    /**
     * Shared 32 dp icon tinted with the primary color. It has no content description, so screen
     * readers rely on the row's text.
     */
    @Composable
    private fun LeadingIcon(resId: Int) {
        Icon(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
