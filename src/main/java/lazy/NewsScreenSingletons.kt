/*
 * Composable lambdas kept in one object so each is created once and the same instances can be
 * reused as slot content: a one-line news label, a one-line alerts label and a centred empty-list
 * message.
 */
package lazy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.billet.theme.AppTheme
import com.saptco.android.afc.R

internal object NewsScreenSingletons {
    val labelNewsLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.label_news), maxLines = 1)
    }

    val alertsLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.label_alerts), maxLines = 1)
    }

    /**
     * The LazyItemScope receiver is needed for fillParentMaxWidth, which sizes the message to the
     * width of the enclosing lazy list.
     */
    val noDataLambda: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillParentMaxWidth(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.no_listview_data),
                style = MaterialTheme.typography.bodyLarge,
                color = AppTheme.colors.secondaryText
            )
        }
    }
}
