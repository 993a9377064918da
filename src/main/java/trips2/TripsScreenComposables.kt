/*
 * Holds ready-made composable slots for the trips screen, each a top-level lambda that draws one
 * private composable, either a localized label or an icon. The lambdas are created once at file
 * load, so callers can hand the same instance to content parameters. The private functions only
 * read resources and draw, and they keep no state of their own.
 */
package trips2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

/**
 * Composable lambda constants used by the trips screen.
 */
internal val sortByDateLambda: @Composable () -> Unit = { SortByDateContent() }
internal val sortByAmountLambda: @Composable () -> Unit = { SortByAmountContent() }
internal val drawerEventsLambda: @Composable () -> Unit = { DrawerEventsContent() }
internal val analyticsIconLambda: @Composable () -> Unit = { AnalyticsIconContent() }
internal val swapIconLambda: @Composable () -> Unit = { SwapIconContent() }
internal val menuIconLambda: @Composable () -> Unit = { MenuIconContent() }

@Composable
private fun SortByDateContent() {
    Text(stringResource(R.string.lbl_sort_by_transaction_date))
}

@Composable
private fun SortByAmountContent() {
    Text(stringResource(R.string.lbl_sort_by_transaction_amount))
}

@Composable
private fun DrawerEventsContent() {
    Text(stringResource(R.string.action_drawer_events))
}

@Composable
private fun AnalyticsIconContent() {
    // The icon is forced to 24dp whatever the mipmap bitmap's own size is, and the null
    // description marks it as decorative so accessibility services skip it.
    Icon(
        painter = painterResource(R.mipmap.ic_new_analytics),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
private fun SwapIconContent() {
    val icon = R.drawable.ic_swap_vert_24
    // No size modifier is given here, so Icon's own default sizing applies to this drawable.
    Icon(
        painter = painterResource(icon),
        contentDescription = null
    )
}

@Composable
private fun MenuIconContent() {
    // Arguments are positional, painter then contentDescription, so this is the only icon here
    // that accessibility services announce.
    Icon(
        painterResource(R.drawable.ic_chevron_left_black_24dp),
        stringResource(R.string.content_description_menu_icon)
    )
}
