/*
 * Keeps a single composable that draws the header icon from drawable and string resources.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

/** Header icon content, held as a single lambda instance. */
object DialogHeaderSingletons {
    /**
     * Built once with the object, so every use shares this same lambda instance.
     */
    val headerLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_dialog_header),
            contentDescription = stringResource(id = R.string.dialog_header_icon_description)
        )
    }
}
