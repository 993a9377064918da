/*
 * Holds the loading screen as a swappable composable lambda, which by default shows loadingScreen.
 */
package app.di

import androidx.compose.runtime.Composable
import app.ui.components.loadingScreen

object LoadingConfigComposables {

    var loadingConfigLambda: @Composable () -> Unit = {
        loadingScreen()
    }
}
