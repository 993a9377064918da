/*
 * Shows the stop items of one transport stop list as RecyclerView rows, with ListAdapter diffing
 * them through ScheduleDiffCallback. setScheduleTransport keeps the list holder and submits its
 * itemsView. Each view holder binds one item's route colour, stop name and time. Its two click
 * targets pass the currently stored transport and the holder's last bound item to the listener.
 */
package app.hilt

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.transit.TransportStopList
import app.transit.TransportStopList.ItemStop
import app.trip.path.BusScheduleItemBinding
import com.garratro.billet.clientv2.utils.Utils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R

internal class ScheduleAdapter(
    private val listener: ScheduleListener,
    private val inflater: LayoutInflater
) : ListAdapter<ItemStop, ScheduleAdapter.ScheduleViewHolder>(ScheduleDiffCallback()) {

    interface ScheduleListener {
        fun onPrimaryAction(scheduleTransport: TransportStopList, item: ItemStop)
        fun onSecondaryAction(scheduleTransport: TransportStopList, item: ItemStop)
    }

    /**
     * Null until setScheduleTransport is called with a value; while it is null, row clicks reach
     * no listener method.
     */
    private var scheduleTransport: TransportStopList? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleViewHolder {
        val binding = BusScheduleItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return ScheduleViewHolder(
            binding = binding,
            listener = listener
        )
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    fun setScheduleTransport(scheduleTransport: TransportStopList?) {
        this.scheduleTransport = scheduleTransport
        // A null holder submits a null list, which ListAdapter treats as an empty list and so
        // clears the rows.
        submitList(scheduleTransport?.itemsView)
    }

    // Inner, so a click reads the transport the adapter shows now, also on a reused row.
    inner class ScheduleViewHolder(
        private val binding: BusScheduleItemBinding,
        listener: ScheduleListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Replaced on each bind, so a recycled holder reports the item of the row it shows now; it
         * is null before the first bind, and clicks are then ignored.
         */
        private var boundItem: ItemStop? = null

        init {
            // Set once when the holder is created, because it does not depend on the item; bind
            // sets only the dot's main colour.
            binding.stopDot.setCenterColor(Color.WHITE)
            binding.itemRouteRoot.setOnClickListener {
                val item = boundItem
                val transport = scheduleTransport
                if (transport != null && item != null) {
                    listener.onSecondaryAction(transport, item)
                }
            }
            binding.btnStops.setOnClickListener {
                val item = boundItem
                val transport = scheduleTransport
                if (transport != null && item != null) {
                    listener.onPrimaryAction(transport, item)
                }
            }
        }

        fun bind(item: ItemStop) {
            boundItem = item
            binding.stopDot.setColor(item.stop.route.color)
            binding.itemRouteRoot.setBackground(
                UtilsKt.getRipple(Utils.changeColorAlpha(item.stop.route.color, 32))
            )
            binding.btnStops.setColor(item.stop.route.color)
            binding.itemStopName.text = item.stop.stopDisplayName

            // Both branches write the time view, so a reused row never keeps the text from its
            // previous item.
            if (item.isUnderMinute()) {
                binding.itemStopTime.setText(R.string.txt_now_lower_case)
            } else {
                binding.itemStopTime.text = item.displayTime
            }
        }
    }
}
