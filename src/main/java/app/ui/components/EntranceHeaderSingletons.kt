/*
 * Holds one shared composable lambda that draws the entrance header icon with a localized content
 * description, so callers can pass the same instance.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

internal object EntranceHeaderSingletons {
    val entranceHeaderLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.entrance_header_icon),
            contentDescription = stringResource(id = R.string.entrance_header_icon_description),
        )
    }
}
