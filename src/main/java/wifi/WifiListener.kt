package wifi

/** Wi-Fi changes reported by UdpClient. */
interface WifiListener {
    fun onStateChanged(enabled: Boolean)
    fun onAvailableChanged(available: Boolean)
    fun onConnected(ssid: String)
    fun onDisconnected()
}
