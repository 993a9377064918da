/*
 * Draws a centered header with a logo, an optional back button and a bold two-line title, and
 * hides a gesture in it. Long presses on the logo and on the title each advance their own counter,
 * kept in remembered state. Once both counters reach three, onHelp runs and both counters reset.
 * The two tap handlers only forward to the increment functions, which hold the counting rule.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R
import app.billet.theme.AppTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EntranceHeader(
    title: String,
    enabled: Boolean,
    onHelp: () -> Unit,
    modifier: Modifier = Modifier,
    onClose: (() -> Unit)? = null,
) {
    // The counters live in remember, so they survive recomposition. They start again from zero
    // whenever the header leaves composition and comes back.
    val firstCount = remember { mutableIntStateOf(0) }
    val secondCount = remember { mutableIntStateOf(0) }
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Only a long press counts here. onClick is empty, so a short tap on the logo does
            // nothing.
            Image(
                painter = painterResource(R.drawable.header_logo),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .combinedClickable(
                        onLongClick = { onFirstCounterTap(enabled, onHelp, firstCount, secondCount) },
                        onClick = {},
                    ),
            )
            // The back button appears only when a close callback is passed. It is pinned to the
            // top-left corner, over the centered logo.
            if (onClose != null) {
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart)) {
                    Text("<")
                }
            }
        }
        Spacer(modifier = Modifier.height(48.dp))
        // minLines and maxLines are both 2, so the title's height stays the same whether the text
        // needs one line or two, and the header's height doesn't change with the title.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onLongClick = { onSecondCounterTap(enabled, onHelp, firstCount, secondCount) },
                    onClick = {},
                ),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}


/**
 * Handles a long press on the logo, passing onHelp through as the callback that fires when the
 * gesture completes.
 */
private fun onFirstCounterTap(
    enabled: Boolean,
    onEasterEgg: () -> Unit,
    firstCount: MutableIntState,
    secondCount: MutableIntState,
) {
    incrementFirstCounter(enabled, onEasterEgg, firstCount, secondCount)
}


private fun onSecondCounterTap(
    enabled: Boolean,
    onEasterEgg: () -> Unit,
    firstCount: MutableIntState,
    secondCount: MutableIntState,
) {
    incrementSecondCounter(enabled, onEasterEgg, firstCount, secondCount)
}

// onEasterEgg fires once both counters have reached three; both are then reset.
private fun incrementFirstCounter(
    enabled: Boolean,
    onEasterEgg: () -> Unit,
    firstCount: MutableIntState,
    secondCount: MutableIntState,
) {
    // When enabled is false, presses are ignored and neither counter moves. Example: three logo
    // presses leave firstCount at 3 with no call. The third title press then makes secondCount 3,
    // both counters reset to 0 and onEasterEgg runs. Order doesn't matter, and extra presses on
    // one side just keep that counter above 3 until the other side catches up.
    if (enabled) {
        firstCount.intValue += 1
        if (firstCount.intValue >= 3 && secondCount.intValue >= 3) {
            firstCount.intValue = 0
            secondCount.intValue = 0
            onEasterEgg()
        }
    }
}

/**
 * Mirrors incrementFirstCounter for the title. The check runs after each increment, so whichever
 * side reaches three last triggers the callback.
 */
private fun incrementSecondCounter(
    enabled: Boolean,
    onEasterEgg: () -> Unit,
    firstCount: MutableIntState,
    secondCount: MutableIntState,
) {
    if (enabled) {
        secondCount.intValue += 1
        if (firstCount.intValue >= 3 && secondCount.intValue >= 3) {
            firstCount.intValue = 0
            secondCount.intValue = 0
            onEasterEgg()
        }
    }
}
