/*
 * Callbacks the tag UI invokes: implementers must handle card selection, while dismissal does
 * nothing by default.
 */
package tags.compose

import app.billet.model.Card

interface TagActions {
  fun onCardSelected(card: Card)
  fun onDismiss() {}
}
