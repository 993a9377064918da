/*
 * Shows the About screen in a dialog fragment whose view is a ComposeView. On attach it resolves a
 * ListenerFragmentMain from the host activity or the parent fragment. The view composes the shared
 * About body inside a BilletTheme chosen from the injected settings, and the scaffold's back
 * action asks the listener to navigate back. Because the listener is lateinit, onAttach must run
 * before any back press.
 */
package app.di

import androidx.fragment.app.DialogFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.ui.components.SaScreenScaffold
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The generated Hilt_FragmentAboutCompose base extends DialogFragment and performs the field
 * injection of settings.
 */
@AndroidEntryPoint(DialogFragment::class)
class FragmentAboutCompose : Hilt_FragmentAboutCompose() {

    @Inject
    lateinit var settings: SettingsStore

    private lateinit var mListener: ListenerFragmentMain


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity wins when both it and the parent fragment implement the listener; any
        // other host fails at once with a RuntimeException.
        mListener = when {
            context is ListenerFragmentMain -> {
                context
            }
            parentFragment is ListenerFragmentMain -> {
                parentFragment as ListenerFragmentMain
            }
            else -> {
                throw RuntimeException("${FragmentAboutCompose::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
        // lives and dies with the fragment's view rather than with window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            createViewContent()
        }
    }

    private fun notifyListenerClose() {
        mListener.navigateBack(true)
    }

    @Composable
    fun AboutContent() {
        SaScreenScaffold(
            onBack = { notifyListenerClose() },
            content = AboutScreenComposables.aboutScreenLambda
        )
    }

    @Composable
    private fun createViewContent() {
        // The theme is read from settings during composition and is not observed, so a changed
        // stored theme shows only when this content composes again.
        BilletTheme(settings.getAppTheme()) {
            createViewInnerContent()
        }
    }

    @Composable
    private fun createViewInnerContent() {
        AboutContent()
    }

    companion object {
        /**
         * The factory takes no arguments and always returns a new instance.
         */
        fun create(): FragmentAboutCompose {
            return FragmentAboutCompose()
        }
    }


}
