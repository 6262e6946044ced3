package device

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import kotlin.concurrent.thread

/**
 * The device camera over UDP while the phone is on the device's access point. Commands go to
 * the device as decimal text (215 start the stream, 216 ask for it again); every datagram back is
 * one JPEG frame. The device's address is set by the system properties myai.camera.host and
 * myai.camera.port.
 */
class CameraManager {
    interface CameraCallback {
        /** On the receiving thread. */
        fun onFrame(imageData: ByteArray)

        /** On the main thread: true once the socket is open, false when it fails. */
        fun onConnectStateChanged(isConnected: Boolean)
    }

    private val host = System.getProperty("myai.camera.host", "127.0.0.1")!!
    private val port = Integer.getInteger("myai.camera.port", 8080)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val sender = Executors.newSingleThreadExecutor()
    private var callback: CameraCallback? = null

    @Volatile
    private var socket: DatagramSocket? = null

    @Volatile
    private var receiving = false

    @Volatile
    private var lastFrame: ByteArray? = null

    @Volatile
    private var command = 215

    fun setCallback(callback: CameraCallback?) {
        this.callback = callback
    }

    fun isOpened(): Boolean = socket?.isClosed == false

    /** Opens the socket and receives frames on a thread of its own until close. */
    @Synchronized
    fun open() {
        if (isOpened()) return
        socket = DatagramSocket().apply { soTimeout = 1000 }
        notifyState(true)
        setReceiving(true)
        thread(name = "camera-udp") { receive() }
    }

    fun setReceiving(receiving: Boolean) {
        this.receiving = receiving
    }

    /** Blocks, handing each datagram to onFrame, while receiving is on and the socket open. */
    fun receive() {
        val s = socket ?: return
        val buffer = ByteArray(MAX_FRAME)
        while (receiving && !s.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                s.receive(packet)
            } catch (e: SocketTimeoutException) {
                continue
            } catch (e: IOException) {
                if (!s.isClosed) notifyState(false)
                break
            }
            val frame = buffer.copyOf(packet.length)
            lastFrame = frame
            callback?.onFrame(frame)
        }
    }

    fun sendCommand(command: Int) {
        this.command = command
        send()
    }

    /** Sends the last command again, off the calling thread. */
    fun send() {
        val s = socket ?: return
        val data = command.toString().toByteArray()
        sender.execute {
            try {
                s.send(DatagramPacket(data, data.size, InetAddress.getByName(host), port))
            } catch (e: IOException) {
                LogUtils.e("camera command $command: ${e.message}")
            }
        }
    }

    /** A copy of the latest frame, or null before the first one. */
    fun takeFrame(): ByteArray? = lastFrame?.copyOf()

    @Synchronized
    fun close() {
        receiving = false
        socket?.close()
        socket = null
    }

    fun disconnect() {
        close()
        lastFrame = null
    }

    private fun notifyState(connected: Boolean) {
        mainHandler.post { callback?.onConnectStateChanged(connected) }
    }

    companion object {
        private const val MAX_FRAME = 65507
    }
}
