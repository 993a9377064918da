/*
 * Makes DiffUtil treat two stops as the same row when their internalId values match. Because
 * contents always count as unchanged, matched rows are kept or moved but never rebound for a
 * change in content.
 */
package app.hilt

import androidx.recyclerview.widget.DiffUtil
import app.transit.Stop

class TripStopDiffCallback : DiffUtil.ItemCallback<Stop>() {
    override fun areItemsTheSame(
        oldItem: Stop,
        newItem: Stop
    ): Boolean {
        return hasSameStopId(oldItem, newItem)
    }

    override fun areContentsTheSame(
        oldItem: Stop,
        newItem: Stop
    ): Boolean {
        return isSameStop(oldItem, newItem)
    }

    // Contents are always treated as unchanged.
    fun isSameStop(
        oldItem: Stop,
        newItem: Stop
    ): Boolean = true

    fun hasSameStopId(
        oldItem: Stop,
        newItem: Stop
    ): Boolean =
        oldItem.internalId == newItem.internalId
}
