/*
 * Hosts the onboarding screen in Compose and hands its back, sign-in and sign-up actions to the
 * host through mListener. The skip flag travels in the arguments bundle from newInstance and is
 * read in onCreate. onAttach must resolve a ListenerActivityBase before any callback fires. The
 * screen header shows the configured base URL without its https prefix, next to a fixed build
 * label.
 */
package app.onboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.auth.SettingsStore
import app.number.NumberSaFragment
import app.billet.theme.AppTheme
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.garratro.billet.clientv2.utils.UtilsKt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import onboard.OnboardSaScreen

@AndroidEntryPoint(Fragment::class)
class OnboardSaFragment : Hilt_OnboardSaFragment() {
    companion object {
        const val ARG_SKIP_KEY = "ARG_SKIP"
        /**
         * Keeping skip in the arguments bundle lets it survive fragment recreation; onCreate reads
         * it back.
         */
        fun newInstance(skip: Boolean) = OnboardSaFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SKIP_KEY, skip)
            }
        }
    }

    private lateinit var mListener: ListenerActivityBase
    private var skip: Boolean = false

    @Inject lateinit var settings: SettingsStore


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, skip stays false; getBoolean also returns false for a missing key.
        arguments?.let {
            skip = it.getBoolean(ARG_SKIP_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view tree lifecycle rather than the
        // fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Server address without its scheme, followed by the build label
        val url = UtilsKt.config.baseUrl.replace("https://", "")
        val version = "7.0.16.demo.publish 28146"

        setContent {
            AppTheme(settings.theme) {
                OnboardSaScreen(
                    showLoginHint = skip,
                    hostText = "$url / $version",
                    onBack = { mListener.openFragmentLanguage(false) },
                    onSignIn = {
                        mListener.openFragment(
                            NumberSaFragment.newInstance(isRegister = false),
                            true
                        )
                    },
                    onSignUp = {
                        mListener.openFragment(
                            NumberSaFragment.newInstance(isRegister = true),
                            true
                        )
                    }
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity takes precedence; a parent fragment covers nested use; any other host
        // fails attachment with RuntimeException.
        mListener = when {
            context is ListenerActivityBase -> context
            parentFragment is ListenerActivityBase -> parentFragment as ListenerActivityBase
            else -> throw RuntimeException("${OnboardSaFragment::class.simpleName} can be attached only to ListenerActivityBase implementation.")
        }
    }
}
