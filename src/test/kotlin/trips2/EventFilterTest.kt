package trips2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import account.AccountQueries
import app.auth.AppConfig
import app.billet.model.TagQueries
import app.events.EventEntry
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.answering
import trips.NewsFilter

/** The event filter sheet's rules: what a toggle or a period selects, and what a reset leaves. */
@RunWith(RobolectricTestRunner::class)
class EventFilterTest {

    @Test
    fun aToggledActionAndTheLastWeekAreSelectedUntilReset() {
        val given = NewsFilter().apply { addRoute(7) }
        val vm = ViewmodelEventFilterCompose(
            SavedStateHandle(mapOf(ViewmodelEventFilterCompose.ARG_FILTER_KEY to given)),
            answering(AppConfig::class.java, mapOf("getHiddenActionNames" to listOf("CREDIT"))),
            answering(TagQueries::class.java, mapOf("fetchAllTags" to emptyList<Any>())),
            answering(AccountQueries::class.java, mapOf("getAccounts" to emptyList<Any>())),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.state.value.loading)
        // actions hidden by the configuration, and the catch-all, are not offered
        val offered = vm.state.value.actions.map { it.id.toInt() }.toSet()
        assertFalse(EventEntry.EventAction.CREDIT.groupId in offered)
        assertFalse(EventEntry.EventAction.OTHER.groupId in offered)
        assertTrue(EventEntry.EventAction.DEBIT.groupId in offered)

        vm.setRoutes(listOf(FilterOption(7, "Line 7"), FilterOption(8, "Line 8")))
        vm.toggleTagGroup(EventEntry.EventAction.DEBIT.groupId.toLong())
        vm.selectLastWeek()
        val state = vm.state.value
        assertEquals(setOf(7L), state.selectedRouteIds)
        assertEquals(setOf(EventEntry.EventAction.DEBIT.groupId.toLong()), state.selectedActionKeys)
        assertTrue(vm.filterState.matchesAction(EventEntry().apply { setAction(EventEntry.EventAction.DEBIT) }))
        // a week counts today: from the start of the day six days back to the end of today
        val start = Calendar.getInstance().apply { time = state.dateStart!! }
        start.add(Calendar.DAY_OF_MONTH, 7)
        assertEquals(state.dateEnd!!.time + 1, start.timeInMillis)
        // the sheet edits its own copy of the filter it was given
        assertFalse(given.hasActions())

        vm.resetFilters()
        assertFalse(vm.state.value.hasActiveFilters)
        assertFalse(vm.filterState.hasAnyFilter())
    }
}
