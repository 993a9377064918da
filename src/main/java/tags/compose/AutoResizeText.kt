package tags.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/**
 * One line of [text] that starts at [maxFontSize] and shrinks by a tenth on each layout that
 * overflows, until it fits; nothing is drawn until it does.
 */
@Composable
fun AutoResizeText(
    text: String,
    color: Color,
    modifier: Modifier,
    maxFontSize: TextUnit,
    style: TextStyle,
) {
    var fontSize by remember(text, maxFontSize) { mutableStateOf(maxFontSize) }
    var fits by remember(text, maxFontSize) { mutableStateOf(false) }
    Text(
        text = text,
        color = color,
        modifier = modifier.drawWithContent { if (fits) drawContent() },
        fontSize = fontSize,
        style = style,
        maxLines = 1,
        softWrap = false,
        onTextLayout = { result ->
            if (result.didOverflowWidth && fontSize.value > 1f) fontSize = fontSize * 0.9f else fits = true
        },
    )
}

/**
 * The number as the small card art shows it: a bank card's masked number is cut to its last
 * group behind four stars; other numbers stay as given.
 */
fun formatCardNumber(isBankCard: Boolean, number: String): String {
    if (!isBankCard) return number
    val last = number.trim().split(Regex("\\s+")).lastOrNull().orEmpty()
    return "****  $last"
}
