package app.hilt

import androidx.recyclerview.widget.DiffUtil
import app.transit.ScheduleStop.ItemTransport

class ScheduleStopDiffCallback : DiffUtil.ItemCallback<ItemTransport>() {
    // A row stands for its vehicle; the data class compares the vehicle and its seconds.
    override fun areItemsTheSame(oldItem: ItemTransport, newItem: ItemTransport): Boolean =
        oldItem.transport.serverId == newItem.transport.serverId

    override fun areContentsTheSame(oldItem: ItemTransport, newItem: ItemTransport): Boolean =
        oldItem == newItem
}
