/*
 * Shows one row per tracked route, each row a horizontally paging RecyclerView of that route's
 * buses. The adapter is the BusRouteListener for every inner BusRouteAdapter. It forwards a
 * settled bus as onBusTapped and a card click as onStopTapped.
 */
package app.hilt

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.transit.Stop

internal class RouteListAdapter(
    private val context: Context,
    private val listener: RouteListListener,
) : RecyclerView.Adapter<RouteListAdapter.RouteListViewHolder>(), BusRouteAdapter.BusRouteListener {
    @SuppressLint("NotifyDataSetChanged")
    var routes: List<TrackingRoute> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: RouteListViewHolder, position: Int) {
        holder.bind(routes[position].buses)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteListAdapter.RouteListViewHolder {
        val recyclerView = RecyclerView(context, null)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Snapping settles the row on one card, which BusRouteAdapter reports once scrolling goes
        // idle.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        return RouteListViewHolder(recyclerView)
    }

    override fun getItemCount(): Int {
        return routes.size;
    }

    override fun onBusSnapped(bus: TrackingItemBus) {
        listener.onBusTapped(bus)
    }

    override fun onStopClicked(stop: Stop) {
        listener.onStopTapped(stop)
    }

    inner class RouteListViewHolder(rootView: RecyclerView): RecyclerView.ViewHolder(rootView) {
        fun bind(buses: List<TrackingItemBus>) {
            // Builds a fresh adapter on each bind. setAdapter detaches the old adapter, which
            // moves the scroll listener to the new one.
            recyclerView.setAdapter(BusRouteAdapter(this@RouteListAdapter, buses))
        }
        val recyclerView = rootView
    }

    interface RouteListListener {
        fun onBusTapped(bus: TrackingItemBus)
        fun onStopTapped(stop: Stop)
    }

}
