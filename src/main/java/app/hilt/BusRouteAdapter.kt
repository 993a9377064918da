/*
 * Renders each tracked bus of one route as a colored card and reports user actions through
 * BusRouteListener. Binding reads the fixed buses list by position, gives every foreground element
 * one color that contrasts with the route color, and formats the arrival in minutes. While
 * attached, a scroll listener waits for scrolling to stop and reports the first fully visible bus
 * as snapped; clicking a card reports its stop.
 */
package app.hilt

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.transit.Stop
import com.garratro.billet.clientv2.utils.BitmapUtils
import com.saptco.android.afc.R

internal class BusRouteAdapter(
    private val listener: BusRouteListener,
    private val buses: List<TrackingItemBus>,
) : RecyclerView.Adapter<BusRouteAdapter.RouteViewHolder>() {
    /**
     * Adding the listener here and removing it on detach ties it to whichever RecyclerView
     * currently holds this adapter, so a replaced adapter stops reporting.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling states are ignored
                // and only a finished scroll reports.
                if (newState == 0) {
                    // Once scrolling has stopped, report the bus the list settled on
                    val centerItem = findCenteredBus(recyclerView)
                    centerItem?.let {
                        // With a single bus there is nothing to switch between, so a settled
                        // scroll reports nothing.
                        if (buses.size > 1) {
                            listener.onBusSnapped(it)
                        }
                    }
                }
            }
    }

    /**
     * The first completely visible position counts as the settled card. When no card is fully
     * visible, that position is NO_POSITION (-1), and getOrNull turns it into null. A missing
     * adapter or a non-linear layout manager also gives null.
     */
    private fun findCenteredBus(recyclerView: RecyclerView?): TrackingItemBus? {
        if (recyclerView?.adapter == null) return null

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val center: Int = layoutManager.findFirstCompletelyVisibleItemPosition()

        return buses.getOrNull(center)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        return RouteViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transport_route, parent, false))
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        holder.item = buses[position]

        // Uses white on dark route colors and black on light ones, applied to every text and icon
        // so that they all stay legible against the background.
        val color = holder.item.stop.route.color
        val textColor = if (BitmapUtils.isDarkColor(color)) {
            Color.WHITE
        } else {
            Color.BLACK

        }
        holder.routeText.setTextColor(textColor)
        holder.stationText.setTextColor(textColor)
        holder.stationHintText.setTextColor(textColor)
        holder.minutesText.setTextColor(textColor)
        holder.minutesHintText.setTextColor(textColor)
        holder.dotsImage.setColorFilter(textColor)
        holder.arrowStart.setColorFilter(textColor)
        holder.arrowEnd.setColorFilter(textColor)
        holder.itemRoot.setBackgroundColor(color)
        holder.routeText.text = holder.item.stop.route.displayName
        holder.stationText.text = holder.item.stop.stopDisplayName
        holder.dotsImage.setImageResource(
            if (holder.item.isStart) R.mipmap.img_dot2_start
            else R.mipmap.img_dot2_end)

        // INVISIBLE rather than GONE keeps the dots' space, so a lone card lays out like one in a
        // multi-bus list.
        holder.dotsImage.visibility = if (buses.size == 1) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        holder.stationHintText.text = holder.item.nextStop?.stopDisplayName


        // Both branches set the minute views, and the hint line sets null text when there is no
        // next stop, because a recycled holder may still show the previous item's values.
        if (holder.item.bus != null) {
            holder.minutesHintText.visibility = if (holder.item.seconds / 60 > 0) View.VISIBLE else View.GONE
            // Minutes are seconds / 60. At or below 0 the "now" string is shown and the hint
            // beside it is hidden. From 99 up the value is capped, e.g. 6000 seconds gives 100,
            // shown as "99+".
            val minuteText = when {
                holder.item.seconds / 60 <= 0 -> holder.minutesHintText.context.getString(
                    R.string.txt_now_lower_case)
                holder.item.seconds / 60 >= 99 -> "99+"
                else -> (holder.item.seconds / 60).toString()
            }
            holder.minutesText.text = minuteText
        } else {
            holder.minutesHintText.visibility = View.GONE
            holder.minutesText.text = null
        }
    }

    override fun getItemCount(): Int {
        return buses.size
    }

    inner class RouteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set in onBindViewHolder before the card is shown. The click listener reads it at click
         * time, so a recycled holder reports its current stop.
         */
        lateinit var item: TrackingItemBus
        val itemRoot: LinearLayout = itemView.findViewById(R.id.item_route_root)
        val arrowStart: ImageView = itemView.findViewById(R.id.image_arrow_start)
        val arrowEnd: ImageView = itemView.findViewById(R.id.image_arrow_end)

        init {
            itemRoot.setOnClickListener {
                listener.onStopClicked(item.stop)
            }
        }

        val routeText: TextView = itemView.findViewById(R.id.item_route_route)
        val stationText: TextView = itemView.findViewById(R.id.item_route_station)
        val stationHintText: TextView = itemView.findViewById(R.id.item_route_station_hint)
        val minutesText: TextView = itemView.findViewById(R.id.item_route_minutes)
        val dotsImage: ImageView = itemView.findViewById(R.id.dots)
        val minutesHintText: TextView = itemView.findViewById(R.id.item_route_minutes_hint)

        /**
         * Initializers and init blocks run top to bottom, so this block must stay below the text
         * view declarations it uses.
         */
        init {
            stationText.maxLines = 3
            stationHintText.maxLines = 3
        }
    }

    interface BusRouteListener {
        fun onBusSnapped(bus: TrackingItemBus)
        fun onStopClicked(stop: Stop)
    }
}
