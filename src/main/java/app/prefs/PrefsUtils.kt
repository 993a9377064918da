/*
 * Writes one boolean preference with an asynchronous apply edit.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

fun setBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
    prefs.edit { putBoolean(key, value) }
}
