package app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.graphics.BitmapFactory
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import sdk.SdkFlags

@get:ColorInt
val Activity.getNavigationBarColor2: Int get() = window.navigationBarColor

@get:ColorInt
val Activity.getStatusBarColor2: Int get() = window.statusBarColor

fun Activity.enableKeepScreenOn() = window.addKeepScreenOn()

fun Activity.disableKeepScreenOn() = window.clearKeepScreenOn()

fun Activity.setNavigationBarColor2(@ColorInt value: Int) {
  window.navigationBarColor = value
}

fun Activity.setKeepScreenOn(isScreenAlwaysAwake: Boolean) = window.setKeepScreenOn(isScreenAlwaysAwake)

fun Activity.setSoftInputMode2(mode: Int) {
  window.setSoftInputMode(mode)
}

fun Activity.setStatusBarColor2(@ColorInt value: Int) {
  window.statusBarColor = value
}

/**
 * NewApi is suppressed because API availability is chosen through SdkFlags, not a direct SDK_INT
 * check lint can see.
 */
@SuppressLint("NewApi")
fun Activity.applyTaskDescription(
  label: String,
  @DrawableRes iconId: Int,
  @ColorInt primaryColor: Int
) {
  // The flag picks which TaskDescription builder runs; the fallback decodes the icon resource into
  // a Bitmap on the calling thread.
  setTaskDescription(
    if (SdkFlags.useNewTaskDescription) {
      AmountSign.createTaskDescription(label, iconId, primaryColor)
    } else {
      ActivityManager.TaskDescription(
        label,
        BitmapFactory.decodeResource(resources, iconId),
        primaryColor
      )
    }
  )
}
