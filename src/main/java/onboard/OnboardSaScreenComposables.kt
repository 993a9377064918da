/*
 * Exposes a stored composable lambda that renders one icon, a chevron drawable tinted with the
 * theme's primary color.
 */
package onboard

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.saptco.android.afc.R

object OnboardSaScreenComposables {
    val onboardSaScreenLambda: @Composable () -> Unit = {
        OnboardSaScreen()
    }

    @Composable
    private fun OnboardSaScreen() {
        // The content description comes from a string resource, so screen readers announce a
        // localized label.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_left_black_24dp),
            contentDescription = stringResource(R.string.content_description_menu_icon),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
