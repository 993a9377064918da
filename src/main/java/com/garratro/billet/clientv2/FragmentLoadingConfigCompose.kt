/*
 * A fragment whose whole view is a ComposeView. Each time the view is created, it hosts the
 * loading screen, themed dark or light from the stored setting.
 */
package com.garratro.billet.clientv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.billet.theme.BilletTheme
import app.di.LoadingConfigComposables
import com.garratro.billet.clientv2.utils.UtilsKt

/**
 * Shown while ActivitySplash's view model loads the client configuration; its content is
 * LoadingConfigComposables' loading screen.
 */
class FragmentLoadingConfigCompose : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition ends with the fragment's view lifecycle, so a view rebuilt after
        // onDestroyView gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            BilletTheme(UtilsKt.settings.isDarkTheme()) {
                LoadingConfigComposables.loadingConfigLambda()
            }
        }
    }
}
