/*
 * Shows a Compose settings screen in a fragment and keeps its data in three Compose state holders
 * owned by the fragment, so they outlive a destroyed and recreated view. The biometrics flag is
 * read from the settings store each time a view is created. The saved places are fetched from the
 * transit repository once the view exists, replacing placeholder rows as they arrive. Changes to
 * the switch are written to the store and mirrored into state, while the place rows only open the
 * trip planner.
 */
package jalladex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.QrUiState
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.maps.di.DialogTripPlanCompose
import app.transit.MapAddress
import app.transit2.TransitRepository
import app.ui.components.SaScreenScaffold
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The settings screen of the main shell: the biometrics switch and the saved Home and Work places.
 * Places are set in the trip planner, which a tap on either row opens.
 */
@AndroidEntryPoint(Fragment::class)
class SettingsSaFragment : Hilt_SettingsSaFragment() {

    @Inject lateinit var settings: SettingsStore
    @Inject lateinit var repoRoutes: TransitRepository

    private lateinit var mListener: ListenerFragmentMain
    private val biometricsState = mutableStateOf(false)
    /**
     * Placeholders fill the Home and Work rows until, and unless, a stored place replaces them.
     */
    private val homeState = mutableStateOf(MapAddress.createPlaceholder(isHome = true))
    private val workState = mutableStateOf(MapAddress.createPlaceholder(isWork = true))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, then the parent fragment; if neither implements the
        // listener, the attach fails.
        mListener = context as? ListenerFragmentMain ?: parentFragment as? ListenerFragmentMain
            ?: throw RuntimeException("${SettingsSaFragment::class.java.simpleName} can be " +
                "attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Read before setContent, so the first frame already shows the stored value rather than
        // the false default.
        biometricsState.value = settings.isBiometricEnabled()
        setContent {
            BilletTheme(settings.isDarkTheme()) {
                SettingsSaContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so a fetch still running when the view is destroyed is
        // cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch {
            // A place that is not stored keeps its placeholder row.
            val places = repoRoutes.getFavoritePlaces().orEmpty()
            // If several places carry the same flag, the first one in the list wins.
            places.firstOrNull { it.isHome }?.let { homeState.value = it }
            places.firstOrNull { it.isWork }?.let { workState.value = it }
        }
    }

    private fun onBiometricsChanged(enabled: Boolean) {
        // The state is set only after the store call returns, so the switch shows the value just
        // handed to the store.
        settings.setBiometricsEnabled(enabled)
        biometricsState.value = enabled
    }

    private fun openTripPlan() {
        // Both place rows open the same planner, with no argument saying which place was tapped.
        DialogTripPlanCompose.show(childFragmentManager)
    }

    @Composable
    fun SettingsSaContent() {
        // The scaffold's back action asks the shell to navigate back.
        SaScreenScaffold({ mListener.navigateBack(true) }) {
            Text(
                text = stringResource(QrUiState.SETTINGS_SA.titleRes),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // The switch is offered only where the device can check a fingerprint or face.
            if (UtilsKt.canUseBiometrics) {
                switchRow(
                    label = stringResource(R.string.biometrics_dialog_confirm_header),
                    checked = biometricsState.value,
                    onCheckedChange = ::onBiometricsChanged,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
            recentPlaceRow(homeState.value, ::openTripPlan)
            recentPlaceRow(workState.value, ::openTripPlan)
        }
    }
}
