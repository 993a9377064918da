/*
 * Exposes ItemSelectionState.redDot as an (ItemType) -> Boolean function value, returning its
 * result unchanged.
 */
package jalladex

import api.ItemType
import app.mainshell.ItemSelectionState

class RedDotRef(private val receiver: ItemSelectionState) : (ItemType) -> Boolean {
    fun hasRedDot(itemType: ItemType): Boolean = receiver.redDot(itemType)
    override fun invoke(p1: ItemType) = hasRedDot(p1)
}
