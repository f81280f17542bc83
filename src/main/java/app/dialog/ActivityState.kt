package app.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/**
 * Whether the device is online, for the connection banner on top of each screen: true while a
 * network with internet access is up (the banner hides), false while none is (it shows).
 */
class ActivityState(context: Context) : LiveData<Boolean>() {

    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)

        override fun onLost(network: Network) = postValue(isOnline())
    }

    override fun onActive() {
        value = isOnline()
        connectivity.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivity.unregisterNetworkCallback(callback)
    }

    private fun isOnline(): Boolean {
        val network = connectivity.activeNetwork ?: return false
        return connectivity.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
