/*
 * Builds a full-screen layout stacked in a Box, where later children draw on top. The stack runs
 * from a gradient background and an optional decorative image, to a content sheet with rounded top
 * corners, then a back button, a circular logo badge and an optional title at the bottom. Callers
 * put their content into the sheet's ColumnScope, where it is centred horizontally. The fixed
 * offsets are tied together, so changing one (the 150dp sheet top, the 118dp badge top or the 40dp
 * inner padding) means checking the others.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garratro.billet.clientv2.utils.BitmapUtils
import com.saptco.android.afc.R

import app.util.AppFlavor
import app.billet.theme.AppTheme

@Composable
fun SaScreenScaffold(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // These theme colours drive the gradient, the sheet and badge fill, the back icon tint and the
    // title text.
    val colors = AppTheme.colors
    val context = LocalContext.current

    // Decorative header image, loaded once from assets when enabled
    val bgBitmap = remember {
        // remember has no keys, so the flag and the asset are read only on first composition.
        // Changing decoratedHeader afterwards has no effect until this scaffold leaves
        // composition.
        if (AppFlavor.decoratedHeader) {
            // The safe call means a missing or unreadable asset gives null, and then no header
            // image is drawn.
            BitmapUtils.readAssetsBitmap(context, "bg_decor_sa.png")?.asImageBitmap()
        } else null
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colors.backgroundTop,
                        colors.backgroundBottom
                    )
                )
            )
    ) {
        // The image is drawn only when the flavour flag was set and the asset loaded.
        if (bgBitmap != null) {
            // FillBounds stretches the image to full width by 200dp, ignoring its aspect ratio.
            // The lower 50dp lies under the sheet, which starts at 150dp and is drawn over it.
            Image(
                bitmap = bgBitmap,
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            )
        }

        // Modifier order matters here. The outer 150dp padding moves the sheet down, then clip and
        // background shape that shifted area. The inner padding applies inside it, so content
        // starts at 150 + 40 = 190dp. That is 8dp below the badge's bottom edge at 118 + 64 =
        // 182dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 150.dp)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(colors.backgroundTop)
                .padding(top = 40.dp, bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }

        // The button has no align, so it takes the Box's default top-start position. It is drawn
        // after the sheet so it stays on top, tinted with the gradient's bottom colour.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(start = 8.dp, top = 32.dp)
                .size(48.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron_left_black_24dp),
                contentDescription = stringResource(R.string.content_description_menu_icon),
                tint = colors.backgroundBottom
            )
        }

        // A 64dp circle starting at 118dp has its centre at 150dp, exactly on the sheet's top
        // edge. The 8dp padding, applied after the background, leaves a 48dp area for the logo.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 118.dp)
                .size(64.dp)
                .clip(CircleShape)
                .background(colors.backgroundTop)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {

            Image(
                painter = painterResource(R.mipmap.logo_branding_header),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }

        // The title sits at the bottom of the whole screen, inside the 48dp the sheet reserves at
        // its bottom. It is kept to one 12sp line so it fits there.
        if (title != null) {
            Text(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                text = title,
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
    }
}
