/*
 * Composes poiScreen with one loaded card, id 7, and records which callback each button calls. The
 * second and third lambdas collect ids for journey planning and route, and the first is empty.
 * Each button must pass the card's id, which is 7, not its position 0.
 */
package app.poi2

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The POI cards: "journey planning" and "route" hand on the card's point. */
@RunWith(RobolectricTestRunner::class)
class PoiScreenTest {

    @get:Rule val compose = createComposeRule()

    @Test
    fun aCardsButtonsHandOnItsPoint() {
        val planned = mutableListOf<Long>()
        val shown = mutableListOf<Long>()
        compose.setContent {
            poiScreen(
                PoiState.Content(listOf(PoiUi(7, "Central Station", "The main hub.", null))),
                {}, { planned += it }, { shown += it }
            )
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        compose.onNodeWithText("Central Station").assertExists()
        // ignoreCase lets the match succeed whatever letter case the button shows.
        compose.onNodeWithText(context.getString(R.string.btn_journey_planning_case), ignoreCase = true).performClick()
        compose.onNodeWithText(context.getString(R.string.label_route), ignoreCase = true).performClick()
        // Each button called only its own callback, once, with 7.
        assertEquals(listOf(7L), planned)
        assertEquals(listOf(7L), shown)
    }
}
