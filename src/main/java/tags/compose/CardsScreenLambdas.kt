/*
 * Provides the cards screen's top-bar slots as stored composable lambdas: a back chevron, a title
 * and a plus icon. Callers can pass them straight into slot parameters.
 */
package tags.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

internal object CardsScreenLambdas {
    internal val backIconLambda: @Composable () -> Unit = { backIconContent() }
    internal val myTagsTitleLambda: @Composable () -> Unit = { myTagsTitleContent() }
    internal val addIconLambda: @Composable () -> Unit = { addIconContent() }

    @Composable
    private fun backIconContent() {
        // The back chevron reuses the menu icon's content description string.
        Icon(
            painterResource(id = R.drawable.ic_chevron_left_black_24dp),
            contentDescription = stringResource(R.string.content_description_menu_icon),
        )
    }

    @Composable
    private fun myTagsTitleContent() {
        Text(stringResource(R.string.drawer_menu_mytags_title))
    }

    @Composable
    private fun addIconContent() {
        // A null description marks the plus icon as decorative, so accessibility services skip it.
        Icon(painterResource(R.drawable.ic_plus_24), contentDescription = null)
    }
}
