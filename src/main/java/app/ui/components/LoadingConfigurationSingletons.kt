/*
 * Keeps one shared composable lambda that draws the configuration loading layout: a centred column
 * with an image, a bold title, a message and a progress bar. It has no Surface or modifier
 * parameter, so its background and outer size come from wherever it is placed.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R
import app.billet.theme.AppTheme

internal object LoadingConfigurationSingletons {
    /**
     * As a val in an object, the lambda is built once and every caller gets the same instance, so
     * its identity stays stable across recompositions.
     */
    val loadingLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image spans half of the padded width and has no content description, so
            // accessibility services pass over it.
            Image(
                painter = painterResource(id = R.mipmap.loading_configuration_image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(fraction = 0.5f),
            )
            Spacer(modifier = Modifier.height(height = 48.dp))
            Text(
                text = stringResource(id = R.string.loading_configuration_title),
                color = AppTheme.colors.secondary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(height = 12.dp))
            Text(
                text = stringResource(id = R.string.loading_configuration_message),
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(height = 32.dp))
            // Called without a progress value, the bar animates indefinitely and never shows how
            // far loading has come.
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}
