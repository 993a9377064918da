/*
 * Answers synchronously whether a network connection is available.
 */
package app.api

interface NetworkState {
    fun isConnected(): Boolean
}
