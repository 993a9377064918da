/*
 * Keeps composable slot lambdas in one object: three text labels from string resources and a
 * camera icon, so callers reuse the same lambda instances.
 */
package tags.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

internal object DialogTagNewComposableSingletons {
    val numberLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.d_addtag_number))
    }
    /**
     * The content description is null, so accessibility services announce nothing for this icon.
     */
    val cameraIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_photo_camera_black_24), null,
            tint = MaterialTheme.colorScheme.f,
        )
    }
    val codeLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.d_addtag_code))
    }
    val tagNameLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.label_tag_name))
    }
}
