/*
 * Reports the device as connected when the currently active network advertises internet
 * capability. It looks this up fresh from ConnectivityManager on every call.
 */
package app.bitmap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.api.NetworkState

class AndroidConnectivity(private val context: Context) : NetworkState {
    private fun hasInternetCapability(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // No active network gives null capabilities, which is not equal to true, so the device
        // reads as disconnected.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override fun isConnected(): Boolean {
        return hasInternetCapability()
    }
}
