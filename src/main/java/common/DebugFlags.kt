package common

import android.content.pm.ApplicationInfo
import com.garratro.billet.clientv2.App

/** Debug-only behaviour (extra toasts) is on only in a debuggable build. */
object DebugFlags {
    val isDebug: Boolean
        get() = (App.appContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
