/*
 * Renders one of three states chosen by the caller: a centered spinner while loading, a centered
 * message in the theme's error color, or a scrolling list of question rows split by dividers. The
 * screen holds no data of its own; only each row's open flag is state, kept per item id and saved
 * across recreation.
 */
package app.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

/**
 * The FAQ: questions that open to show their answers, a spinner while loading, or the error text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FaqScreen(uiState: FaqUiState, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.drawer_faq), maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The auto-mirrored arrow flips to point the other way in right-to-left
                        // layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (uiState) {
                FaqUiState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                is FaqUiState.Error -> Text(
                    uiState.message,
                    modifier = Modifier.align(Alignment.Center).padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                )
                is FaqUiState.Content -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keying by id keeps each row's saved state with its item when the list
                    // changes; ids must be unique, since LazyColumn throws on duplicate keys.
                    items(uiState.items, key = { it.id }) { item ->
                        FaqRow(item)
                        // The divider sits inside each item, so it also follows the last row.
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun FaqRow(item: FaqItemUi) {
    // Keyed by id, so the flag resets when another item takes this slot and comes back after
    // rotation; every row starts closed.
    var open by rememberSaveable(item.id) { mutableStateOf(false) }
    // clickable comes before padding, so the padded area is part of the tap target.
    Column(modifier = Modifier.fillMaxWidth().clickable { open = !open }.padding(16.dp)) {
        Text(item.question, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Medium)
        // Only the answer animates in and out; the question always shows.
        AnimatedVisibility(visible = open) {
            Text(item.answer, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
