package app.recyclerview.ext

import androidx.recyclerview.widget.RecyclerView
import scroll.EdgeScrollListener

/**
 * Forwards the events of an [EdgeScrollListener] to the given handlers.
 *
 * @property upwardsHandler the handler to execute when scrolling upwards
 * @property downwardsHandler the handler to execute when scrolling down
 * @property topHandler the handler called when the top of the recyclerview is reached
 * @property middleHandler a handler to use on the scroll events in-between edges.
 * @property bottomHandler a handler to use when the bottom of the view is reached
 */
class ScrollEdgeListenerAdapter(

    private val upwardsHandler: (RecyclerView, dy: Int) -> Unit,
    private val downwardsHandler: (RecyclerView, dy: Int) -> Unit,
    private val topHandler: (RecyclerView, reached: Boolean) -> Unit,
    private val middleHandler: (
        RecyclerView,
        EdgeScrollListener.ScrollDirection
    ) -> Unit,
    private val bottomHandler: (RecyclerView, reached: Boolean) -> Unit
) : EdgeScrollListener.ScrollEventListener {

    /**
     * Each override passes its arguments unchanged to the matching handler. Nothing is filtered or
     * reordered here, so handlers see events exactly as EdgeScrollListener sends them.
     */
    override fun onScrollUp(recyclerView: RecyclerView, deltaY: Int) = upwardsHandler(recyclerView, deltaY)
    override fun onMiddleReached(
        recyclerView: RecyclerView,
        direction: EdgeScrollListener.ScrollDirection
    ) = middleHandler(recyclerView, direction)
    /**
     * reachedCompletely is passed through unchanged. EdgeScrollListener decides whether it reports
     * a partial or a full reach.
     */
    override fun onTopReached(recyclerView: RecyclerView, reachedCompletely: Boolean) = topHandler(recyclerView, reachedCompletely)
    override fun onScrollDown(recyclerView: RecyclerView, deltaY: Int) = downwardsHandler(recyclerView, deltaY)
    override fun onBottomReached(recyclerView: RecyclerView, reachedCompletely: Boolean) = bottomHandler(recyclerView, reachedCompletely)
}
