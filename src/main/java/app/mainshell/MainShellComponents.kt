/*
 * Compose pieces for the main shell's navigation drawer and bottom bar. Four of them build the
 * drawer's fixed parts: branding logo, user header, social-link row and version text. AppBottomBar
 * and NavDrawerItem draw FareScreen entries. The caller owns selection, badge state and click
 * handling and passes them in, so these functions keep no state except the social list that
 * DrawerSocialRow remembers. FareScreen.DIVIDER is left out of the bottom bar but drawn as a rule
 * in the drawer, and an iconRes of 0 means the entry shows no icon.
 */
package app.mainshell

import app.api.FareScreen
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.saptco.android.afc.R
import navigation.SocialType
import androidx.compose.ui.text.font.FontWeight

/**
 * Shows the supplied bitmap when there is one, otherwise the bundled mipmap logo. Both branches
 * use the same 220x100 dp box with Fit scaling, so changing the source does not move the
 * surrounding layout.
 */
@Composable
fun DrawerBrandingLogo(
    logoBitmap: Bitmap?,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        if (logoBitmap != null) {
            Image(
                bitmap = logoBitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.content_description_logo),
                modifier = Modifier
                    .size(220.dp, 100.dp),
                contentScale = ContentScale.Fit
            )
        } else {
            Image(
                painter = painterResource(R.mipmap.logo_branding_drawer),
                contentDescription = stringResource(R.string.content_description_logo),
                modifier = Modifier
                    .size(220.dp, 100.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
/**
 * Draws a 64 dp circular avatar over primaryContainer, then optional name and login lines centred
 * below it.
 */
@Composable
fun DrawerHeader(
    initials: String,
    name: String,
    login: String,
    photoBitmap: Bitmap?,
    modifier: Modifier = Modifier,
) {

    val avatarSize = 64.dp
    val typography = MaterialTheme.typography

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            // A photo takes the place of the initials rather than sitting on top of them. Crop
            // fills the whole circle, so a non-square photo is trimmed instead of letterboxed.
            if (photoBitmap != null) {
                Image(
                    bitmap = photoBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(avatarSize)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(
                    text = initials,
                    style = typography.titleLarge,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // isBlank skips both an empty name and a whitespace-only one such as "  ". The login line
        // below follows the same rule, so a header with neither shows the avatar alone.
        if (!name.isBlank()) {
            Text(
                text = name,
                style = typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        if (!login.isBlank()) {
            Text(
                text = login,
                style = typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
        }
    }
}
@Composable
fun DrawerSocialRow(
    onSocial: (SocialType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember runs SocialType.available() once when this enters composition, not on every
    // recomposition. The list is not read again while the row stays on screen.
    val socialLinks = remember { SocialType.available() }
    // Nothing is drawn when there are no social links to show.
    if (socialLinks.isEmpty()) return
    // The icons sit centred as a group, so one link or five stay balanced under the drawer
    // content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Buttons appear in the order available() returns, and each click hands its own SocialType
        // to onSocial.
        socialLinks.forEach { socialLink ->
            IconButton(
                onClick = { onSocial(socialLink) }
            ) {
                Icon(
                    painter = painterResource(socialLink.iconRes),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
@Composable
fun DrawerVersion(
    versionName: String?,
    modifier: Modifier = Modifier,
) {
    // A null version draws nothing at all. An empty string still lays out a padded Text row.
    if (versionName == null) return
    val typography = MaterialTheme.typography
    // The explicit 11 sp fontSize overrides the size from labelSmall while keeping the rest of
    // that style.
    Text(
        text = versionName,
        style = typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 11.sp,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
/**
 * A slot is highlighted by equality with selected, so a null selection leaves every slot
 * unhighlighted. redDot is asked once per visible item on each composition.
 */
@Composable
fun AppBottomBar(
    items: List<FareScreen>,
    selected: FareScreen?,
    redDot: (FareScreen) -> Boolean,
    onClick: (FareScreen) -> Unit,
) {
    NavigationBar {
        // Dividers only make sense in the drawer list, so they are removed here before any slot is
        // created.
        items
        // Divider entries only render in the drawer, never as bottom-bar slots.
            .filter { it != FareScreen.DIVIDER }
            .forEach { item ->
                val isSelected = item == selected

                NavigationBarItem(
                    selected = isSelected,
                    onClick = { onClick(item) },
                    icon = {
                        BadgedBox(
                            badge = {
                                if (redDot(item)) {
                                    Badge()
                                }
                            },
                        ) {
                            // An iconRes of 0 is treated as "no icon". The BadgedBox around it is
                            // still built, so a red dot can appear even on an entry without an
                            // icon.
                            if (item.iconRes != 0) {
                                Icon(
                                    painter = painterResource(item.iconRes),
                                    contentDescription = null
                                )
                            }
                        }
                    },
                    label = { Text(stringResource(item.titleRes)) }
                )
            }
    }
}
/**
 * One drawer row per FareScreen. DIVIDER returns early as a horizontal rule inset 28 dp, and
 * selected, redDot and onClick are ignored for it.
 */
@Composable
fun NavDrawerItem(
    item: FareScreen,
    selected: Boolean,
    redDot: Boolean,
    onClick: () -> Unit,
) {
    if (item == FareScreen.DIVIDER) {
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 28.dp, vertical = 8.dp)
        )
        return
    }
    // The label is limited to one line with an ellipsis, so long translated titles do not make
    // rows taller.
    NavigationDrawerItem(
        label = {
            Text(
                text = stringResource(item.titleRes),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .padding(NavigationDrawerItemDefaults.ItemPadding),
        icon = if (item.iconRes != 0) {
            {
                Icon(
                    painter = painterResource(item.iconRes),
                    contentDescription = null,
                    modifier = Modifier.width(24.dp).height(24.dp)
                )
            }
        } else {
            // Passing null instead of an empty lambda leaves the icon slot out, so entries with
            // iconRes 0 start their label without an icon gap.
            null
        },
        badge = {
            if (redDot) {
                Badge()
            }
        }
    )
}
