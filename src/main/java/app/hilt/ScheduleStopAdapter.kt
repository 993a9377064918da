/*
 * Shows the transport items of one ScheduleStop as RecyclerView rows, diffed by
 * ScheduleStopDiffCallback. updateSchedule stores the schedule and a fresh timestamp, then submits
 * the schedule's itemsView. The adapter copies the route colour, the schedule and that timestamp
 * into each holder when it creates it and again on every bind, and only then binds the item. Each
 * row shows a transport name and either a "now" text or a time computed from the timestamp, and
 * sends clicks to ScheduleStopListener together with the current schedule.
 */
package app.hilt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppConfig
import app.transit.ScheduleStop
import app.transit.ScheduleStop.ItemTransport
import app.trip.path.ItemStopScheduleBinding
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.garratro.billet.clientv2.utils.Utils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import java.util.Date

class ScheduleStopAdapter(
    private val listener: ScheduleStopListener,
    private val inflater: LayoutInflater,
    private val config: AppConfig
) : ListAdapter<ItemTransport, ScheduleStopAdapter.ScheduleStopViewHolder>(
    ScheduleStopDiffCallback()
) {
    /**
     * Timestamp of the last updateSchedule call, or of construction; holders receive it as
     * dateSeed and add each item to it to get the displayed time.
     */
    private var lastUpdated: Date = Date()
    /**
     * The schedule being listed; while it is null, rows use the config's default route colour and
     * clicks on them do nothing.
     */
    private var currentSchedule: ScheduleStop? = null

    override fun onBindViewHolder(holder: ScheduleStopViewHolder, position: Int) {
        val stop = currentSchedule?.stop
        // The colour is applied again on each bind because a recycled holder may have been created
        // for an earlier schedule with a different route colour.
        holder.applyColor(if (stop == null) config.defaultRouteColor() else stop.route.color)
        // Holders keep their own copies of the schedule and timestamp, so both must be refreshed
        // here to match the latest updateSchedule call.
        holder.schedule = currentSchedule
        holder.dateSeed = lastUpdated
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleStopViewHolder {
        val binding = ItemStopScheduleBinding.inflate(inflater, parent, false)
        // When there is no current stop, the holder starts with the default route colour instead.
        val stop = currentSchedule?.stop ?: return ScheduleStopViewHolder(
            binding,
            listener,
            config.defaultRouteColor(),
            currentSchedule,
            lastUpdated
        )
        // Colour, schedule and timestamp are set when the holder is created and again on each bind.
        return ScheduleStopViewHolder(binding, listener, stop.route.color, currentSchedule, lastUpdated)
    }

    /**
     * The timestamp is reset before submitList, so rows bound from the new list use the new time;
     * passing null submits a null list, which clears the rows.
     */
    fun updateSchedule(scheduleStop: ScheduleStop?) {
        lastUpdated = Date()
        currentSchedule = scheduleStop
        submitList(scheduleStop?.itemsView)

    }

    /**
     * Row holder whose schedule and dateSeed are public vars that the adapter overwrites on every
     * bind.
     */
    class ScheduleStopViewHolder(
        val binding: ItemStopScheduleBinding,
        listener: ScheduleStopListener,
        color: Int,
        var schedule: ScheduleStop?,
        var dateSeed: Date
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The item last bound; it stays null until bind runs, so clicks that come earlier are
         * ignored.
         */
        private var item: ItemTransport? = null

        init {
            binding.itemRouteRoot.setOnClickListener { handleStopClick(listener, it) }
            binding.btnStops.setOnClickListener { handleStopLongClick(listener, it) }

            // Colour styling happens here first; the adapter applies it again on each bind.
            applyColor(color)
        }

        /**
         * Tints the row background as a ripple of the colour with alpha changed to 32, and colours
         * the bus icon and the stops button.
         */
        fun applyColor(color: Int) {
            binding.itemRouteRoot.setBackground(UtilsKt.getRipple(Utils.changeColorAlpha(color, 32)))
            binding.imageBus.setColorFilter(color)
            binding.btnStops.setColor(color)
        }

        /**
         * Does nothing unless both a schedule and a bound item are present.
         */
        private fun handleStopClick(listener: ScheduleStopListener, view: View) {
            val schedule = schedule ?: return
            val pathEntry = item ?: return
            listener.onScheduleStopClick(schedule, pathEntry)
        }

        private fun handleStopLongClick(listener: ScheduleStopListener, view: View) {
            val schedule = schedule ?: return
            val pathEntry = item ?: return
            listener.onScheduleStopLongClick(schedule, pathEntry)
        }


        /**
         * When isUnderMinute holds, the row shows the "now" string; otherwise it shows dateSeed
         * advanced through addToDate, formatted as a locale time.
         */
        fun bind(item: ItemTransport) {
            this.item = item
            binding.stopName.setText(item.transport.displayName)
            if (item.isUnderMinute()) {
                binding.stopTime.setText(R.string.txt_now_lower_case)
            } else {
                val newDate = item.addToDate(dateSeed)
                binding.stopTime.setText(LocaleUtils.formatTime(newDate))
            }
        }

    }

    /**
     * The row root calls onScheduleStopClick and the stops button calls onScheduleStopLongClick,
     * each with the holder's schedule and item.
     */
    interface ScheduleStopListener {
        fun onScheduleStopLongClick(scheduleStop: ScheduleStop, item: ItemTransport)
        fun onScheduleStopClick(scheduleStop: ScheduleStop, item: ItemTransport)

    }
}
