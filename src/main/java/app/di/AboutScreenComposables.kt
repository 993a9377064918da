/*
 * Holds the About screen's body as a replaceable composable lambda with a ColumnScope receiver, so
 * a caller's scaffold column can run it directly. The body stacks a centred bold title, a logo, a
 * justified text block and a bottom image, separated by 16 dp spacers. They sit inside a column
 * that takes the remaining height through weight and scrolls vertically once the content is taller
 * than that space.
 */
package app.di

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.billet.theme.AppTheme
import com.saptco.android.afc.R

/**
 * The lambda is a var, so any code can swap in a different body; FragmentAboutCompose reads it
 * each time AboutContent composes.
 */
object AboutScreenComposables {

    // Scrollable body of the About screen, placed inside the scaffold's column
    var aboutScreenLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .weight(1.0f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // The explicit bold weight, centring and colour are applied on top of the titleLarge
            // style.
            Text(
                text = stringResource(id = R.string.drawer_about),
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppTheme.text.body,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(Modifier.height(16.dp))
            // A null contentDescription makes accessibility services skip the logo. FillWidth
            // scales it to the padded width while keeping its aspect ratio, so its height grows
            // with the screen width.
            Image(
                painter = painterResource(id = R.mipmap.bus_logo_rounded),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentScale = ContentScale.FillWidth
            )
            Spacer(Modifier.height(16.dp))
            // Justified alignment stretches each full line of the resource text to both edges of
            // the column.
            Text(
                text = stringResource(id = R.string.f_about_text),
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppTheme.text.label,
                textAlign = TextAlign.Justify,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(16.dp))
            // This image has no inset of its own, so it is 32 dp wider than the top logo, which is
            // padded by 16 dp on each side.
            Image(
                painter = painterResource(id = R.mipmap.about_logos_bottom),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
