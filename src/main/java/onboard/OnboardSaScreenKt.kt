/*
 * Renders a three-page horizontal onboarding flow. The first two pages each show an asset image,
 * bold bullet lines, a body line, a Skip link and a Next button, and the last page holds sign-in
 * and sign-up buttons. OnboardSaScreen creates one PagerState and one coroutine scope and hands
 * both to small private helpers that launch animated scrolls, while the pager picks a page
 * composable by index. A back button and logo sit above the pager, and a dots indicator and one
 * line of host text sit below it. When showLoginHint is true, the pager animates to the auth page
 * once, on first composition.
 */
package onboard

import app.ui.components.IconActionButton
import app.ui.components.DotsIndicator
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garratro.billet.clientv2.utils.BitmapUtils
import com.saptco.android.afc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets the pager's page count and the indicator's dot count. The when branch maps every index from
 * 2 upward to the auth page, and the scroll helpers target index 2 directly, so a different count
 * changes the pager and dots but not those targets.
 */
const val pageCount = 3

/**
 * SA onboarding pager with pages 0..1 (info) and page 2 (auth).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardSaScreen(
    showLoginHint: Boolean,
    hostText: String,
    onBack: () -> Unit,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pager state is remembered across recompositions, so currentPage survives them and is
    // shared by the pager, the dots and every scroll helper.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // Click handlers are not suspend functions, so they launch animateScrollToPage in this scope,
    // which is tied to the screen's time in composition.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so this runs only once when the screen enters composition, and a later change
    // to showLoginHint does not run it again. For example, with showLoginHint true the pager
    // animates from page 0 to page 2 on first show.
    LaunchedEffect(Unit) {
        if (showLoginHint) {
            pagerState.animateScrollToPage(2)
        }
    }

    // The pager's weight(1f) gives it all the height left after the header, dots and host text are
    // measured.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .padding(top = 48.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box lets the button and logo overlap. The button is pinned to the start edge, and
        // the logo is centred across the full width whatever the button's size.
        Box(modifier = Modifier.fillMaxWidth()) {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(48.dp),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }

            Image(
                painter = painterResource(id = R.mipmap.logo_branding_drawer),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(48.dp),
                contentScale = ContentScale.Fit,
            )
        }
        // The content lambda receives the page index as it and builds only the pages being shown.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        ) {
            // 0 and 1 are info pages with "Next" + "Skip".
            // 2 is the authentication actions page.
            when (it) {
                // Next moves one page ahead to 1, while Skip jumps straight to the auth page at 2.
                0 -> {
                    OnboardInfoPage(
                        imageAssetName = "content_onboard1_image.png",
                        bulletTexts = listOf(stringResource(R.string.sa_onboard1_text1)),
                        bodyText = stringResource(R.string.sa_onboard1_text2),
                        onNextClick = { scrollToPageOne(coroutineScope, pagerState) },
                        onSkipClick = { scrollToPageTwo(coroutineScope, pagerState) },
                    )
                }

                // Next and Skip both lead to page 2 here, since the auth page is the next page.
                1 -> {
                    OnboardInfoPage(
                        imageAssetName = "content_onboard2_image.png",
                        bulletTexts = listOf(
                            stringResource(R.string.sa_onboard2_text1),
                            stringResource(R.string.sa_onboard2_text2)
                        ),
                        bodyText = stringResource(R.string.sa_onboard2_text3),
                        onNextClick = { scrollToPageTwoOnSecondPage(coroutineScope, pagerState) },
                        onSkipClick = { skipToPageTwoOnSecondPage(coroutineScope, pagerState) },
                    )
                }

                else -> {
                    // This branch covers index 2 and any higher index. It only forwards the
                    // caller's callbacks and offers no Skip or Next.
                    OnboardAuthPage(
                        onSignInClick = onSignIn,
                        onSignUpClick = onSignUp,
                    )
                }
            }
        }

        // Reads currentPage, so the highlighted dot recomposes as the pager moves.
        DotsIndicator(
            totalDots = pageCount,
            selectedIndex = pagerState.currentPage,
            modifier = Modifier.padding(bottom = 32.dp),
        )

        // maxLines = 1 cuts longer host text down to a single line.
        Text(
            text = hostText,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
fun OnboardInfoPage(
    imageAssetName: String,
    bulletTexts: List<String>,
    bodyText: String,
    onNextClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on imageAssetName, so the asset is read and decoded once per name rather than on every
    // recomposition. If the read yields null, imageBitmap stays null and no image is drawn.
    val imageBitmap =
        remember(imageAssetName) {
            BitmapUtils.readAssetsBitmap(context, imageAssetName)
                ?.asImageBitmap()
        }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // align(End) puts Skip at the top-end corner inside the centred column. Because clickable
        // comes after padding, the 8dp bottom gap does not take taps.
        Text(
            text = stringResource(R.string.btn_skip),
            modifier = Modifier
                .align(Alignment.End)
                .padding(bottom = 8.dp)
                .clickable(onClick = onSkipClick),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )

        imageBitmap?.let {
            Image(
                bitmap = it,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
        }

        // This spacer and the one below the body text share the leftover height equally, so the
        // text block sits midway between the image and the Next button.
        Spacer(modifier = Modifier.weight(1f))
        // Draws one bold centred line per entry, and an empty list draws none.
        bulletTexts.forEach {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        Text(
            text = bodyText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.weight(1f))

        IconActionButton(
            text = stringResource(id = R.string.btn_next),
            onClick = onNextClick,
            modifier = Modifier.padding(horizontal = 24.dp),
        )
    }
}

@Composable
fun OnboardAuthPage(
    onSignInClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weights 1 and 1.2 split the spare height above and below the buttons. For example,
        // 220dp of spare height gives 100dp above and 120dp below, so the buttons sit slightly
        // above centre.
        Spacer(modifier = Modifier.weight(1f))
        IconActionButton(
            text = stringResource(id = R.string.btn_sign_in),
            onClick = onSignInClick,
            modifier = Modifier.padding(horizontal = 24.dp),
        )
        // A fixed 8dp gap separates the two buttons, unaffected by the weighted spacers.
        Spacer(modifier = Modifier.height(8.dp))
        IconActionButton(
            text = stringResource(id = R.string.btn_sign_up),
            onClick = onSignUpClick,
            modifier = Modifier.padding(horizontal = 24.dp),
        )
        Spacer(modifier = Modifier.weight(1.2f))
    }
}

/**
 * Launches the scroll and returns at once. animateScrollToPage suspends inside the launched
 * coroutine until the animation finishes.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun scrollToPageOne(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
) {
    coroutineScope.launch {
        pagerState.animateScrollToPage(1)
    }
}

/**
 * Used as page 0's Skip action to reach the auth page without visiting page 1.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun scrollToPageTwo(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
) {
    coroutineScope.launch {
        pagerState.animateScrollToPage(2)
    }
}

/**
 * Used as page 1's Next action; it targets the same page as the Skip helpers.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun scrollToPageTwoOnSecondPage(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
) {
    coroutineScope.launch {
        pagerState.animateScrollToPage(2)
    }
}

/**
 * Used as page 1's Skip action and does the same scroll to page 2 as Next on that page.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun skipToPageTwoOnSecondPage(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
) {
    coroutineScope.launch {
        pagerState.animateScrollToPage(2)
    }
}
