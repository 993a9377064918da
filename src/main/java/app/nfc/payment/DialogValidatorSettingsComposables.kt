/*
 * Supplies a fixed, non-localized label for an AID hex-string field as a stored composable lambda.
 */
package app.nfc.payment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object DialogValidatorSettingsComposables {
    val aidHexLambda: @Composable () -> Unit = {
        AidHexComposable()
    }

    @Composable
    private fun AidHexComposable() {
        Text(text = "AID, hex string")
    }

}
