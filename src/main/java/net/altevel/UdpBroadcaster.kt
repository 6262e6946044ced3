/*
 * Binds a Netty UDP channel with broadcast enabled on a local port, sends byte payloads to a fixed
 * broadcast address and remote port, and hands each incoming datagram to onReceived through
 * ReceiveHandler. Binding happens during construction. A successful bind sets bound and calls
 * onSuccess. Any exception, including a failed bind rethrown by sync, calls onFailure and shuts
 * the event loop group down. The companion turns IPv4 addresses into dotted strings ending in
 * .255.
 */
package net.altevel

import android.util.Log
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.DatagramPacket
import io.netty.channel.socket.nio.NioDatagramChannel
import java.net.InetSocketAddress

/**
 * UDP 广播管理工具类
 *
 * [remotePort] 远端端口
 * [localPort] 本地端口
 * [broadcastIp] 广播地址
 */
class UdpBroadcaster(
        private val broadcastIp: String,
        private val remotePort: Int,
        private val localPort: Int,
        private val onSuccess: (UdpBroadcaster) -> Unit,
        private val onFailure: () -> Unit,
        private val onReceived: (ByteArray, String, Int) -> Unit
) {

    companion object IpHelper {

        /**
         * 本地 IP 转化为广播地址
         */
        fun ipToBroadcastAddress(ip: Int): String {
            return (ip and 0xFF).toString() + "." + (ip shr 8 and 0xFF) + "." + (
                    ip shr 16 and 0xFF) + ".255"

        }


        /**
         * 本地字符串 IP 转化为广播地址
         */
        fun ipStringToBroadcastAddress(ipStr: String): String {
            return ipToBroadcastAddress(Integer.reverseBytes(ipStringToInt(ipStr)))
        }

        /**
         * 字符串 IP 转化为整数
         */
        fun ipStringToInt(ip: String): Int {
            val ares = ip.split(".")
            // Anything other than four dot-separated parts returns -1, and a non-numeric part
            // makes toInt throw.
            if (ares.size != 4) {
                return -1
            }
            var r = 0
            ares.forEach { r = r shl 8 or it.toInt() }
            return r
        }


        const val TAG = "NettyUDP"
    }

    /**
     * Held per instance, so each broadcaster keeps its own group and channel.
     */
    private var eventLoopGroup: NioEventLoopGroup? = null

    private var channel: NioDatagramChannel? = null

    /**
     * Set true only by the bind listener and cleared by stop; stop does nothing while it is false.
     */
    private var bound = false




    init {
        try {
            eventLoopGroup = NioEventLoopGroup()
            val bootstrap = Bootstrap()
            bootstrap.group(eventLoopGroup)
                    .channel(NioDatagramChannel::class.java)
                    .option(ChannelOption.SO_BROADCAST, true)
                    .handler(
                            object : ChannelInitializer<NioDatagramChannel>() {
                                override fun initChannel(ch: NioDatagramChannel?) {
                                    ch?.pipeline()?.addLast(ReceiveHandler(this@UdpBroadcaster))
                                }
                            })
            channel = bootstrap.bind(localPort)
                    .addListener { if (it.isSuccess) {
                        Log.e(TAG, "doBroadcast: 绑定成功")
                        bound = true
                        onSuccess(this)
                    } else {
                        Log.e(TAG, "doBroadcast: 绑定失败")
                    }
                    }
                    .sync()
                    .channel() as NioDatagramChannel
            // Waits until the channel closes, so the constructor returns only after that.
            channel?.closeFuture()?.await()
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure()
            eventLoopGroup?.shutdownGracefully()
        }
    }


    /**
     * 停止广播
     */
    fun stop() {
        if (isBound()) {
            channel?.close()
            eventLoopGroup?.shutdownGracefully()
            channel = null
            bound = false
        }
    }

    /**
     * 发送广播数据
     */
    fun send(data: ByteArray) {
        // Copies data into a new buffer, and does nothing before the channel is set or after stop
        // clears it.
        channel?.writeAndFlush(
                DatagramPacket(Unpooled.copiedBuffer(data), InetSocketAddress(broadcastIp, remotePort)))
    }

    /**
     * 是否绑定完毕
     */
    fun isBound(): Boolean {
        return bound
    }

    /**
     * 获取本机局域网内 IP
     */
    fun getLocalAddress(): InetSocketAddress? {
        return if (isBound()) {
            channel?.localAddress()
        } else null
    }

    class ReceiveHandler(private val broadcaster: UdpBroadcaster) : SimpleChannelInboundHandler<DatagramPacket>() {

        override fun messageReceived(ctx: ChannelHandlerContext?, msg: DatagramPacket?) {
            msg?.let {
                val address = it.sender()
                // Only the sender's host is passed on; onReceived gets the configured remotePort,
                // while the sender's port appears only in the log.
                val hostAddress = address.address.hostAddress!!
                Log.e(TAG, "messageReceived:$hostAddress:${address.port} 发来的消息接收成功")
                val data = it.content()
                val bytes = ByteArray(data.readableBytes())
                data.readBytes(bytes)
                broadcaster.onReceived(
                        bytes, hostAddress, broadcaster.remotePort)
            }
        }
    }

}
