/*
 * Holds Compose snapshot state for the selected screen and label and per-screen flag maps, so
 * composables reading these fields recompose when they change.
 */
package app.mainshell

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.api.FareScreen

class ItemSelectionState {
    var selectedItem by mutableStateOf<FareScreen?>(null)
    var selectedLabel by mutableStateOf<String?>(null)
    val checkedItems = SnapshotStateMap<FareScreen, Boolean>()
    val pendingCheckedItems = SnapshotStateMap<FareScreen, Boolean>()
    /** Items set to false here are left out of the drawer. */
    val itemVisibility = SnapshotStateMap<FareScreen, Boolean>()

    fun hasCheckedItems(): Boolean =
        checkedItems.values.any { it }
    /**
     * An item absent from checkedItems counts as unchecked, because a missing key yields null,
     * which is not equal to true.
     */
    fun isChecked(item: FareScreen): Boolean =
        checkedItems[item] == true
}
