/*
 * Supplies a count through a suspending call whose result is nullable, so callers must handle
 * null.
 */
package app.api

interface CountSource {
    suspend fun getCount(): Int?
}
