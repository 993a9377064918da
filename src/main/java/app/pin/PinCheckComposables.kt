/*
 * Provides a banner shown while a PIN is being checked: a small spinner followed by the
 * checking-PIN string, centred in a padded full-width row. The lambda's receiver is
 * AnimatedVisibilityScope, so it can serve as AnimatedVisibility content, though it uses nothing
 * from that scope.
 */
package app.pin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

object PinCheckComposables {
    val animatedPinCheckContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Shrunk to 24 dp with a 2 dp stroke so it sits inline beside the text.
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            // Fixed 8 dp gap, and Arrangement.Center centres spinner and text as one group.
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(id = R.string.banner_checking_pin))
        }
    }
}
