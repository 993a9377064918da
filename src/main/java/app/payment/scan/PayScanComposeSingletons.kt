package app.payment.scan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

/**
 * Cached composable lambdas of the pay scan screen.
 */
internal object PayScanComposeSingletons {
    /**
     * Held in an object so recompositions reuse one lambda instance.
     */
    val enterTransportCodeLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.label_enter_transport_code))
    }
}
