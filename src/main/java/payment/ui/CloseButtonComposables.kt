package payment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

/**
 * Composable content used on the QR payment screen.
 */
internal object CloseButtonComposables {

    /**
     * Text content of the close TextButton on the QR payment screen.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.btn_close), color = Color.l())
    }
}
