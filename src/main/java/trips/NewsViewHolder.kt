/*
 * Base RecyclerView holder: subclasses render a possibly null EventEntry, and click callbacks
 * receive a non-null entry.
 */
package trips

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events.EventEntry

abstract class NewsViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
	abstract fun bind(entry: EventEntry?)
	
	interface OnItemClickListener {
		fun onItemClick(event: EventEntry)
	}
}
