/*
 * Renders a screen listing points of interest, choosing what to show from the PoiState it is
 * given: a centered spinner, a centered message, or a scrolling list of cards. Each card shows an
 * image or a same-size placeholder, a title and a description, plus two buttons that pass the
 * item's id back to the caller through onSelect or onDetail. The only state held here is each
 * card's expanded flag. Everything else comes from the state argument, so the caller changes the
 * screen by passing a new PoiState.
 */
package app.poi2

import app.ui.components.IconActionButton
import app.ui.components.ScreenTopBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

/**
 * The BoxScope receiver is what allows align(Alignment.Center), so this can only be called inside
 * a Box's content; the screen uses it for both the empty and the error message.
 */
@Composable
fun BoxScope.banner(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(32.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * The expanded flag is remembered with poi.id as its key, so if this call site is reused for a
 * different id the card starts collapsed again instead of inheriting the old item's state.
 */
@Composable
fun poiCard(
    poi: PoiUi,
    onPlanJourney: () -> Unit,
    onRoute: () -> Unit
) {
    // Tapping the card toggles between a clipped and the full description.
    var expanded by remember(poi.id) { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
    ) {
        // Because clickable comes before padding, the tappable area includes the 12dp inner
        // padding, not just the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .padding(12.dp)
        ) {

            Row {
                poiImage(poi)
                Spacer(Modifier.size(12.dp))

                // The weight of 1f gives this column whatever width is left after the 96dp image
                // and the 12dp spacer, so long titles wrap and ellipsize inside it instead of
                // pushing the image away.
                Column(Modifier.weight(1f)) {
                    Text(
                        poi.title,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium
                    )

                    Spacer(Modifier.size(4.dp))

                    // With Int.MAX_VALUE there is effectively no line limit, so the full
                    // description shows; when collapsed, text past three lines ends with an
                    // ellipsis.
                    Text(
                        text = poi.description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (expanded) Int.MAX_VALUE else 3,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            Spacer(Modifier.size(12.dp))

            // Both buttons have a weight of 1f, so they split the row width equally after the 8dp
            // gap between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                IconActionButton(
                    text = stringResource(R.string.btn_journey_planning_case),
                    onClick = onPlanJourney,
                    modifier = Modifier.weight(1f)
                )

                IconActionButton(
                    text = stringResource(R.string.label_route),
                    onClick = onRoute,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * The image, or its placeholder, is always 96dp square with 8dp rounded corners, so cards with and
 * without images line up the same way.
 */
@Composable
fun poiImage(poi: PoiUi) {
    val shape = RoundedCornerShape(8.dp)
    // Copying the bitmap into a local value lets the null check below smart-cast it to non-null
    // for asImageBitmap().
    val bitmap = poi.bitmap

    if (bitmap != null) {
        // ContentScale.Fit keeps the whole picture visible inside the square, which can leave
        // empty bands when the aspect ratio differs.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = stringResource(R.string.label_poi_image),
            modifier = Modifier
                .size(96.dp)
                .clip(shape),
            contentScale = ContentScale.Fit
        )
    } else {
        // Placeholder of the same size when the POI has no image.
        Box(
            Modifier
                .size(96.dp)
                .clip(shape)
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
    }
}

@Composable
fun poiScreen(
    state: PoiState,
    onBack: () -> Unit,
    onSelect: (Long) -> Unit,
    onDetail: (Long) -> Unit
) {
    // Zero contentWindowInsets means the Scaffold adds no system-bar insets to padding, so the
    // content is offset only by the top bar.
    Scaffold(
        topBar = {
            ScreenTopBar(
                title = stringResource(R.string.label_poi),
                onBack = onBack
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            when (state) {
                is PoiState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                is PoiState.Empty -> banner(stringResource(R.string.no_listview_data))
                is PoiState.Error -> banner(state.message)
                is PoiState.Content -> {
                    val items = state.items

                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(vertical = 8.dp)
                    ) {
                        // Keying items by id keeps each card's remembered state attached to its
                        // item when the list changes. Ids must be unique within the list, because
                        // LazyColumn rejects duplicate keys.
                        items(
                            count = items.size,
                            key = { index -> items[index].id },
                            contentType = { _ -> null }
                        ) { index ->
                            val poi = items[index]
                            // Each lambda captures its own poi.id, so pressing the route button on
                            // an item with id 42 calls onDetail(42), and the planning button calls
                            // onSelect(42).
                            poiCard(
                                poi = poi,
                                onPlanJourney = { onSelect(poi.id) },
                                onRoute = { onDetail(poi.id) }
                            )
                        }
                    }
                }
            }
        }
    }
}
