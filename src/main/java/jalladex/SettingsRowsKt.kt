/*
 * Two settings-screen composables, both styled from AppTheme.colors. switchRow puts a label and a
 * switch on one line, with an optional smaller, dimmed subtitle below; the caller owns the checked
 * state and gets changes through onCheckedChange. recentPlaceRow draws a Home or Work entry from a
 * MapAddress, picking icon and title by isHome. It sends the same onClick either to the whole row
 * for a placeholder or to a trailing edit button for a set place, never to both.
 */
package jalladex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.saptco.android.afc.R

import app.billet.theme.AppTheme
import app.transit.MapAddress

/** Labeled on/off switch with an optional dimmed subtitle below it. */
@Composable
fun switchRow(
label: String,
checked: Boolean,
onCheckedChange: (Boolean) -> Unit,
modifier: Modifier = Modifier,
enabled: Boolean = true,
subtitle: String? = null,
) {
Column(modifier = modifier.fillMaxWidth()) {
Row(
modifier = Modifier.fillMaxWidth(),
verticalAlignment = Alignment.CenterVertically,
) {
    // weight(1f) gives the label all the width the Switch leaves, so a long label wraps instead of
    // pushing the switch aside.
    Text(
        text = label,
        color = AppTheme.colors.textPrimary,
        fontSize = 16.sp,
        modifier = Modifier.weight(1f),
    )
    // The Switch only shows `checked` and reports taps, so it moves only when the caller passes
    // back the new value.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
    )
    }
    if (subtitle != null) {
        // The 56dp end padding keeps the subtitle narrower than the label row above it.
        Text(
            text = subtitle,
            color = AppTheme.colors.textPrimary.copy(alpha = 0.7f),
            fontSize = 13.sp,
            modifier = Modifier.padding(end = 56.dp),
        )
    }
}
}

/** Home/Work row. A placeholder row is tappable to set the location and
 * shows no edit button; a set place shows its address and an edit button.
 */
@Composable
fun recentPlaceRow(place: MapAddress, onClick: () -> Unit) {
val colors = AppTheme.colors
val countsAsTapTarget = place.isPlaceHolder // only placeholders react to a tap on the whole row
// clickable comes before padding, so the tap area also covers the 8dp vertical padding.
Row(
modifier = Modifier.fillMaxWidth()
    .let { if (countsAsTapTarget) it.clickable(onClick = onClick) else it }
    .padding(vertical = 8.dp),
verticalAlignment = Alignment.CenterVertically,
) {
    // Any place whose isHome is false gets the Work icon and title.
    Icon(
        painter = painterResource(
            if (place.isHome) R.drawable.ic_home_24 else R.drawable.ic_work_outline_24
        ),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colors.iconTint,
    )
    Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
        Text(
            text = stringResource(
                if (place.isHome) R.string.label_home else R.string.txt_work
            ),
            color = colors.textPrimary,
            fontSize = 16.sp,
        )
        Text(
            text = if (place.isPlaceHolder) stringResource(R.string.label_tap_to_set_location)
                   else place.displayName,
            color = colors.textSecondary,
            fontSize = 13.sp,
            maxLines = 1,
        )
    }
    // A set place gets this button instead of a row tap, so each state has exactly one control
    // that calls onClick.
    if (!place.isPlaceHolder) {
        IconButton(
            onClick = onClick,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_edit_black_24),
                contentDescription = null,
                tint = colors.iconTint,
            )
        }
    }
}
}
