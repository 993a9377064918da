/*
 * Holds filter state: optional start and end dates, four option lists each paired with a set of
 * selected ids or keys, and a loading flag that starts true.
 */
package trips2

import java.util.Date

data class FilterUiState(
    val loading: Boolean = true,
    val dateStart: Date? = null,
    val dateEnd: Date? = null,
    val cards: List<FilterOption> = emptyList(),
    val accounts: List<FilterOption> = emptyList(),
    val actions: List<FilterOption> = emptyList(),
    val routes: List<FilterOption> = emptyList(),
    val selectedCardIds: Set<Long> = emptySet(),
    val selectedAccountIds: Set<Long> = emptySet(),
    val selectedActionKeys: Set<Long> = emptySet(),
    val selectedRouteIds: Set<Long> = emptySet()
) {
    /**
     * True once either date bound is set or any selection set is non-empty; the option lists and
     * loading are ignored.
     */
    val hasActiveFilters: Boolean
        get() = dateStart != null ||
            dateEnd != null ||
            selectedCardIds.isNotEmpty() ||
            selectedAccountIds.isNotEmpty() ||
            selectedActionKeys.isNotEmpty() ||
            selectedRouteIds.isNotEmpty()
}
