package host

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetwork

/**
 * The phone's networks, on Robolectric's ConnectivityManager shadow, as Android handles them: a request for
 * a Wi-Fi network by SSID (WifiConnector) is met, [JOIN_MS] later, when the device near the phone has its
 * own access point up under that SSID (camera mode); a default-network callback hears at once of the
 * network the phone is on. Registered in robolectric.properties.
 */
@Implements(ConnectivityManager::class)
class ShadowConnectivity : ShadowConnectivityManager() {
    @Implementation
    override fun requestNetwork(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
        super.requestNetwork(request, callback)
        val d = NearbyDevice.device ?: return
        Handler(Looper.getMainLooper()).postDelayed({
            if (d.cameraMode()) setNetworkCapabilities(DEVICE_AP, NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(WifiNetworkSpecifier.Builder().setSsid(d.name).build()).build())
        }, JOIN_MS)
    }

    @Implementation
    override fun registerDefaultNetworkCallback(callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(callback, handler)
        val n = activeNetwork ?: return
        setNetworkCapabilities(n, getNetworkCapabilities(n) ?: NetworkCapabilities())
    }

    companion object {
        const val JOIN_MS = 1000L
        private val DEVICE_AP = ShadowNetwork.newInstance(1000)
    }
}
