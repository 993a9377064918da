/*
 * Draws a single-line text label on a fully rounded, solid background in the given color, choosing
 * white or black text so it stays readable.
 */
package app.ui.components

import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** Рисует «пилюлю» с текстом направления. */
@Composable
fun RoutePill(
    text: String,
    @ColorInt color: Int,
    modifier: Modifier = Modifier
) {
    // Alpha is forced opaque, so the drawn background matches the color the luminance check below
    // measures.
    val bg = Color(color).copy(alpha = 1f)
    // For example, pure red has luminance about 0.21, so it gets white text.
    val fg = if (bg.luminance() < 0.5f) Color.White else Color.Black

    // RoundedCornerShape(50) means 50 percent of the shorter side, so the ends stay semicircular
    // at any width.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(bg)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Long text is cut to one line with an ellipsis.
        Text(
            text = text,
            color = fg,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
