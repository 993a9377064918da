/*
 * Supplies the captcha dialog's body as a composable lambda that shows a localized string.
 */
package app.captcha

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

internal val captchaLambdaContent: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.captcha_dialog_text))
}
