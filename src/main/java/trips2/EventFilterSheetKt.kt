/*
 * Renders a filter panel for trip events from a FilterUiState: start and end date buttons, quick
 * date chips, toggleable chip groups for cards, accounts, actions and routes, and discard and
 * apply buttons. The UI holds no filter state of its own; every tap goes to a caller callback, and
 * the highlighted chips come only from the state's selected id sets. The caller must therefore
 * update the state and recompose before a change appears. EventFilterSheet puts the content on a
 * full-width surface, eventFilterSheetContent stacks the sections top to bottom, and ChipFlow,
 * chipFlowItems and chipLabel draw each option group.
 */
package trips2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billet.theme.AppTheme
import app.billet.theme.ColorRoles
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R

/**
 * Public entry point, which reads the theme colors once and hands them down. The callbacks are
 * passed on in a different order than they are declared here, and most share the same lambda type.
 * A swapped argument would still compile but wire the wrong button.
 */
@Composable
public fun EventFilterSheet(
    state: FilterUiState,
    onPickStart: () -> Unit,
    onPickEnd: () -> Unit,
    onClearDates: () -> Unit,
    onWeek: () -> Unit,
    onMonth: () -> Unit,
    onToggleCard: (cardId: Long) -> Unit,
    onToggleAccount: (accountId: Long) -> Unit,
    onToggleAction: (actionId: Long) -> Unit,
    onToggleRoute: (routeId: Long) -> Unit,
    onApply: () -> Unit,
    onClearAndApply: () -> Unit
) {
    val colors: ColorRoles = AppTheme.colors
    Surface(modifier = Modifier.fillMaxWidth(), color = colors.surface) {
        eventFilterSheetContent(
            colors,
            state,
            onToggleCard,
            onToggleAccount,
            onToggleAction,
            onToggleRoute,
            onPickStart,
            onPickEnd,
            onWeek,
            onMonth,
            onClearDates,
            onClearAndApply,
            onApply
        )
    }
}

@Composable
private fun eventFilterSheetContent(
    colors: ColorRoles,
    state: FilterUiState,
    onToggleCard: (cardId: Long) -> Unit,
    onToggleAccount: (accountId: Long) -> Unit,
    onToggleAction: (actionId: Long) -> Unit,
    onToggleRoute: (routeId: Long) -> Unit,
    onPickStart: () -> Unit,
    onPickEnd: () -> Unit,
    onWeek: () -> Unit,
    onMonth: () -> Unit,
    onClearDates: () -> Unit,
    onClearAndApply: () -> Unit,
    onApply: () -> Unit
) {
    // The scroll state is remembered, so the offset survives recomposition. Because padding comes
    // after verticalScroll, it sits inside the scrolling area and scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.label_filters),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            color = colors.titleText,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        SectionTitle(stringResource(R.string.txt_select_transaction_dates))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Both date buttons use weight(1f), so they split the row evenly whatever their text
            // length.
            OutlinedButton(onClick = onPickStart, modifier = Modifier.weight(1f)) {
                startDateButton(state)
            }
            OutlinedButton(onClick = onPickEnd, modifier = Modifier.weight(1f)) {
                endDateButton(state)
            }
        }

        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            quickActions(onWeek, onMonth, state, onClearDates)
        }

        // An empty option list hides the whole section, title included, so groups with nothing to
        // pick take no space.
        if (state.cards.isNotEmpty()) {
            SectionTitle(stringResource(R.string.f_trips_filter_tag_label))
            ChipFlow(state.cards, state.selectedCardIds, onToggleCard)
        }
        if (state.accounts.isNotEmpty()) {
            SectionTitle(stringResource(R.string.f_trips_filter_account_label))
            ChipFlow(state.accounts, state.selectedAccountIds, onToggleAccount)
        }
        if (state.actions.isNotEmpty()) {
            SectionTitle(stringResource(R.string.item_trip_header_action))
            ChipFlow(state.actions, state.selectedActionKeys, onToggleAction)
        }
        if (state.routes.isNotEmpty()) {
            SectionTitle(stringResource(R.string.item_trip_header_service))
            ChipFlow(state.routes, state.selectedRouteIds, onToggleRoute)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // This button calls onClearAndApply rather than a plain clear, so the discard happens
            // and is applied in one tap.
            OutlinedButton(onClick = onClearAndApply, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.discard_changes))
            }
            Button(onClick = onApply, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.payment_methods_button_apply))
            }
        }
    }
}

@Composable
private fun RowScope.startDateButton(state: FilterUiState) {
    // A null bound shows the placeholder string. A set bound shows the date formatted by
    // LocaleUtils, truncated to one line so the half-width button keeps its height.
    Text(
        state.dateStart?.let { LocaleUtils.formatDate(it) }
            ?: stringResource(R.string.f_trips_filter_period_start),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun RowScope.endDateButton(state: FilterUiState) {
    Text(
        state.dateEnd?.let { LocaleUtils.formatDate(it) }
            ?: stringResource(R.string.f_trips_filter_period_end),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun FlowRowScope.quickActions(
    onWeek: () -> Unit,
    onMonth: () -> Unit,
    state: FilterUiState,
    onClearDates: () -> Unit
) {
    // The quick chips are always unselected and act as one-shot buttons. They do not show whether
    // a week or month range is currently in effect.
    FilterChip(
        selected = false,
        onClick = onWeek,
        label = { Text(stringResource(R.string.label_week)) }
    )
    FilterChip(
        selected = false,
        onClick = onMonth,
        label = { Text(stringResource(R.string.label_month)) }
    )
    // The reset chip is only offered once a date bound is set
    if (state.dateStart != null || state.dateEnd != null) {
        FilterChip(
            selected = false,
            onClick = onClearDates,
            label = { Text(stringResource(R.string.discard_changes)) }
        )
    }
}

/**
 * Draws one chip per option in list order. A chip is highlighted when its id is in the selected
 * set, so two options sharing an id highlight and toggle together.
 */
@Composable
public fun ChipFlow(
    options: List<FilterOption>,
    selected: Set<Long>,
    onSelect: (Long) -> Unit
): Unit
 = FlowRow(
    horizontalArrangement = Arrangement.spacedBy(8.dp)
) {
    for (option in options) {
        chipFlowItems(selected, onSelect, option)
    }
}

@Composable
private fun FlowRowScope.chipFlowItems(
    selected: Set<Long>,
    onSelect: (Long) -> Unit,
    option: FilterOption
) {
    // The click only reports the option's id. Adding it to or removing it from the selected set is
    // the caller's job, and the chip stays as it is until the state changes.
    FilterChip(
        selected = option.id in selected,
        onClick = { onSelect(option.id) },
        label = {
            chipLabel(option)
        }
    )
}

@Composable
private fun chipLabel(option: FilterOption) {
    // An explicit label wins. Otherwise the label resource is used when labelRes is non-zero, and
    // the zero check keeps stringResource from being called with no resource. When neither is
    // present the chip gets no text.
    Text(
        text = option.label
            ?: if (option.labelRes != 0)
                stringResource(option.labelRes)
            else
                ""
    )
}

@Composable
public fun SectionTitle(title: String) {
    Text(
        text = title,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        color = AppTheme.colors.sectionText,
        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp)
    )
}
