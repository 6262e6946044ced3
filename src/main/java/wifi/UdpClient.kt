/*
 * Registers a Wi-Fi network callback in init and keeps it until close(). The radio's enabled state
 * is reported synchronously during construction, before any network event arrives.
 */
package wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.Utils

/**
 * Follows the phone's Wi-Fi from construction on and tells the listener: radio state at once,
 * then every Wi-Fi network gained (with its SSID) or lost.
 */
class UdpClient(private val listener: WifiListener?) {
    private val context: Context = Utils.getApp()
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            listener?.onAvailableChanged(true)
            // The SSID is read from the current connection, not from the given network. Quoted
            // names such as "\"Home\"" become Home, and a null connectionInfo gives an empty
            // string.
            listener?.onConnected(wifiManager.connectionInfo?.ssid.orEmpty().removeSurrounding("\""))
        }

        override fun onLost(network: Network) {
            listener?.onAvailableChanged(false)
            listener?.onDisconnected()
        }
    }

    init {
        // This report comes before registration, so the listener always receives onStateChanged
        // first.
        listener?.onStateChanged(wifiManager.isWifiEnabled)
        connectivity.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), callback
        )
    }

    /**
     * Until this runs, network events keep reaching the listener.
     */
    fun close() {
        connectivity.unregisterNetworkCallback(callback)
    }
}
