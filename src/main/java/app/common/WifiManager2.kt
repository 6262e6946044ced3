/*
 * Keeps one process-wide callback on the system's default network and passes its changes to the
 * registered listeners. getInstance builds the object once, and building it registers the
 * callback. addListener puts screens into a weak set, and each event copies that set under its
 * lock before calling the listeners.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.Collections
import java.util.WeakHashMap

/**
 * Tells listeners what the phone's default network is whenever it changes: NONE, WIFI or
 * MOBILE (any other transport). Listeners are held weakly, so a closed screen drops out.
 */
class WifiManager2 private constructor(context: Context) {
    interface WifiLinkState {
        fun onNetStatusChanged(connected: Int)
    }

    /**
     * A listener with no other strong reference drops out at garbage collection, so the caller
     * must keep it referenced. Adding the same listener twice keeps one entry.
     */
    private val listeners: MutableSet<WifiLinkState> = Collections.newSetFromMap(WeakHashMap())

    init {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // This can fire several times for one network, so a listener may get the same state
            // repeatedly.
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
                notify(if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) WIFI else MOBILE)

            override fun onLost(network: Network) = notify(NONE)
        })
    }

    fun addListener(listener: WifiLinkState) {
        synchronized(listeners) { listeners.add(listener) }
    }

    private fun notify(state: Int) {
        // The snapshot lets a listener add another listener during the call without changing the
        // set while it is being iterated, and the listener calls run outside the lock.
        synchronized(listeners) { listeners.toList() }.forEach { it.onNetStatusChanged(state) }
    }

    companion object {
        const val NONE = 0
        const val WIFI = 1
        const val MOBILE = 2

        @Volatile
        private var instance: WifiManager2? = null

        @JvmStatic
        fun getInstance(context: Context): WifiManager2 =
            instance ?: synchronized(this) { instance ?: WifiManager2(context.applicationContext).also { instance = it } }
    }
}
