package host

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import ble.BleDevice
import client.BleClient
import com.draranix.myai.app.ble.BleManager
import devicestandin.DeviceCamera
import devicestandin.HairDevice
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/**
 * The host's part of the device stand-in (devicestandin.HairDevice): the phone as a user has set it
 * up (the app's runtime permissions allowed, Bluetooth and location on) and the device powered on near
 * it, on Robolectric's Bluetooth shadows: it shows up in scans under its name and MAC, takes GATT
 * connections with the service and write / notify characteristics MyApp names, and answers each frame
 * written with notifications, [LATENCY_MS] later, as a device over the air would; its camera answers on UDP
 * (127.0.0.1) and, in camera mode, the phone can join its access point (ShadowConnectivity). Set up by Phone.launch.
 */
object NearbyDevice {
    val SERVICE: UUID = UUID.fromString("07AF27A5-9C22-11EA-9AFE-02FCDC4E7412")
    val WRITE: UUID = UUID.fromString("07AF27A7-9C22-11EA-9AFE-02FCDC4E7412")
    val NOTIFY: UUID = UUID.fromString("07AF27A9-9C22-11EA-9AFE-02FCDC4E7412")
    private val CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private const val LATENCY_MS = 40L
    /** Time a firmware upgrade step (HairDevice.UPGRADE_STEP percent) takes. */
    private const val UPGRADE_STEP_MS = 1000L

    /** The device near the phone of this run (null with -Dmyai.device.on=false: none in range). */
    var device: HairDevice? = null
        private set
    /** More devices near the phone, as the first but under their own name and MAC (-Dmyai.device.others=NAME|MAC,...). */
    var others: List<HairDevice> = emptyList()
        private set
    private var app: Application? = null
    /** The device's camera on UDP (devicestandin.DeviceCamera), streaming in camera mode. */
    var camera: DeviceCamera? = null
        private set

    /** Once per application (a relaunch finds the same device, in the state it was left). */
    fun setUp(app: Application) {
        if (this.app === app) return
        this.app = app
        val pm = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*(pm.requestedPermissions ?: emptyArray()), Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(System.getProperty("bluetooth.on", "true").toBoolean()) // -Dbluetooth.on=false: the user has it off
        device = if (System.getProperty("myai.device.on", "true").toBoolean()) HairDevice.fromSettings() else null
        others = System.getProperty("myai.device.others", "").split(',').filter { it.isNotBlank() }
            .map { HairDevice.fromSettings(it.substringBefore('|').trim(), it.substringAfter('|').trim()) }
        // its camera, on this machine (port myai.device.cameraPort, default any free one): the app's CameraManager is pointed at it
        camera?.close()
        camera = device?.let { d -> DeviceCamera(d, Integer.getInteger("myai.device.cameraPort", 0)).also { System.setProperty("myai.camera.port", "${it.port()}") } }
        (listOfNotNull(device) + others).forEach { it.link = Radio(null, null); place(adapter, it) }
    }

    /** A powered-on device within the phone's reach. */
    private fun place(adapter: android.bluetooth.BluetoothAdapter, d: HairDevice) {
        val bt = adapter.getRemoteDevice(d.mac)
        shadowOf(bt).setName(d.name)
        shadowOf(bt).setGattConnectionInterceptor { gatt -> link(gatt, d) }
        val name = d.name.toByteArray()
        val advert = byteArrayOf(2, 1, 6, (name.size + 1).toByte(), 9) + name
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(bt, ScanRecord.parseFromBytes(advert), -55, 0))
    }

    /** A new GATT connection from the app: the device's service, then connected. */
    private fun link(gatt: BluetoothGatt, d: HairDevice) {
        val shadow: ShadowBluetoothGatt = shadowOf(gatt)
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(WRITE, PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val notify = BluetoothGattCharacteristic(NOTIFY, PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        val air = Air(shadow.gattCallback, d, notify)
        shadow.gattCallback = air
        d.link = Radio(air, gatt)
        Handler(Looper.getMainLooper()).postDelayed({ if (!shadow.isClosed) shadow.notifyConnection(d.mac) }, LATENCY_MS)
    }

    /** Between the app's GATT callback and the device: every event comes later, as over the air; written frames get answers. */
    private class Air(val app: BluetoothGattCallback, val d: HairDevice, val notify: BluetoothGattCharacteristic) : BluetoothGattCallback() {
        private val main = Handler(Looper.getMainLooper())
        private var notifying = false

        private fun later(run: () -> Unit) { main.post(run) }

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = later { app.onConnectionStateChange(g, status, newState) }
        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = later { app.onMtuChanged(g, mtu, status) }
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = later { app.onServicesDiscovered(g, status) }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            notifying = !(descriptor.value contentEquals BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
            later { app.onDescriptorWrite(g, descriptor, status) }
        }

        /** A frame the device sends on its own. */
        fun push(g: BluetoothGatt, frame: ByteArray) = main.postDelayed({
            if (notifying) { notify.value = frame; app.onCharacteristicChanged(g, notify, frame) }
        }, LATENCY_MS)

        override fun onCharacteristicWrite(g: BluetoothGatt, ch: BluetoothGattCharacteristic, status: Int) {
            val frame = ch.value.clone()
            later { app.onCharacteristicWrite(g, ch, status) }
            main.postDelayed({
                if (notifying) d.answer(frame).forEach { send(g, it) }
                if (d.upgradingTo != null && !upgrading) upgradeStep(g)
            }, LATENCY_MS)
        }

        private fun send(g: BluetoothGatt, frame: ByteArray) {
            notify.value = frame
            app.onCharacteristicChanged(g, notify, frame)
        }

        /** The device upgrading itself reports its progress, then its new version, unasked. */
        private var upgrading = false

        private fun upgradeStep(g: BluetoothGatt) {
            upgrading = true
            main.postDelayed({
                d.upgradeStep().forEach { if (notifying) send(g, it) }
                if (d.upgradingTo != null) upgradeStep(g) else upgrading = false
            }, UPGRADE_STEP_MS)
        }
    }

    /** The device's own frames go over the connection, if one is open; its timer runs on the phone's clock (the main looper's). */
    private class Radio(val air: Air?, val gatt: BluetoothGatt?) : HairDevice.Link {
        override fun send(frame: ByteArray) { if (air != null && !shadowOf(gatt).isClosed) air.push(gatt!!, frame) }
        override fun after(ms: Long, r: Runnable) { Handler(Looper.getMainLooper()).postDelayed(r, ms) }
        override fun millis() = SystemClock.uptimeMillis()
    }
}

/**
 * A device test as a fresh process would run it: no BleManager or BLE connections left from an earlier
 * test, crashes on the main thread fail it; the device's settings (`myai.device.*`) are cleared after it.
 */
class FreshDevice : ExternalResource() {
    override fun before() {
        BleManager.instance = null
        ReflectionHelpers.getField<MutableMap<*, *>>(BleClient.getInstance<BleDevice>(), "connections").clear()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
    }

    override fun after() = System.getProperties().stringPropertyNames().filter { it.startsWith("myai.device.") }.forEach { System.clearProperty(it) }
}
