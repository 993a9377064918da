/*
 * Contract for erasing all locally stored app data in a single call.
 */
package app.storage

interface DatabaseManager {
    fun clearAllData()
}
