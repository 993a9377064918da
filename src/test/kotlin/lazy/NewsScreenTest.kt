/*
 * Renders NewsScreen in a Compose test rule with fixed arguments and checks it only through its
 * callbacks. The first test passes two NewsUi items and records the id that onItemSelected
 * receives when a title is clicked. The second passes an empty list with the category tabs shown
 * and records the category that onPickedItemHandled receives.
 */
package lazy

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.news2.NewsCategory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsScreenTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * The two items differ in every shown field. The second one has id 6, which the click test
     * expects back, and its title is the text that test clicks.
     */
    private val items = listOf(
        NewsUi(5, "Service update", "17.12.2026", "Routes change on Friday.", isRead = false, important = true),
        NewsUi(6, "New line", "16.12.2026", "A new line opens next month.", isRead = true, important = false),
    )

    @Test
    fun loadedNewsAreListedAndAClickHandsOnTheItemsId() {
        // Every id that onItemSelected receives is collected, so a duplicate callback would also
        // fail the assertion.
        val picked = mutableListOf<Long>()
        compose.setContent {
            NewsScreen(
                title = "News", newsState = items, isLoading = true, isRefreshing = false, showCategories = false,
                selectedCategory = NewsCategory.NEWS, onPickedItemHandled = {}, onRefresh = {},
                onItemSelected = { picked += it }, onCloseClicked = {},
            )
        }
        // The first item's body text must be on screen, not just its title.
        compose.onNodeWithText("Routes change on Friday.").assertExists()
        compose.onNodeWithText("New line").performClick()
        // Clicking the second item's title must yield its id, 6, exactly once.
        assertEquals(listOf(6L), picked)
    }

    @Test
    fun aLoadedEmptyListSaysThereIsNoDataAndTheTabsPickACategory() {
        val categories = mutableListOf<NewsCategory>()
        compose.setContent {
            NewsScreen(
                title = "News", newsState = emptyList(), isLoading = true, isRefreshing = false, showCategories = true,
                selectedCategory = NewsCategory.NEWS, onPickedItemHandled = { categories += it }, onRefresh = {},
                onItemSelected = {}, onCloseClicked = {},
            )
        }
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // With no items the screen shows the no_listview_data string. The string is looked up
        // through the app's resources, so the check follows the current locale.
        compose.onNodeWithText(context.getString(com.saptco.android.afc.R.string.no_listview_data)).assertExists()
        // Clicking the label_alerts tab must hand on NewsCategory.ALERT exactly once, even though
        // NEWS is the selected category.
        compose.onNodeWithText(context.getString(com.saptco.android.afc.R.string.label_alerts)).performClick()
        assertEquals(listOf(NewsCategory.ALERT), categories)
    }
}
