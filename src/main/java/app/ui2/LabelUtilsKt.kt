package app.ui2

import android.content.Context
import app.format.SearchableItem

/**
 * Resolves the display label of a SearchableItem in the given context.
 * If [nameResourceId] is valid (≠ 0), returns the localized string from R.string;
 * otherwise returns raw [displayText].
 */
fun SearchableItem.resolveLabel(context: Context): String {
    // Zero means no resource; a non-zero id that does not exist throws
    // Resources.NotFoundException.
    return if (this.nameResourceId != 0) {
        context.getString(this.nameResourceId)
    } else {
        this.displayText
    }
}
