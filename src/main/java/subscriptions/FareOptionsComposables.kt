/*
 * Supplies Cancel and OK button labels as composable lambdas with a RowScope receiver, which is
 * the shape a TextButton's content parameter takes. Both are built once in the companion object
 * and are reachable either as public fields or through getters on the shared instance.
 */
package subscriptions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

class FareOptionsComposables {

    companion object {
        val instance = FareOptionsComposables()

        @Composable
        @JvmStatic
        private fun RowScope.CancelButtonContent() {
            // Cancel text comes from the app's own string resources.
            Text(stringResource(R.string.btn_cancel))
        }

        /**
         * The date picker reads this field directly.
         */
        val cancelButtonLambda: @Composable RowScope.() -> Unit = @Composable {
            CancelButtonContent()
        }

        @Composable
        @JvmStatic
        private fun RowScope.OkButtonContent() {
            // OK text comes from the platform's android.R strings rather than the app's resources.
            Text(text = stringResource(android.R.string.ok))
        }

        /**
         * Same type as cancelButtonLambda, and the date picker reads it the same way.
         */
        val okButtonLambda: @Composable (RowScope.() -> Unit) = @Composable {
            OkButtonContent()
        }
    }

    fun getCancelButtonLambda(): @Composable RowScope.() -> Unit {
        return cancelButtonLambda
    }

    fun getOkButtonLambda(): @Composable RowScope.() -> Unit {
        return okButtonLambda
    }
}
