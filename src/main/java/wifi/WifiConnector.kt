package wifi

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

/**
 * Joins the phone to the device's open access point so the camera's UDP traffic goes over it,
 * and gives the phone back to its usual network afterwards. From Android 10 on this is a
 * network request with a specifier (the system asks the user once); before, a saved network.
 */
@SuppressLint("MissingPermission")
class WifiConnector private constructor(context: Context) {
    interface ConnectListener {
        fun onConnected()
        fun onFailed()
    }

    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivity =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var connectListener: ConnectListener? = null
    private var apCallback: ConnectivityManager.NetworkCallback? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** Joining needs Wi-Fi switched on; otherwise the user has to do it by hand. */
    fun canAutoConnect(): Boolean = wifiManager.isWifiEnabled

    fun setConnectListener(listener: ConnectListener?) {
        connectListener = listener
    }

    fun connect(ssid: String) {
        release()
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            request.setNetworkSpecifier(WifiNetworkSpecifier.Builder().setSsid(ssid).build())
        } else {
            @Suppress("DEPRECATION")
            val id = wifiManager.addNetwork(WifiConfiguration().apply {
                SSID = "\"" + ssid + "\""
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            })
            @Suppress("DEPRECATION")
            if (id == -1 || !wifiManager.enableNetwork(id, true)) {
                connectListener?.onFailed()
                return
            }
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            private var joined: Network? = null

            override fun onAvailable(network: Network) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    @Suppress("DEPRECATION")
                    val current = wifiManager.connectionInfo?.ssid
                    if (current != "\"" + ssid + "\"") return
                }
                joined = network
                connectivity.bindProcessToNetwork(network)
                connectListener?.onConnected()
            }

            override fun onUnavailable() {
                connectListener?.onFailed()
            }

            override fun onLost(network: Network) {
                if (network != joined) return
                joined = null
                connectivity.bindProcessToNetwork(null)
                connectListener?.onFailed()
            }
        }
        apCallback = callback
        connectivity.requestNetwork(request.build(), callback)
    }

    /** Leaves the device's access point; before Android 10 the saved network is forgotten too. */
    fun removeNetwork(ssid: String) {
        release()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            wifiManager.configuredNetworks?.filter { it.SSID == "\"" + ssid + "\"" }
                ?.forEach { wifiManager.removeNetwork(it.networkId) }
        }
    }

    /**
     * Leaves the device's access point and runs onAvailable each time the phone's default network
     * is (again) usable, e.g. to upload once the device has left camera mode.
     */
    fun setNetworkCallback(onAvailable: () -> Unit) {
        release()
        networkCallback?.let { connectivity.unregisterNetworkCallback(it) }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onAvailable()
        }
        networkCallback = callback
        connectivity.registerDefaultNetworkCallback(callback)
    }

    private fun release() {
        connectivity.bindProcessToNetwork(null)
        apCallback?.let { connectivity.unregisterNetworkCallback(it) }
        apCallback = null
    }

    companion object {
        @Volatile
        private var instance: WifiConnector? = null

        @JvmStatic
        fun getInstance(context: Context): WifiConnector =
            instance ?: synchronized(this) { instance ?: WifiConnector(context).also { instance = it } }
    }
}
