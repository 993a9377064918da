/*
 * Shows a placeholder screen: a bold, centered title and an "under construction" image inside
 * SaScreenScaffold, whose close action asks the host to navigate back. newInstance stores the
 * title in the arguments under argTitleKey, and onCreate reads it back. onCreateView then builds a
 * ComposeView, themed from the injected SettingsStore, that shows this content. onAttach must find
 * a ListenerFragmentMain on the host context or the parent fragment. If it finds neither,
 * attaching fails.
 */
package jalladex

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.ui.components.SaScreenScaffold
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
public class UnderConstructionSaFragment : Hilt_UnderConstructionSaFragment() {
  /**
   * Set only in onAttach, so calling the close callback before the fragment is attached would
   * throw for an uninitialized lateinit property.
   */
  private lateinit var mListener: ListenerFragmentMain

  /**
   * Hilt fills this before onCreateView runs, and the theme setting is read from it there.
   */
  @Inject
  public lateinit var settings: SettingsStore

  private var title: String = ""

  /**
   * The context is checked first, so if both the context and the parent fragment implement the
   * listener, the context wins.
   */
  override fun onAttach(context: Context): Unit {
    super.onAttach(context)
    // Either the context itself or the parent fragment has to implement the listener.
    mListener = context as? ListenerFragmentMain ?: parentFragment as? ListenerFragmentMain
        ?: throw RuntimeException("${UnderConstructionSaFragment::class.java.simpleName} can be " +
        "attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
  }

  override fun onCreate(savedInstanceState: Bundle?): Unit {
    super.onCreate(savedInstanceState)
    // If there are no arguments or the key is absent, the title becomes "" and the title Text
    // renders empty rather than crashing.
    title = arguments?.getString(UnderConstructionSaFragment.Companion.argTitleKey).orEmpty()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {
    // The composition is disposed when the view's lifecycle is destroyed, so it does not outlive
    // the view when the fragment goes to the back stack.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      BilletTheme(settings.themeSetting()) {
        UnderConstructionSaContent()
      }
    }
  }

  private fun notifyListenerClose() {
    // The close request goes to whichever host was chosen in onAttach, always with the flag set to
    // true.
    mListener.navigateBack(true)
  }

  @Composable
  fun UnderConstructionSaContent() {
    SaScreenScaffold(::notifyListenerClose) {
      Text(text = title, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), color =
          AppTheme.colors.textColor, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
          style = MaterialTheme.typography.titleLarge)
      // weight(1F) gives this box all the space left under the title, so the 200dp image sits
      // centered in the rest of the screen.
      Box(modifier = Modifier.weight(weight = 1F).fillMaxWidth(), contentAlignment =
          Alignment.Center) {
        Image(painter = painterResource(id = R.mipmap.image_under_construction), contentDescription
            = null, modifier = Modifier.size(200.dp))
      }
    }
  }

  public companion object {
    /**
     * The same key is used by newInstance to write the title and by onCreate to read it.
     */
    public const val argTitleKey: String = "ARG_TITLE"

    /**
     * The title goes into the arguments rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public fun newInstance(title: String): UnderConstructionSaFragment {
      val fragment = UnderConstructionSaFragment()
      val args = Bundle()
      args.putString(argTitleKey, title)
      fragment.arguments = args
      return fragment
    }
  }
}
