/*
 * Hides a view so it stops taking layout space, unlike INVISIBLE.
 */
package common

import android.view.View

fun View.hide() {
    visibility = View.GONE
}
