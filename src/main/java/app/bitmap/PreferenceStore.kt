/*
 * Stores int values under int keys in a private SharedPreferences file, turning each key into a
 * string name. Missing keys read as 0, and reset empties the whole file.
 */
package app.bitmap

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.api.FileCache
import app.api.IntStore

/**
 * Int values backed by SharedPreferences.
 */
class PreferenceStore(context: Context, filename: String, val logger: FileCache) : IntStore {
    private val preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
        logger.readFile("----- ${PreferenceStore::class.simpleName} INIT")
    }

    override fun put(key: Int, value: Int) {
        preferences.edit {
            putInt(toKey(key), value)
        }
    }

    /**
     * A minus sign becomes m, so key -5 is stored as "m5" and key 5 as "5".
     */
    private fun toKey(key: Int) = key.toString().replace("-", "m")

    override fun get(key: Int): Int = preferences.getInt(toKey(key), 0)

    override fun reset() {
        preferences.edit {
            clear()
        }
    }
}
