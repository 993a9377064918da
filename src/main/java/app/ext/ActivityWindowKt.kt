/*
 * Wraps Activity window settings in extension members: bar colours, keep-screen-on, soft input
 * mode, system bar visibility and the recents task description. Keep-screen-on calls go through
 * the Window extensions in WindowKt, which add or clear FLAG_KEEP_SCREEN_ON. The task description
 * takes one of two constructor forms, chosen by SdkFlags.
 */
package app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.graphics.BitmapFactory
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import sdk.SdkFlags

@get:ColorInt
@setparam:ColorInt
var Activity.navigationBarColor2: Int
  get() = window.navigationBarColor
  set(value) {
    // Reads and writes go straight to the window, so the getter reports whatever colour the window
    // holds now, including one set elsewhere.
    window.navigationBarColor = value
  }

@get:ColorInt
@setparam:ColorInt
var Activity.statusBarColor2: Int
  get() = window.statusBarColor
  set(value) {
    window.statusBarColor = value
  }

/**
 * Sets a window flag, so the screen stays on only while this activity's window is visible.
 */
fun Activity.enableKeepScreenOn() = window.addKeepScreenOn()

fun Activity.disableKeepScreenOn() = window.clearKeepScreenOn()

fun Activity.setKeepScreenOn(isScreenAlwaysAwake: Boolean) = window.setKeepScreenOn(isScreenAlwaysAwake)

fun Activity.setSoftInputMode2(mode: Int) {
  window.setSoftInputMode(mode)
}

/**
 * Hides the status and navigation bars; a swipe from the edge shows them for a while.
 */
fun Activity.hideSystemUi() {
  // A new controller is made on each call; no controller state is kept between hideSystemUi and
  // showSystemUi.
  WindowInsetsControllerCompat(window, window.decorView).apply {
    // Set before hiding so that, once hidden, the bars come back only transiently on a swipe.
    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    hide(WindowInsetsCompat.Type.systemBars())
  }
}

fun Activity.showSystemUi() {
  WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

@SuppressLint("NewApi")
fun Activity.applyTaskDescription(
  label: String,
  @DrawableRes iconId: Int,
  @ColorInt primaryColor: Int
) {
  // With SdkFlags.useNewTaskDescription set, the icon is passed as a resource id; otherwise it is
  // decoded into a Bitmap on each call.
  setTaskDescription(
    if (SdkFlags.useNewTaskDescription) {
      ActivityManager.TaskDescription(label, iconId, primaryColor)
    } else {
      ActivityManager.TaskDescription(
        label,
        BitmapFactory.decodeResource(resources, iconId),
        primaryColor
      )
    }
  )
}
