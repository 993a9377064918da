/*
 * Provides a lambda-valued composable that draws nothing, shared by every caller.
 */
package app.charts

import androidx.compose.runtime.Composable

object ChartStdContentComposables {
    @Composable
    private fun content() {
        // Renders nothing.
    }

    val contentLambda: @Composable () -> Unit = {
        content()
    }
}
