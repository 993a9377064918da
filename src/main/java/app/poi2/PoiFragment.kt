package app.poi2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.SettingsStore
import app.maps.di.DialogTripPlanCompose
import qh.DialogMapStdCompose
import app.billet.theme.applyTheme
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PoiFragment : Hilt_PoiFragment(), DialogMapStdCompose.FromDialogMapStdCompose {

	/**
	 * Настройки приложения.
	 * Внедряется Hilt'ом.
	 * Передаются в тему экрана.
	 */
	@Inject
	lateinit var settings: SettingsStore

	/**
	 * Колбэк для взаимодействия с Activity или родительским фрагментом.
	 * Нужен для закрытия фрагмента.
	 */
	private lateinit var mListener: ListenerFragmentMain

	private val viewModel: PoiViewModel by viewModels()

	companion object {
		fun newInstance(): PoiFragment = PoiFragment()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?, ): View = ComposeView(requireContext()).apply {
		// The composition is disposed with the view tree's lifecycle, so a recreated view starts a
		// fresh composition.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			// The screen recomposes on every new state the view model emits.
			val state by viewModel.stateFlow.collectAsState()
			applyTheme(settings.theme()) {
				poiScreen(
					state,
					{ mListener.closeFragment(true) },
					{ routeId -> DialogTripPlanCompose.show(childFragmentManager, routeId) },
					{ poiId -> DialogMapStdCompose.show(childFragmentManager, poiId) },
				)
			}
		}
	}

	override fun onViewReady() { }

	/**
	 * Вызывается, когда фрагмент "прикрепляется" к Activity (или Context).
	 * Это момент, когда мы можем получить ссылку на listener.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Пытаемся привести context к ListenerFragmentMain.
		// Если не получается — проверяем родительский фрагмент.
		mListener = context as? ListenerFragmentMain ?: parentFragment.let {
			// A null parent fragment also fails the cast, so without a listener host the fragment
			// throws here.
			it as? ListenerFragmentMain ?: throw RuntimeException(
				PoiFragment::class.simpleName +
						" can be attached only to " + ListenerFragmentMain::class.simpleName + " implementation."
			)
		}
	}

	override fun onMapDismissed() {
		// Dismissing the map dialog reopens the trip plan dialog, this time without a route id.
		DialogTripPlanCompose.show(childFragmentManager)
	}
}
