/*
 * Keeps two composable lambdas as fixed values, so every caller reuses the same instances instead
 * of building new ones. The first is a full-width, centered placeholder text for an empty lazy
 * list, colored with the app theme's placeholder color. The second is an info icon tinted with the
 * Material secondary color.
 */
package debts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.billet.theme.AppTheme
import com.saptco.android.afc.R

object DialogDebtsComposableSingletons {
  /**
   * Declared as a LazyItemScope extension so it can be used directly as lazy list item content.
   */
  internal val noDataItem: @Composable LazyItemScope.() -> Unit =
    @Composable
    fun LazyItemScope.() {
      val str: String = stringResource(id = R.string.no_listview_data)
      val textColor: Color = AppTheme.colors.placeholderText
      Text(
        text = str,
        modifier = Modifier
            .fillMaxWidth()
            .`padding`(top = 32.dp),
        color = textColor,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
      )
    }

  /**
   * contentDescription is null, so accessibility services treat the icon as decorative.
   */
  internal val infoIcon: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_info_24),
      contentDescription = null,
      tint = MaterialTheme.colorScheme.secondary
    )
  }
}
