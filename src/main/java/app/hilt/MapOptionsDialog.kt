/*
 * Shows a full-screen dialog where the user picks map layer options and, when city selection is
 * enabled, a city. show packs a MapOptions into fragment arguments, onCreate unpacks them into
 * fields, and onCreateView builds Compose content from those fields and from the cities loaded for
 * the stored country. Applying hands the chosen MapOptions to the activity or parent fragment
 * found in onAttach, then dismisses the dialog.
 */
package app.hilt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.auth.AppConfig
import app.auth.CountryAndCity
import app.auth.CountryRepository
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.ui.components.DropdownOption
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class MapOptionsDialog() : Hilt_MapOptionsDialog() {
    interface Listener {
        fun onOptionsApplied(options: MapOptions)
    }

    companion object {
        /**
         * Argument keys shared by show and onCreate; a key that does not match reads back as the
         * Bundle default.
         */
        const val STOP_BUBBLES_ARG = "ARG_SHOW_STOP_BUBBLES"
        const val BUS_BUBBLES_ARG = "ARG_SHOW_BUS_BUBBLES"
        const val BUS_ARG = "ARG_SHOW_BUS"
        const val ROUTES_ARG = "ARG_SHOW_ROUTES"
        const val CITY_ID_ARG = "ARG_CITY_ID"

        fun show(fm: FragmentManager, options: MapOptions) {
            val dlg = MapOptionsDialog()
            val args = Bundle()
            args.putBoolean(STOP_BUBBLES_ARG, options.showStationBubbles)
            args.putBoolean(BUS_BUBBLES_ARG, options.showTransportBubbles)
            args.putBoolean(BUS_ARG, options.showTransport)
            args.putBoolean(ROUTES_ARG, options.showLines)
            args.putLong(CITY_ID_ARG, options.cityId)

            dlg.arguments = args
            // The fragment manager tags the dialog with the class's qualified name.
            dlg.show(fm, MapOptionsDialog::class.qualifiedName)
        }
    }

    @Inject
    lateinit var repoCountries: CountryRepository

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var config: AppConfig

    /**
     * These defaults apply only when the dialog has no arguments; with arguments, a missing key
     * reads as false or 0.
     */
    private var showStopBubbles = false
    private var showBusBubbles = false
    private var showBus = true
    private var showRoutes = true
    private var cityId: Long = 0

    private lateinit var mListener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity wins over the parent fragment, and with neither implementing
        // Listener the dialog fails on attach rather than when Apply is pressed.
        mListener = if (context is Listener)
            context
        else if (parentFragment is Listener)
            parentFragment as Listener
        else
            throw RuntimeException("${MapOptionsDialog::class.simpleName} can be attached " +
                    "only to ${Listener::class.java.simpleName} implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MainDialog)
        // Fragment arguments are kept across recreation, so a recreated dialog gets the same
        // starting values.
        arguments?.let {
            showStopBubbles = it.getBoolean(STOP_BUBBLES_ARG)
            showBusBubbles = it.getBoolean(BUS_BUBBLES_ARG)
            showBus = it.getBoolean(BUS_ARG)
            showRoutes = it.getBoolean(ROUTES_ARG)
            cityId = it.getLong(CITY_ID_ARG)
        }

        // The back press can close the dialog without calling the listener.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the ComposeView detaches.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            BilletTheme.applyTheme(settings.themeMode()) {
                // Load the cities of the current country when city selection is enabled
                val cities = produceState<List<CountryAndCity>?>(null) {
                    if (!config.isCitySelectionEnabled()) return@produceState
                    val iso = settings.countryIso() ?: return@produceState
                    value = repoCountries.getCitiesByCountry(iso)
                }

                // One city leaves nothing to choose, so the dropdown needs at least two; with null
                // or one loaded city this is false.
                val showDropdown = config.isCitySelectionEnabled() && (cities.value?.size ?: 0) >= 2
                val cityOptions = (cities.value ?: emptyList<CountryAndCity>()).map {
                    DropdownOption(it.id.toString(), it.nameLocalized)
                }

                // Built from the argument values as the starting state; the user's edits come back
                // only through onApply.
                val opts = MapOptions(
                    showStationBubbles = showStopBubbles,
                    showTransportBubbles = showBusBubbles,
                    showLines = showRoutes,
                    showTransport = showBus,
                    cityId = cityId
                )

                MapStdOptionsNewContent(
                    options = opts,
                    showCitySelector = showDropdown,
                    cities = cityOptions,
                    onApply = { options ->
                        mListener.onOptionsApplied(options)
                        dismiss()
                    },
                    onDismiss = { dismiss() },
                    onCancel = { dismiss() }
                )
            }
        }
        return composeView
    }

    /**
     * The window fills the screen with a transparent background and no dimming, so only what the
     * Compose content draws is visible.
     */
    override fun onStart() {
        super.onStart()
        val din = dialog
        if (din != null) {
            val window = din.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setDimAmount(0f)
            }
        }
    }
}
