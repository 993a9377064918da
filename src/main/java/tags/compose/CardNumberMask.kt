/*
 * Shows card numbers in Compose with masking and start-side clipping, and groups typed card input
 * into blocks of four. CardNumberRevealRow either shows the whole number when the config flag is
 * set, or keeps a saveable reveal flag and passes the masked or full string to StartClippedText
 * beside a toggle button. maskUnlessBank and the row use the same maskDigits, which hides all but
 * the last four digits and keeps separators. cardNumberVisualTransformation wraps groupTextByFour,
 * so a field shows spaces that are not stored in its value.
 */
package tags.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource

import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R

/**
 * Номер карты с кнопкой показа: по умолчанию все цифры, кроме последних четырёх, скрыты.
 * Если в конфигурации включён полный показ — номер выводится целиком, без кнопки.
 */
@Composable
fun CardNumberRevealRow(
    formatted: String,
    color: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    style: TextStyle = TextStyle.Default
) {
    // With the flag set, no toggle state is created, and the return below skips the row and button
    // entirely.
    if (UtilsKt.config.isFullCardNumberShown()) {
        StartClippedText(
            text = formatted,
            color = color,
            modifier = modifier,
            fontSize = fontSize,
            style = style
        )
        return
    }
    // rememberSaveable keeps the reveal choice across recomposition and configuration changes; it
    // starts hidden.
    val showFullState = rememberSaveable { mutableStateOf(false) }
    val showFull = showFullState.value
    val toggle = { showFullState.value = !showFullState.value }
    val displayText = if (showFull) formatted else maskDigits(formatted)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text only the width left after the spacer and button, so a long
        // number is clipped instead of pushing the button out.
        StartClippedText(
            text = displayText,
            color = color,
            modifier = Modifier.weight(1f),
            fontSize = fontSize,
            style = style,
        )
        androidx.compose.foundation.layout.Spacer(Modifier.width(4.dp))
        IconButton(onClick = toggle) {
            Icon(
                painter = painterResource(
                    if (showFull) {
                        R.drawable.ic_mask_shown_24dp
                    } else {
                        R.drawable.ic_mask_hidden_24dp
                    }
                ),
                contentDescription = null,
                tint = color
            )
        }
    }
}

/** Однострочный текст, прижатый к концу: при нехватке места обрезается начало. */
@Composable
fun StartClippedText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    style: TextStyle = TextStyle.Default
) {
    // The Text measures at its full width, right-aligned inside a clipped box, so any overflow is
    // cut from the start and the last digits stay visible.
    Box(modifier = modifier.clipToBounds()) {
        Text(
            text = text,
            modifier = Modifier.wrapContentWidth(
                align = Alignment.End,
                unbounded = true
            ),
            color = color,
            fontSize = fontSize,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            style = style
        )
    }
}

/** Маскирует номер, если это не банковская карта и полный показ не включён в конфигурации. */
fun maskUnlessBank(isBank: Boolean, formatted: String): String =
    if (isBank || UtilsKt.config.isFullCardNumberShown()) formatted else maskDigits(formatted)

val cardNumberVisualTransformation: VisualTransformation = VisualTransformation { text -> groupTextByFour(text) }

/**
 * Each hidden digit becomes this middle dot.
 */
const val maskChar = '\u00B7' // ·
/** Заменяет все цифры, кроме последних [visible], на маску. Возвращает исходную строку, если цифр не больше [visible]. */
fun maskDigits(formatted: String, visible: Int = 4): String {
    // Only digits are counted and replaced; spaces and other characters are copied as they are.
    // Example: "1234 5678 9012 3456" has 16 digits, maskCount is 12, and the result is "···· ····
    // ···· 3456".
    val count = formatted.count { it.isDigit() }
    // This also returns empty or digit-free strings unchanged.
    if (count <= visible) return formatted
    val maskCount = count - visible
    var i = 0
    return buildString {
        formatted.forEach { c ->
            if (c.isDigit()) {
                append(if (i < maskCount) maskChar else c)
                i++
            } else append(c)
        }
    }
}

/** Разбивает текст на группы по 4 символа через пробел. */
fun groupTextByFour(text: AnnotatedString): TransformedText {
    var out = StringBuilder()
    text.text.forEachIndexed { idx, c ->
        if (idx > 0 && idx % 4 == 0) out.append(' ')
        out.append(c)
    }
    val transformed = out.toString()
    val offsetMapping = object : OffsetMapping {
        // Adds one space for each full group before the cursor: offset 4 gives 4 + 0 = 4, before
        // the space, and offset 5 gives 5 + 1 = 6, after "1234 5".
        override fun originalToTransformed(offset: Int): Int = if (offset <= 0) 0 else (offset + (offset - 1) / 4).coerceAtMost(transformed.length)
        // Removes one position per five transformed characters: 6 gives 6 - 1 = 5, and 5, just
        // after the space, gives 5 - 1 = 4; the result is clamped to the original length.
        override fun transformedToOriginal(offset: Int): Int = if (offset <= 0) 0 else (offset - offset / 5).coerceIn(0, text.text.length)
    }
    return TransformedText(AnnotatedString(transformed), offsetMapping)
}
