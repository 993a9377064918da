package app.hilt

import androidx.recyclerview.widget.DiffUtil
import app.transit.TransportStopList.ItemStop

internal class ScheduleDiffCallback : DiffUtil.ItemCallback<ItemStop>() {
    // A row stands for its stop; the data class compares the stop and its seconds.
    override fun areItemsTheSame(oldItem: ItemStop, newItem: ItemStop): Boolean =
        oldItem.stop.internalId == newItem.stop.internalId

    override fun areContentsTheSame(oldItem: ItemStop, newItem: ItemStop): Boolean =
        oldItem == newItem
}
