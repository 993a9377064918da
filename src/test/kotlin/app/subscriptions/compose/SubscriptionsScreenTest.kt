/*
 * Composes SubscriptionsScreen through the screen helper with three fixed rows: an active Month
 * pass with id 11, a divider with id -1 and a Day pass with id 12. The details callback records
 * clicks on row texts. The recorded ids must match the clicked rows in click order.
 */
package app.subscriptions.compose

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The subscriptions list: each ticket row opens its details by its id, the divider row is no
 * ticket.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsScreenTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Only hasTickets and the open and purchase callbacks vary; everything else is fixed, with no
     * active sort and expired tickets shown.
     */
    private fun screen(hasTickets: Boolean, onOpen: (Long) -> Unit = {}, onBuy: () -> Unit = {}) {
        compose.setContent {
            // The divider row sits between the two tickets and has no name, so no text click
            // reaches it.
            SubscriptionsScreen(
                rows = listOf(
                    SubscriptionRowUi(id = 11, name = "Month pass", active = true, startText = "1 May", endText = "31 May"),
                    SubscriptionRowUi(id = -1, isDivider = true),
                    SubscriptionRowUi(id = 12, name = "Day pass", startText = "1 Apr", endText = "2 Apr")
                ),
                isLoading = false,
                hasTickets = hasTickets,
                showExpired = true,
                hasActiveSort = false,
                sortOptions = listOf("By name"),
                onOpenAccounts = {},
                onRefresh = {},
                onToggleShowExpired = {},
                onSortSelected = {},
                onPurchase = onBuy,
                onOpenDetails = onOpen
            )
        }
    }

    @Test
    fun rowOpensItsDetails() {
        val opened = mutableListOf<Long>()
        screen(hasTickets = true, onOpen = { opened += it })
        compose.onNodeWithText("Day pass").performClick()
        compose.onNodeWithText("Month pass").performClick()
        // Ids arrive in click order, each taken from its row: the Day pass is third in the list
        // but reports 12.
        assertEquals(listOf(12L, 11L), opened)
    }
}
