/*
 * Hosts a Compose OTP code-entry screen inside a fragment. Number, password, register flag and
 * optional name are read from the arguments in onCreate and passed to the view model when the view
 * is created. The screen renders the view model's uiState, and one-off events go to the host
 * listener as either ready credentials and tokens or an error text. The back and toggle actions
 * open a NumberSaFragment through the same listener. onAttach must resolve the listener before any
 * event or navigation uses it.
 */
package app.ui

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.number.NumberSaFragment
import authorize.compose.AuthorizeState
import authorize.compose.OtpSimpleScreen
import authorize.compose.OtpSimpleUiState
import authorize.compose.OtpSimpleViewModel
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class FragmentOtpSimpleCompose : Hilt_FragmentOtpSimpleCompose() {

    @Inject
    lateinit var settings: SettingsStore

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation while
     * start is called again on each onCreateView.
     */
    private val viewModel: OtpSimpleViewModel by viewModels()


    /**
     * These are only defaults for missing arguments, since onCreate overwrites them from the
     * bundle.
     */
    private var number: String = ""
    private var password: String = ""
    private var isRegister: Boolean = false
    private var name: String? = null

    /**
     * Reading this before onAttach has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: ListenerActivityBase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is either the host context itself or the parent fragment.
        mListener = when {
            context is ListenerActivityBase -> context
            // parentFragment is a getter and is not smart-cast, so the explicit cast is required.
            parentFragment is ListenerActivityBase -> parentFragment as ListenerActivityBase
            else -> throw RuntimeException("${FragmentOtpSimpleCompose::class.simpleName} can be attached only to ListenerActivityBase implementation.")

        }
    }

    companion object Factory {
        private const val ARG_NAME_KEY = "ARG_NAME"
        private const val ARG_NUMBER_KEY = "ARG_NUMBER"
        private const val ARG_PASSWORD_KEY = "ARG_PASSWORD"
        private const val ARG_IS_REGISTER_KEY = "ARG_IS_REGISTER"

        /**
         * A null name is still stored under its key, and onCreate reads it back as null.
         */
        fun newInstance(number: String, password: String, isRegister: Boolean, name: String? = null) =
            FragmentOtpSimpleCompose().apply {
                arguments = Bundle().apply {
                    putString(ARG_NUMBER_KEY, number)
                    putString(ARG_PASSWORD_KEY, password)
                    putBoolean(ARG_IS_REGISTER_KEY, isRegister)
                    putString(ARG_NAME_KEY, name)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            number = it.getString(ARG_NUMBER_KEY) ?: ""
            password = it.getString(ARG_PASSWORD_KEY) ?: ""
            // getBoolean yields false when the key is absent, so a missing flag means sign-in
            // mode.
            isRegister = it.getBoolean(ARG_IS_REGISTER_KEY)
            name = it.getString(ARG_NAME_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, which follows the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // This runs before setContent and again whenever the view is recreated, so the view
            // model receives the same arguments each time.
            viewModel.start(number, password, isRegister, name)
            setContent {
                val uiState = viewModel.uiState.collectAsState()

                // Keyed on Unit, the collection starts once per composition and is cancelled when
                // the composition is disposed.
                LaunchedEffect(Unit) {
                    viewModel.events.collect { event ->
                        when (event) {
                            is AuthorizeState.CredentialsReady ->
                                mListener.fromFragmentCredentialsReady(event.credentials, event.tokens)
                            is AuthorizeState.ShowError ->
                                mListener.showError(event.error.text(requireContext()))
                        }
                    }
                }

                BilletTheme(settings.isDarkTheme()) {
                    OtpSimpleScreen(
                        state = uiState.value,
                        onBack = { openNextScreen() },
                        onCodeChange = viewModel::updateCode,
                        onSignClick = viewModel::doSignIn,
                        onToggleSign = { toggleRegisterScreen() }
                    )
                }
            }
        }
    }

    /**
     * The current register flag and name are passed back, so the number screen reopens in the same
     * mode.
     */
    private fun openNextScreen() {
        mListener.openFragment(
            NumberSaFragment.newInstance(isRegister, name),
            false
        )
    }

    /**
     * This flips the mode and drops the name, so the other flow starts without it.
     */
    private fun toggleRegisterScreen() {
        mListener.openFragment(
            NumberSaFragment.newInstance(!isRegister),
            false
        )
    }
}
