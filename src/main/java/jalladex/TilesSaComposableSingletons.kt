/*
 * Holds composable lambdas for the home tiles: an NFC hint label, a plain tooltip that shows that
 * hint, an empty badge, and tinted language and notification icons. Each lambda is created once
 * when the object initializes and calls one internal composable. The tooltip's content is
 * nfcHintLambda itself, so the hint tile and the tooltip show the same string. The tooltip and
 * badge lambdas take TooltipScope and BoxScope receivers, so they can be passed only to components
 * that supply those scopes.
 */
package jalladex

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

/**
 * The opt-in covers the experimental Material3 tooltip types used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
public object TilesSaComposableSingletons {
  @JvmField
  public val nfcHintLambda: @Composable () -> Unit = {
    NfcHintContent()
  }

  @JvmField
  public val tooltipLambda: @Composable TooltipScope.() -> Unit = {
    TooltipBoxContent()
  }

  @JvmField
  public val badgeLambda: @Composable BoxScope.() -> Unit = {
    BadgedBoxContent()
  }

  @JvmField
  public val languageIconLambda: @Composable () -> Unit = {
    LanguageIconContent()
  }

  @JvmField
  public val notificationIconLambda: @Composable () -> Unit = {
    NotificationIconContent()
  }

  @Composable
  internal fun NfcHintContent(): Unit {
    Text(stringResource(id = R.string.label_nfc_home_hint))
  }

  @Composable
  internal fun TooltipScope.TooltipBoxContent(): Unit {
    // nfcHintLambda runs only during composition, long after the object has finished initializing,
    // so it is never read before it is set.
    PlainTooltip(content = nfcHintLambda)
  }

  @Composable
  internal fun NotificationIconContent(): Unit {
    // A null contentDescription marks the icon as decorative for accessibility. The notification
    // icon is 30dp, slightly larger than the 26dp language icon.
    Icon(painter = painterResource(id = R.mipmap.icon_sa_notifications_unread), contentDescription =
        null, modifier = Modifier.size(30.dp), tint = colorResource(id = R.color.colorSaInputText))
  }

  @Composable
  internal fun LanguageIconContent(): Unit {
    Icon(painter = painterResource(id = R.mipmap.icon_sa_language), contentDescription = null,
        modifier = Modifier.size(26.dp), tint = colorResource(id = R.color.colorSaInputText))
  }

  @Composable
  internal fun BoxScope.BadgedBoxContent(): Unit {
    // A Badge with no content draws as a small dot rather than a count.
    Badge()
  }
}
