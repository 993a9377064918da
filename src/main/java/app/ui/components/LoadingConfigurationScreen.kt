package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LoadingConfigurationScreen(modifier: Modifier = Modifier) {
    // The content is a shared object lambda, so every call passes the same instance.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
        content = LoadingConfigurationSingletons.loadingLambda,
    )
}
