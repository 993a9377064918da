/*
 * A stateless full-screen layout for the what's-new dialog: the caller gives the title, the body
 * text and the dismiss callback. WhatsNewContent paints the dialog background colour over the
 * whole area, and WhatsNewContentLayout stacks a centered bold title, a scrollable body and a
 * full-width OK button that runs onDismiss. The only state here is the body's scroll position.
 * Because the column takes the system bar insets, this layout suits a window that draws behind the
 * bars, as the dialog fragment sets up.
 */
package app.billet.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.IconActionButton
import com.saptco.android.afc.R

@Composable
fun WhatsNewContent(
    title: String,
    body: String,
    onDismiss: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(R.color.colorBackgroundDialog)
    ) {
        // The argument order differs from WhatsNewContent, with the callback before the body.
        WhatsNewContentLayout(title, onDismiss, body)
    }
}

@Composable
private fun WhatsNewContentLayout(title: String, onDismiss: () -> Unit, body: String) {
    // The system bar insets are applied first and the 16dp padding is added inside them, so
    // nothing sits under the status or navigation bars.
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title colour and type come from the Material theme, so they follow the theme that wraps
        // the caller.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        // Scrollable body takes the remaining height above the button.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Long text scrolls inside the weighted column, so the OK button stays on screen
            // however long the notes are.
            Text(
                text = body,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp
            )
        }
        // The only control in the layout; pressing it runs the caller's onDismiss.
        IconActionButton(
            stringResource(R.string.btn_ok),
            onDismiss,
            Modifier.fillMaxWidth().padding(top = 16.dp)
        )
    }
}
