/*
 * Holds reusable Compose content typed as a ColumnScope extension, so it can be passed directly as
 * the content slot of a column-based container such as a card.
 */
package app.hilt

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

/**
 * The message spans the full width and is centered, with 24 dp padding on every side.
 */
object EmptyStateComposables {
    // Card content shown when the search returned no results
    val emptyStateComposable: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no_listview_data),
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            textAlign = TextAlign.Center,
        )
    }
}
