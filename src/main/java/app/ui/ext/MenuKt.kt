/*
 * Adds a menu item and sets its icon in one call, with group and order defaulting to Menu.NONE.
 */
package app.ui.ext

import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem

fun Menu.addMenuItem(id: Int, title: CharSequence, icon: Drawable, groupId: Int = Menu.NONE, order: Int = Menu.NONE): MenuItem =
        add(groupId, id, order, title).apply {
            this.icon = icon
        }
