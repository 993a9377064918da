/*
 * Extension functions that tune a RecyclerView's item animator, overscroll, scroll bars and
 * adapter, and attach an edge-aware scroll listener. The animator helpers use safe calls, so they
 * do nothing when no animator is set. addEdgeScrollListener wraps the callbacks in a
 * ScrollEdgeListenerAdapter, registers the resulting EdgeScrollListener, and returns it so the
 * caller can remove it later.
 */
package app.recyclerview.ext

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import scroll.EdgeScrollListener

fun RecyclerView.zeroRemoveDuration() {
    // A duration of 0 makes removed items vanish at once instead of animating out.
    itemAnimator?.removeDuration = 0
}

fun RecyclerView.zeroMoveDuration() {
    itemAnimator?.moveDuration = 0
}

fun RecyclerView.zeroAddDuration() {
    itemAnimator?.addDuration = 0
}

fun RecyclerView.zeroChangeDuration() {
    itemAnimator?.changeDuration = 0
}

fun RecyclerView.removeItemAnimator() {
    if (itemAnimator != null) {
        itemAnimator = null
    }
}

/**
 * Turns off change animations when the item animator is a [DefaultItemAnimator].
 */
fun RecyclerView.disableChangeAnimationSupport() {
    val animation = itemAnimator
    // Only a DefaultItemAnimator is changed; any other animator, or none, is left as it is.
    when (animation) {
        is DefaultItemAnimator -> animation.supportsChangeAnimations = false
        else -> return
    }
}

fun RecyclerView.disableOverScroll() {
    // With OVER_SCROLL_NEVER, no overscroll effect is drawn when the list is pulled past either
    // end.
    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}

// Registers an EdgeScrollListener that forwards scroll events to the given callbacks.
fun RecyclerView.addEdgeScrollListener(
    shouldNotifyOnReachingEndsRepeatedly: Boolean = false,
    onScrolledUpwards: (RecyclerView, deltaY: Int) -> Unit = { _, _ -> },
    onScrolledDownwards: (RecyclerView, deltaY: Int) -> Unit = { _, _ -> },
    onTopReached: (RecyclerView, reachedCompletely: Boolean) -> Unit = { _, _ -> },
    onMiddleReached: (
        RecyclerView,
        EdgeScrollListener.ScrollDirection
    ) -> Unit = { _, _ -> },
    onBottomReached: (
        RecyclerView,
        reachedCompletely: Boolean
    ) -> Unit = { _, _ -> }
): RecyclerView.OnScrollListener =
    EdgeScrollListener(
        listener = ScrollEdgeListenerAdapter(
            upwardsHandler = onScrolledUpwards,
            downwardsHandler = onScrolledDownwards,
            topHandler = onTopReached,
            middleHandler = onMiddleReached,
            bottomHandler = onBottomReached
        ),
        shouldNotifyOnReachingEndsRepeatedly = shouldNotifyOnReachingEndsRepeatedly
    ).also { listener -> addOnScrollListener(listener) }

// Detaches and re-attaches the current adapter.
fun RecyclerView.refreshAdapter() {
    val adapter = adapter
    // Clearing the adapter first detaches it, so setting the saved reference again attaches and
    // binds it afresh.
    this.adapter = null
    this.adapter = adapter
}

fun RecyclerView.hideScrollBars() {
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
}
