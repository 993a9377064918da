/*
 * Exposes two icon composables as stored lambdas that callers can pass as slot content; both paint
 * a drawable tinted with the theme's primary color.
 */
package app.nfc.payment

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.saptco.android.afc.R

object DialogValidatorComposables {
    val settingsIconLambda: @Composable () -> Unit = {
        SettingsIconComposable()
    }

    val closeIconLambda: @Composable () -> Unit = {
        CloseIconComposable()
    }


    @Composable
    private fun CloseIconComposable() {
        // The close icon carries a localized content description so screen readers announce it.
        androidx.compose.material3.Icon(
            painter = painterResource(id = R.drawable.ic_chevron_left_black_24dp),
            contentDescription = stringResource(R.string.btn_close),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    @Composable
    private fun SettingsIconComposable() {
        // A null content description marks this icon as decorative for accessibility services.
        androidx.compose.material3.Icon(
            painter = painterResource(id = R.drawable.ic_settings_black_24),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
