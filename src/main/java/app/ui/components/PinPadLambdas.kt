/*
 * Provides two shared composable icon lambdas for the pin pad. Each draws a drawable resource with
 * a null content description, which accessibility services treat as decorative, and takes its tint
 * from the current MaterialTheme color scheme.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.saptco.android.afc.R

internal object PinPadLambdas {
    val primaryIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.pin_pad_primary_icon),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * The onSurface tint suits placement on surface-colored backgrounds.
     */
    val surfaceIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.pin_pad_surface_icon),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
