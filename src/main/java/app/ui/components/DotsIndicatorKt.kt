package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Omitted size and spacing fall back to 8.dp each. For 3 dots the row is 3*8 + 2*8 = 40 wide.
 */
@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    dotSize: Dp = 8.dp,
    spacing: Dp = 8.dp
) {
    val activeColor = MaterialTheme.colorScheme.primary
    // Inactive dots use the same theme colour at 0.3 alpha.
    val inactiveColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Точки в ряд с отступом spacing; цвет выбранной точки анимируется к основному цвету темы
        // A count of zero or less draws an empty row.
        repeat(totalDots) {
            // Spacers go only between dots, so n dots get n-1 spacers.
            if (it > 0) {
                Spacer(Modifier.width(spacing))
            }
            // A selectedIndex outside 0 until count leaves every dot inactive.
            val animatedColor by animateColorAsState(
                targetValue = if (it == selectedIndex) activeColor else inactiveColor,
                label = "dotColor"
            )
            // Clip comes before the background, so the colour fills only the clipped area.
            Box(
                Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(animatedColor)
            )
        }
    }
}
