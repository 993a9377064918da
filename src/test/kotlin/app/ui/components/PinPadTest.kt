/*
 * Drives the PinPad composable through Compose UI tests, clicking keys by their text and recording
 * each pin passed to onPinEntered in a list. One test checks that a four-digit pin is reported
 * once, on the fourth digit. The other checks that Delete drops the last digit and that changing
 * resetKey starts a new pin.
 */
package app.ui.components

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinPadTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Each key is found by its visible text, so a digit label must match exactly one node or the
     * lookup fails.
     */
    private fun press(vararg digits: String) = digits.forEach { compose.onNodeWithText(it).performClick() }

    @Test
    fun pinIsReportedOnceWhenTheLastDigitIsEntered() {
        val entered = mutableListOf<String>()
        compose.setContent { PinPad(onPinEntered = { entered += it }, pinLength = 4) }
        press("1", "2", "3")
        assertEquals(emptyList<String>(), entered)
        press("4")
        assertEquals(listOf("1234"), entered)
        // Further presses are ignored while the pin is complete.
        press("5")
        assertEquals(listOf("1234"), entered)
    }

    @Test
    fun deleteRemovesTheLastDigitAndResetKeyWipesThePin() {
        val entered = mutableListOf<String>()
        val clear = mutableIntStateOf(0)
        compose.setContent { PinPad(onPinEntered = { entered += it }, pinLength = 4, resetKey = clear.intValue) }
        press("1", "2", "3")
        compose.onNodeWithContentDescription("Delete").performClick()
        press("9", "8")
        assertEquals(listOf("1298"), entered)
        // Incrementing the state recomposes PinPad with a new resetKey; waitForIdle lets that
        // recomposition finish before the next presses.
        clear.intValue++
        compose.waitForIdle()
        press("4", "3", "2", "1")
        assertEquals(listOf("1298", "4321"), entered)
    }
}
