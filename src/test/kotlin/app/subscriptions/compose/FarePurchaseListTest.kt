/*
 * Composes FarePurchaseList directly with fixed rows and recording callbacks, without a view
 * model. One test gives two fares, the first already purchased. It checks that only one buy button
 * exists, that the banner is hidden, and that a click reports the row's position. The other test
 * gives no fares and checks that the banner text shows.
 */
package app.subscriptions.compose

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The fare list of the purchase dialog: a fare already bought offers no purchase, the buy button
 * of a row reports that row's position, and the banner shows while there are no fares.
 */
@RunWith(RobolectricTestRunner::class)
class FarePurchaseListTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * The button text, read once from the string resource for both tests.
     */
    private val buy = ApplicationProvider.getApplicationContext<Context>().getString(R.string.btn_purchase)

    @Test
    fun buyReportsTheRowAndBoughtFaresOfferNone() {
        // -1 marks that no purchase click has arrived.
        var bought = -1
        compose.setContent {
            FarePurchaseList(
                fares = listOf(
                    FareRowUi(201, "Day pass", "10 SAR", "today", "tomorrow", purchased = true),
                    FareRowUi(202, "Month pass", "150 SAR", "today", "next month", purchased = false)
                ),
                bannerText = "Loading",
                onPurchaseClick = { bought = it },
                onCancelClick = {},
                onBackClick = {}
            )
        }
        // Two fares but one button, since the purchased Day pass offers none.
        compose.onAllNodesWithText(buy).assertCountEquals(1)
        // With fares present, the banner text is not shown.
        compose.onAllNodesWithText("Loading").assertCountEquals(0)
        compose.onNodeWithText(buy).performClick()
        // 1 is the Month pass's position in the list, not its id 202.
        assertEquals(1, bought)
    }

    @Test
    fun bannerShowsWithoutFares() {
        compose.setContent {
            // Positional arguments: no fares, the banner text, then the purchase, cancel and back
            // callbacks.
            FarePurchaseList(emptyList(), "No fares", {}, {}, {})
        }
        compose.onAllNodesWithText("No fares").assertCountEquals(1)
    }
}
