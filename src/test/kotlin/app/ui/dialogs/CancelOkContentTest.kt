/*
 * Checks CancelOkContent under Compose UI tests: clicks on each button are counted only against
 * its own lambda, and showCancel = false leaves only the confirm button.
 */
package app.ui.dialogs

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CancelOkContentTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun okAndCancelButtonsReportTheirOwnCallback() {
        var confirmed = 0
        var dismissed = 0
        compose.setContent {
            // The third argument is the confirm button's label; the fourth lambda is counted as
            // confirm and the fifth as dismiss.
            CancelOkContent("Title", "Message", "Continue", { confirmed++ }, { dismissed++ })
        }
        // Button labels are shown upper-cased.
        compose.onNodeWithText("CONTINUE").performClick()
        assertEquals(1, confirmed)
        assertEquals(0, dismissed)
        compose.onNodeWithText("CANCEL").performClick()
        assertEquals(1, confirmed)
        assertEquals(1, dismissed)
    }

    @Test
    fun withoutCancelOnlyOkIsShown() {
        compose.setContent {
            CancelOkContent("Title", "Message", "Close", {}, {}, showCancel = false)
        }
        // Counting matching nodes lets the check pass on zero matches, where onNodeWithText would
        // fail instead of proving absence.
        compose.onAllNodesWithText("CANCEL").assertCountEquals(0)
        compose.onAllNodesWithText("CLOSE").assertCountEquals(1)
    }
}
