/*
 * Draws one event entry as a full-width clickable row with three parts: a leading icon, a column
 * with the title and date, and a trailing amount column. The highlighted flag switches the red and
 * green colors to their lighter variants. Placeholder entries show the loading text and today's
 * date and show no amount. The showDetails flag only controls whether a non-empty subtitle appears
 * under the amount.
 */
package trips2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.EventEntry
import app.format.FormatUtils
import app.billet.theme.AppTheme
import resources.Resources2
import trips.NewsColors
import java.util.Date

@Composable
fun EventRow(
    entry: EventEntry,
    highlighted: Boolean,
    showDetails: Boolean,
    onClick: () -> Unit
) {
    val colors = AppTheme.colors
    // Used for debit amounts and the default event icon tint; Color(...) wraps the raw NewsColors
    // value.
    val accent = Color(
        if (highlighted) {
            NewsColors.lightRedColor
        } else {
            NewsColors.redColor
        }
    )
    // Used for credit amounts.
    val secondary = Color(
        if (highlighted) {
            NewsColors.lightGreenColor
        } else {
            NewsColors.greenColor
        }
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Placeholder and neutral entries use the theme-tinted icon.
        val iconRes: Int
        val iconTint: Color?
        if (!entry.isPlaceholder && (!entry.isNeutral || entry.usesUntintedIcon)) {
            if (entry.usesUntintedIcon) {
                iconRes = Resources2.Drawables.eventUntinted
                // A null tint becomes Color.Unspecified below, so the drawable keeps its own
                // colors.
                iconTint = null
            } else {
                iconRes = Resources2.Drawables.iconEvent
                iconTint = accent
            }
        } else {
            iconRes = Resources2.Icons.eventNeutral
            iconTint = colors.iconTint
        }
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = iconTint ?: Color.Unspecified
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text = when {
                    entry.isPlaceholder -> stringResource(Resources2.Strings.loading)
                    entry.hasTitle -> entry.title ?: ""
                    entry.titleRes != 0 -> stringResource(entry.titleRes)
                    else -> ""
                },
                color = colors.accent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )
            Text(
                text = if (entry.isPlaceholder) {
                    // A placeholder shows the current date only, while a real entry shows its date
                    // and time. A null date gives an empty string.
                    FormatUtils.formatDate(Date())
                } else {
                    entry.date?.let(FormatUtils::formatDateTime).orEmpty()
                },
                color = colors.accent,
                fontSize = 16.sp
            )
        }
        if (!entry.isPlaceholder) {
            // Sign and color of the amount follow the entry's direction.
            var sign = ""
            val amountColor = when {
                // Neutral is tested first, so a neutral entry gets no sign even if its debit or
                // credit flag is set.
                entry.isNeutral -> colors.accent
                // Amounts not above 1e-05 fall to the else branch and get no sign. For example, a
                // debit of 12.5 shows "-" plus the formatted amount in accent, but a debit of 0
                // shows the plain amount.
                entry.isDebit && entry.amount > 1e-05 -> {
                    sign = "-"
                    accent
                }
                entry.isCredit && entry.amount > 1e-05 -> {
                    sign = "+"
                    secondary
                }
                else -> colors.accent
            }
            Column(
                modifier = Modifier.padding(start = 8.dp),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = sign + entry.formattedAmount,
                    color = amountColor,
                    fontSize = 20.sp
                )
                val subtitle = entry.subtitle
                // The subtitle reuses the amount's sign and color. It is skipped when details are
                // off or when it is null or empty.
                if (showDetails && !subtitle.isNullOrEmpty()) {
                    Text(
                        text = sign + subtitle,
                        color = amountColor,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}
