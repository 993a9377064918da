/*
 * Stores Int values under Int keys; get returns a plain Int, so a key with no stored value must
 * map to a default chosen by the implementation.
 */
package app.api

interface IntStore {

    fun get(key: Int): Int

    fun put(key: Int, value: Int)

    fun reset()
}
