/*
 * Packed ARGB ints parsed once from hex strings through Color.parseColor.
 */
package trips

import android.graphics.Color

object NewsColors {
    val greenColor = Color.parseColor("#22CE22")
    val lightGreenColor = Color.parseColor("#6AF66A") // #6af66a
    val redColor = Color.parseColor("#C00000")
    val lightRedColor = Color.parseColor("#F28080")
}
