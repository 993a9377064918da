/*
 * Reads and toggles two Window layout flags, dim-behind and keep-screen-on. Each flag is changed
 * through addFlags or clearFlags, so other flags stay untouched.
 */
package app.ext

import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

/**
 * Masks out one flag bit. Flags holding that bit plus any others still compare equal to
 * FLAG_DIM_BEHIND and yield true.
 */
val Window.isDimBehind get() = (attributes.flags and FLAG_DIM_BEHIND) == FLAG_DIM_BEHIND

fun Window.addKeepScreenOn() = addFlags(FLAG_KEEP_SCREEN_ON)

fun Window.clearKeepScreenOn() = clearFlags(FLAG_KEEP_SCREEN_ON)

fun Window.setDimBehind(value: Boolean) {
  if (value) {
    addFlags(FLAG_DIM_BEHIND)
  } else {
    clearFlags(FLAG_DIM_BEHIND)
  }
}

fun Window.setKeepScreenOn(isScreenAlwaysAwake: Boolean) {
  // Routes through the add and clear helpers, so a Boolean setting maps onto the same two flag
  // calls.
  if (isScreenAlwaysAwake) addKeepScreenOn() else clearKeepScreenOn()
}
