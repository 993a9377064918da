package sdk

import android.os.Build

/** Which platform APIs the running device offers, by SDK level. */
object SdkFlags {
    /** FileObserver(File, Int) exists from Q on. */
    val useFileConstructor: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** TaskDescription(String, Int, Int) exists from P on. */
    val useNewTaskDescription: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** Reflection on hidden platform members is blocked from P on. */
    val blocksPrivateApi: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** TypedArray.getFont exists from O on. */
    val supportsFontResources: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** Configuration.getLocales exists from N on. */
    val hasLocaleList: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    val isAtLeastM: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** AlarmManager.setExactAndAllowWhileIdle exists from M on. */
    val canSetExactAndAllowWhileIdle: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** AlarmManager.setExact exists from KitKat on. */
    val canSetExact: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
}
