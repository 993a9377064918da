/*
 * Lays out a value picker's items in a linear list along one axis. After each scroll step and
 * layout pass, it reapplies an item effect to every attached child. When scrolling becomes idle,
 * it finds the child whose middle is nearest the layout's middle and passes that child to the
 * callback set with E3. Smooth scrolls to a position go through PositionSmoothScroller rather than
 * the base class.
 */
package com.torvefen.valuepicker.layoutmanager

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import oy.PositionSmoothScroller
import py.Orientation
import py.toLayoutOrientation
import ty.ValueItemEffect
import kotlin.math.abs

internal class ValuePickerLayoutManager(
    private val recyclerView: RecyclerView,
    private val orientation: Orientation,
    private val valueItemEffect: ValueItemEffect
) : LinearLayoutManager(
    recyclerView.context,
    orientation.toLayoutOrientation(),
    /* reverseLayout= */ false
) {

    // Middle of the layout along the orientation axis.
    fun A3(): Int = B3() / 2

    // Size of the layout along the orientation axis.
    fun B3(): Int = when (orientation) {
        Orientation.HORIZONTAL -> width
        Orientation.VERTICAL -> height
    }

    // Receives the child nearest to the middle once scrolling stops.
    private var R: ((View) -> Unit)? = null

    fun C3(): ((View) -> Unit)? = R

    fun E3(function: ((View) -> Unit)?) {
        R = function
    }

    // Finds the child closest to the middle when the scroll becomes idle.
    fun D3(scrollState: Int) {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return

        var centerItem: View? = null
        val centerOffset = A3()
        // Starting at the full layout size means a child is picked only if its middle lies closer
        // than that. With no children, or a size of zero, the callback is not called.
        var minDistance = B3()

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val distanceToCenter = child.z3() - centerOffset
            val absoluteDistanceToCenter = abs(distanceToCenter)

            // The strict comparison keeps the first child in index order on a tie. Example: a
            // width of 300 gives a middle of 150, and a child at left 120 with width 60 has its
            // middle at 150, a distance of 0.
            val isCloserThanCurrent = (absoluteDistanceToCenter < minDistance)

            if (isCloserThanCurrent) {
                minDistance = absoluteDistanceToCenter
                centerItem = child
            }
        }

        centerItem?.let { R?.invoke(it) }
    }

    // Middle of the child along the orientation axis.
    fun View.z3(): Int {
        val childSize: Int
        val childOffset: Int

        when (orientation) {
            Orientation.HORIZONTAL -> {
                childSize = width / 2
                childOffset = left
            }
            Orientation.VERTICAL -> {
                childSize = height / 2
                childOffset = top
            }
        }

        return childSize + childOffset
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val result = super.scrollHorizontallyBy(dx, recycler, state)

        // Effects are reapplied after the base class has moved the children, so they match the new
        // positions.
        x3()

        return result
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val result = super.scrollVerticallyBy(dy, recycler, state)

        x3()

        return result
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        recyclerView.y3(position)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        x3()
    }

    // Applies the item effect to every attached child.
    fun x3() {
        for (i in 0 until childCount) {
            val childView = getChildAt(i) ?: continue
            valueItemEffect.a(childView, recyclerView, orientation)
        }
    }

    // Starts a smooth scroll to the given adapter position.
    fun RecyclerView.y3(position: Int) {
        val smoothScroller = PositionSmoothScroller(context)
            .apply { setTargetPosition(position) }

        // startSmoothScroll resolves to this layout manager's method, because RecyclerView has
        // none of that name. The receiver only supplies the context.
        startSmoothScroll(smoothScroller)
    }

    override fun onScrollStateChanged(state: Int) {
        D3(state)
    }
}
