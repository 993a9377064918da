/*
 * Schedules a one-shot RTC_WAKEUP alarm, so triggerAtMillis is wall-clock time and the device
 * wakes when it fires. It uses the most exact call that SdkFlags allows.
 */
package app.ext

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlarmManager.RTC_WAKEUP
import android.app.PendingIntent
import sdk.SdkFlags

@SuppressLint("NewApi")
fun AlarmManager.setExact(
  triggerAtMillis: Long,
  pendingIntent: PendingIntent
) {
  when {
    // First choice: an exact alarm that also fires while the device is idle.
    SdkFlags.canSetExactAndAllowWhileIdle -> {
      setExactAndAllowWhileIdle(
        RTC_WAKEUP,
        triggerAtMillis,
        pendingIntent
      )
    }
    SdkFlags.canSetExact && !SdkFlags.canSetExactAndAllowWhileIdle -> {
      setExact(RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }
    else -> set(RTC_WAKEUP, triggerAtMillis, pendingIntent)
  }
}
