/*
 * Provides ViewPager2 helpers: the inner RecyclerView, taken as the first child when that child is
 * a RecyclerView and otherwise null, and a page-change callback built from lambdas.
 */
package app.ui.ext

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The inner [RecyclerView] of this [ViewPager2] or `null`.
 */
val ViewPager2.recyclerView: RecyclerView?
    get() = children.firstOrNull() as? RecyclerView

/**
 * Adds a [ViewPager2.OnPageChangeCallback] to this [ViewPager2].
 */
inline fun ViewPager2.addPageChangeListener(
    noinline onPageSelected: (Int) -> Unit = {},
    noinline onPageScrollStateChanged: (Int) -> Unit = {},
    noinline onPageScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> }
): ViewPager2.OnPageChangeCallback {
    // ViewPager2.OnPageChangeCallback is an abstract class, so the object calls its constructor,
    // and each override passes its arguments straight to the matching lambda.
    val listener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) = onPageScrollStateChanged.invoke(state)
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        override fun onPageSelected(position: Int) = onPageSelected.invoke(position)
    }

    registerOnPageChangeCallback(listener)
    // The registered instance is returned so it can later be passed to
    // unregisterOnPageChangeCallback.
    return listener
}
