/*
 * Renders a field label as Material 3 text in the theme's onSurfaceVariant color and labelMedium
 * style.
 */
package tags.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun VCardFieldLabel(label: String) {
  Text(
    text = label,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.labelMedium
  )
}
