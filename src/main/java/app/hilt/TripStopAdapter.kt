/*
 * Lists the stops of a trip in a RecyclerView, each row showing the stop name and a dot in the
 * stop's route colour. Rows are diffed by TripStopDiffCallback. On bind, the adapter tells each
 * holder whether its row is first or last, so the dot's line is drawn only toward neighbouring
 * rows. Clicks on the row root and on the buses button go to TripStopListener with the bound stop.
 */
package app.hilt

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.transit.Stop
import app.trip.path.StopItemBinding
import com.garratro.billet.clientv2.control.TripPointDot
import com.garratro.billet.clientv2.utils.Utils
import com.garratro.billet.clientv2.utils.UtilsKt

class TripStopAdapter(
    private val listener: TripStopListener,
    private val inflater: LayoutInflater
) : ListAdapter<Stop, TripStopAdapter.TripStopViewHolder>(TripStopDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripStopViewHolder {
        val binding = StopItemBinding.inflate(inflater, parent, false)
        return TripStopViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: TripStopViewHolder, position: Int) {
        // isFirst and isLast are worked out from the position and the current itemCount at the
        // moment the row is bound.
        holder.bind(getItem(position), isFirst(position), isLast(position))
    }

    private fun isFirst(position: Int): Boolean {
        return position == 0
    }

    private fun isLast(position: Int): Boolean {
        // With a single item, position 0 is both first and last.
        return position == itemCount - 1
    }

    class TripStopViewHolder(
        val binding: StopItemBinding,
        listener: TripStopListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The stop last bound; while it is null, clicks are ignored.
         */
        private var stop: Stop? = null

        init {
            // The centre colour is set only once, here; bind changes only the dot's main colour.
            binding.stopDot.setCenterColor(Color.WHITE)
            binding.itemRouteRoot.setOnClickListener { handleStopClick(listener, it) }
            binding.btnBuses.setOnClickListener { handleStopLongClick(listener, it) }
        }

        /**
         * Passes the bound stop on, or does nothing if no stop has been bound yet.
         */
        private fun handleStopClick(listener: TripStopListener, view: View) {
            val pathEntry = stop ?: return
            listener.onTripStopClick(pathEntry)
        }

        private fun handleStopLongClick(listener: TripStopListener, view: View) {
            val pathEntry = stop ?: return
            listener.onTripStopLongClick(pathEntry)
        }


        /**
         * Colours the background ripple (route colour with alpha 32), the dot and the buses
         * button, then chooses the line shape.
         */
        fun bind(stop: Stop, isFirst: Boolean, isLast: Boolean) {
            this.stop = stop
            binding.itemRouteRoot.setBackground(UtilsKt.getRipple(Utils.changeColorAlpha(stop.route.color, 32)))
            binding.stopDot.setColor(stop.route.color)
            binding.btnBuses.setColor(stop.route.color)
            binding.textName.setText(stop.stopDisplayName)
            // isLast is checked first, so a one-row list gets TOP; otherwise row 0 gets BOTTOM and
            // every middle row gets BOTH.
            if (isLast) {
                binding.stopDot.setLinePlace(TripPointDot.LinePlace.TOP)
            } else {
                if (isFirst) {
                    binding.stopDot.setLinePlace(TripPointDot.LinePlace.BOTTOM)
                } else {
                    binding.stopDot.setLinePlace(TripPointDot.LinePlace.BOTH)
                }
            }
        }
    }

    interface TripStopListener {
        fun onTripStopClick(stop: Stop)
        fun onTripStopLongClick(stop: Stop)
    }
}
