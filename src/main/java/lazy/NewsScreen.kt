/*
 * Draws the whole news screen from values its caller passes in and reports every user action
 * through callbacks, so it holds no state of its own. The caller owns the list, the loading and
 * refreshing flags and the selected category. A tab tap, a pull, a row tap or the back arrow each
 * call back, and the caller is expected to pass new values in. NewsRow draws one item, taking its
 * weight and colour from the item's read and important flags.
 */
package lazy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.news2.NewsCategory

/**
 * The news list: a top bar, optional news/alerts tabs, and a pull-to-refresh list. An item click
 * hands its id on; an empty list shows the no-data line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewsScreen(
    title: String,
    newsState: List<NewsUi>,
    isLoading: Boolean,
    isRefreshing: Boolean,
    showCategories: Boolean,
    selectedCategory: NewsCategory,
    onPickedItemHandled: (NewsCategory) -> Unit,
    onRefresh: () -> Unit,
    onItemSelected: (Long) -> Unit,
    onCloseClicked: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = onCloseClicked) {
                        // The auto-mirrored arrow flips to point the other way in right-to-left
                        // layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            if (showCategories) {
                val tabs = listOf(NewsCategory.NEWS, NewsCategory.ALERT)
                // A category outside the two tabs gives indexOf -1, which is raised to 0. The
                // indicator then sits under the news tab while neither tab is marked selected.
                TabRow(selectedTabIndex = tabs.indexOf(selectedCategory).coerceAtLeast(0)) {
                    // Tapping a tab only reports the category; the selection moves when the caller
                    // passes the new category back in.
                    tabs.forEach { category ->
                        Tab(
                            selected = category == selectedCategory,
                            onClick = { onPickedItemHandled(category) },
                            text = if (category == NewsCategory.NEWS) NewsScreenSingletons.labelNewsLambda else NewsScreenSingletons.alertsLambda,
                        )
                    }
                }
            }
            // The pull indicator is driven by isRefreshing. onRefresh only starts the work, and
            // the indicator stays until the caller clears the flag.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
            ) {
                // The hosts set isLoading once a list has been mapped onto the screen: until then a
                // spinner shows, and only a loaded empty list says there is no news.
                if (!isLoading && !isRefreshing) {
                    // The list is placed after the spinner in the same box, so it draws on top of
                    // it.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                LazyColumn(modifier = Modifier.fillMaxSize().testTag("news_list")) {
                    // With newsState empty and isLoading true, the single no-data item stands
                    // alone, because the items call below adds nothing.
                    if (newsState.isEmpty() && isLoading) {
                        item(content = NewsScreenSingletons.noDataLambda)
                    }
                    // Item ids are the keys, so each id may appear only once, since Compose
                    // rejects duplicate keys.
                    items(newsState, key = { it.id }) { news ->
                        NewsRow(news, onClick = { onItemSelected(news.id) })
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun NewsRow(news: NewsUi, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Unread items are bold and important ones use the error colour, so both marks can show on
        // one title.
        Text(
            news.title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = if (news.isRead) FontWeight.Normal else FontWeight.Bold,
            color = if (news.important) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
        )
        Text(news.date, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // A blank snippet adds no line, and a long one is cut at two lines with an ellipsis.
        if (news.snippet.isNotBlank()) {
            Text(news.snippet, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
