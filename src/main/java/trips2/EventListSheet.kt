/*
 * Shows a full-width sheet of events. EventListSheet wraps EventListContent in a Surface using the
 * theme surface color, and the content draws a bold header and then either a centered spinner
 * while state.loading is true or one EventRow per entry in state.events. Each row gets a click
 * callback bound to its own event, so onEventClick receives the tapped EventEntry. The isPast and
 * isCheckinEnabled flags pass through unchanged to every row.
 */
package trips2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billet.theme.AppTheme
import app.billet.theme.ColorRoles
import app.events.EventEntry
import com.saptco.android.afc.R

/**
 * Public entry point: it reads AppTheme.colors once and forwards that value and every argument to
 * EventListContent.
 */
@Composable
fun EventListSheet(
    state: EventListUiState,
    isPast: Boolean,
    isCheckinEnabled: Boolean,
    onEventClick: (EventEntry) -> Unit
) {
    val colors = AppTheme.colors

    Surface(modifier = Modifier.fillMaxWidth(), color = colors.surface) {

        EventListContent(
            colors = colors,
            state = state,
            isPast = isPast,
            isCheckinEnabled = isCheckinEnabled,
            onEventClick = onEventClick
        )
    }
}

@Composable
private fun EventListContent(
    colors: ColorRoles,
    state: EventListUiState,
    isPast: Boolean,
    isCheckinEnabled: Boolean,
    onEventClick: (EventEntry) -> Unit
) {
    // A plain scrolling Column composes all rows at once; the scroll state is remembered across
    // recompositions, and the padding comes after verticalScroll, so it scrolls with the rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 12.dp)
    ) {

        Text(
            text = stringResource(R.string.item_event_tap_group),
            color = colors.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )

        // While loading, the spinner replaces the whole list, even if events already holds
        // entries.
        if (state.loading) {

            Box(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = colors.primary)
            }

        } else {

            // An empty events list leaves only the header. The click lambda is remembered per
            // event and callback, so a row gets a new lambda only when one of them changes.
            state.events.forEach { event ->

                val onClick = remember(onEventClick, event) {

                    { onEventClick(event) }
                }

                // Every row gets the same isPast and isCheckinEnabled flags.
                EventRow(
                    event,
                    isPast,
                    isCheckinEnabled,
                    onClick
                )
            }
        }
    }
}
