/*
 * Wraps up to three lambdas in a PagerView.OnPageChangeCallback, registers it on the pager and
 * returns that same instance, so the caller holds a reference to it.
 */
package app.ui.ext

import app.ui.pager.PagerView
import app.ui.pager.PagerView.OnPageChangeCallback

inline fun PagerView.addPageChangeListener(
    noinline onPageSelected: (Int) -> Unit = {},
    noinline onPageScrollStateChanged: (Int) -> Unit = {},
    noinline onPageScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> }
): OnPageChangeCallback {
    // Every default lambda does nothing, so callers pass only the events they care about; each
    // override forwards its arguments unchanged.
    val listener = object : OnPageChangeCallback {
        override fun onPageScrollStateChanged(state: Int) = onPageScrollStateChanged.invoke(state)
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        override fun onPageSelected(position: Int) = onPageSelected.invoke(position)
    }

    addOnPageChangeCallback(listener)
    return listener
}
