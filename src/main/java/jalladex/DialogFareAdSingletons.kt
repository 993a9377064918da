/*
 * Draws a close icon for a dialog, labelled with the cancel string for accessibility and tinted by
 * Color.l().
 */
package jalladex

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

@Composable
fun DialogFareAdContent() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close_black_24dp),
        contentDescription = stringResource(R.string.btn_cancel),
        tint = Color.l(),
    )
}
