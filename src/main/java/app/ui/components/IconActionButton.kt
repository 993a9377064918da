/*
 * Renders a 48dp action button as a filled Button or an OutlinedButton, chosen by isPrimary. Both
 * branches pass the same modifier and the same inner content, so they differ only in button type
 * and default colors. The inner content shows either a spinner or an optional icon with a one-line
 * label.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.util.Locale

/**
 * Full-width filled or outlined action button with an optional lead icon and a loading state.
 */
@Composable
fun IconActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    enabled: Boolean = true,
    isPrimary: Boolean = true,
    uppercaseLabel: Boolean = true,
    loading: Boolean = false,
    bottomEmphasisColors: Color? = null,
    wide: Boolean = true,
) {
    // The fixed 48dp height keeps the button the same size whether it shows the spinner or the
    // label, so toggling loading does not shift the layout. A wide button fills the width.
    val buttonModifier = (if (wide) modifier.fillMaxWidth() else modifier).height(48.dp)

    if (isPrimary) {
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            colors =
                bottomEmphasisColors?.let {
                    // A non-null bottomEmphasisColors replaces only the content color, which tints
                    // the label, icon and spinner; container colors keep their defaults.
                    ButtonDefaults.buttonColors(
                        contentColor = it,
                    )
                } ?: ButtonDefaults.buttonColors(),
        ) {
            // The button content lambda runs in a RowScope, which is why the helper takes a
            // RowScope receiver.
            IconActionButtonContent(
                showLoading = loading,
                leadIconRes = icon,
                uppercaseLabel = uppercaseLabel,
                text = text,
            )
        }
    } else {
        OutlinedButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            colors =
                bottomEmphasisColors?.let {
                    ButtonDefaults.outlinedButtonColors(contentColor = it)
                } ?: ButtonDefaults.outlinedButtonColors(),
        ) {
            IconActionButtonContent(
                showLoading = loading,
                leadIconRes = icon,
                uppercaseLabel = uppercaseLabel,
                text = text,
            )
        }
    }
}

@Composable
private fun RowScope.IconActionButtonContent(
    showLoading: Boolean,
    leadIconRes: Int?,
    uppercaseLabel: Boolean,
    text: String,
) {
    // While loading, the spinner replaces the icon and the label alike, so leadIconRes and text
    // are ignored.
    if (showLoading) {
        // The enclosing button supplies LocalContentColor, so the spinner matches the label color.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = LocalContentColor.current,
            strokeWidth = 2.dp,
        )
    } else {
        if (leadIconRes != null) {
            // The icon has no content description, so the label alone describes the button.
            Icon(
                painter = painterResource(leadIconRes),
                contentDescription = null,
            )
            // The 8dp gap is added only with an icon, so a label without an icon has no leading
            // space.
            Spacer(Modifier.size(8.dp))
        }
        // Uppercasing follows the device's default locale, so Turkish, for example, turns "i" into
        // "İ".
        val label = if (uppercaseLabel) text.uppercase(Locale.getDefault()) else text
        // A single line with an ellipsis keeps long labels inside the fixed height instead of
        // wrapping.
        Text(
            text = label,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
