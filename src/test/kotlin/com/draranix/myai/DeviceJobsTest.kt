/*
 * Drives a logged-in member through adding a nearby Bluetooth device, starting from the Care tab.
 * The helpers toScan and toWifiList lead to the scan screen and to the Wi-Fi list, and each test
 * then checks the device's recorded commands and state and the screen the app lands on. Device
 * behaviour is chosen through System properties set before the scan starts, and Phone.serveApi
 * runs once for the class. The tests cover a new device, an activated device with and without
 * Wi-Fi, right and wrong Wi-Fi passwords, Bluetooth switched off and no device in range.
 */
package com.draranix.myai

import android.bluetooth.BluetoothAdapter
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import host.Account
import host.FreshDevice
import host.NearbyDevice
import host.Phone
import host.loggedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Device jobs (23-25 of the jobs survey): add a device over BLE, check and bind it, activate it and set its Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    /**
     * JUnit applies this rule around each test.
     */
    @get:Rule
    val fresh = FreshDevice()

    @Test
    fun addDeviceConnectsAndPointsTheDeviceAtTheCloud() {
        val phone = toScan().tap("connectRL").elapse(2000, until = "SettingWiFiActivity")
        val device = NearbyDevice.device!!
        // Only the first six commands are compared, so they must come in exactly this order, and
        // anything the app sends later is ignored.
        assertEquals(listOf(21, 20, 6, 1, 8, 2), device.commands.take(6))
        // the cloud the start gives (myai.mqtt.*): the API stand-in
        assertEquals(Integer.getInteger("myai.mqtt.port"), device.cloudPort)
        assertEquals("127.0.0.1", device.cloudHost)
        // not activated: on to the Wi-Fi setup
        assertEquals("SettingWiFiActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun activatedDeviceIsBoundAndItsSnShownOnTheCareTab() {
        // These properties are set before toScan, so they are already in place when the device is
        // found.
        System.setProperty("myai.device.activated", "true")
        System.setProperty("myai.device.wifi", "Home-Net|abc12345")
        // This gives the device the same port as the environment's myai.mqtt.port, and the
        // assertion below relies on it: with the ports equal, command 20 must not be sent.
        System.setProperty("myai.device.cloudPort", System.getProperty("myai.mqtt.port"))
        val account = Account.create()
        val phone = toScan(account).tap("connectRL").elapse(2000, until = "DeviceActivateActivity").settle()
        assertFalse("the device's port is the environment's", 20 in NearbyDevice.device!!.commands)
        phone.elapse(1000, until = "MainActivity").elapse(500)
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        assertTrue("the SN card", phone.texts().contains("SNC8478C2A7F01"))
        // The first entry of the member's device list must be the device just connected, with its
        // SN and a lastUseTime above zero.
        val bound = account.call(Account.A + "maneMaxMemberDevice/getManeMaxMemberDeviceMini").getAsJsonArray("data")[0].asJsonObject
        assertEquals("SNC8478C2A7F01", bound["sn"].asString)
        assertTrue(bound["lastUseTime"].asLong > 0)
    }

    @Test
    fun activatedDeviceWithoutWifiGoesToWifiSetup() {
        System.setProperty("myai.device.activated", "true")
        val phone = toScan().tap("connectRL").elapse(2000, until = "DeviceActivateActivity").settle()
        // Waits up to 16 s in 1 s steps. With no Wi-Fi property set, the activated device still
        // has to end on the Wi-Fi setup.
        phone.elapse(16000, step = 1000, until = "SettingWiFiActivity")
        assertEquals("SettingWiFiActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun newDeviceJoinsTheChosenNetworkAndIsActivated() {
        val phone = toWifiList()
        // The wrong-password test sends the same network with only the password's last digit
        // changed. The device ends with wifiStatus 4 and activated here, and with 3 and not
        // activated there.
        phone.tap("Home-Net").type("wifiPwd", "abc12345").tap("startActivation")
        assertEquals("DeviceActivateActivity", phone.activity.javaClass.simpleName)
        phone.elapse(100).settle().elapse(1000)
        val device = NearbyDevice.device!!
        assertEquals(4, device.wifiStatus)
        assertTrue(device.activated)
        assertTrue("the SN card", phone.texts().contains("SNC8478C2A7F01"))
        phone.back()
        assertEquals(phone.activity.getString(R.string.wifi_setting_sc), (phone.find("wifiStateTv") as TextView).text.toString())
        phone.tap("backHome")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        // activated, it is the member's: on the Care tab and in My devices
        assertTrue(phone.find("changeDeviceCl")!!.isShown)
        (phone.find("homeTab") as TabLayout).getTabAt(3)!!.select()
        assertTrue(phone.settle().tap("myDeviceRl").texts().contains("MYAI-7F01"))
    }

    @Test
    fun wrongWifiPasswordShowsTheFailureAndLeadsBackToSetup() {
        val phone = toWifiList()
        phone.tap("Home-Net").type("wifiPwd", "abc12346").tap("startActivation")
        phone.elapse(100).settle().elapse(16000, step = 1000)
        assertEquals(3, NearbyDevice.device!!.wifiStatus)
        assertFalse(NearbyDevice.device!!.activated)
        // A dialog may or may not be open at this point, so Back is pressed only if one is
        // showing; the state text behind it is read afterwards.
        if (phone.dialog != null) phone.back()
        assertEquals(phone.activity.getString(R.string.wifi_setting_fail), (phone.find("wifiStateTv") as TextView).text.toString())
        phone.tap("reconfigureTv")
        assertEquals("SettingWiFiActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun bluetoothOffAsksToTurnItOn() {
        // The property is cleared in finally because a System property outlives the test in the
        // JVM, so a failed assertion must not leave Bluetooth off for later tests.
        System.setProperty("bluetooth.on", "false")
        try {
            val phone = loggedIn(Account.create()).tap("addDeviceFl")
            assertEquals("ScanDeviceActivity", phone.activity.javaClass.simpleName)
            // The scan screen must have asked to be started for a result with Android's standard
            // enable-Bluetooth action.
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(phone.activity).nextStartedActivityForResult?.intent?.action)
        } finally {
            System.clearProperty("bluetooth.on")
        }
    }

    @Test
    fun noDeviceInRangeShowsTheNoDevicePanel() {
        System.setProperty("myai.device.on", "false")
        // 31 s of the phone's clock pass in 1 s steps with no device answering, and the app stays
        // on the scan screen.
        val phone = toScan().elapse(31000, step = 1000)
        assertEquals("ScanDeviceActivity", phone.activity.javaClass.simpleName)
        assertTrue(phone.find("noDeviceLL")!!.isShown)
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}

/** Care tab -> Add device: the scan screen, its power-on tip closed. */
private fun toScan(account: Account = Account.create()): Phone {
    // The scan screen has to be open before sureTv is tapped to close its power-on tip.
    val phone = loggedIn(account).tap("addDeviceFl")
    assertEquals("ScanDeviceActivity", phone.activity.javaClass.simpleName)
    return phone.tap("sureTv")
}

/** A new device connected: the Wi-Fi setup lists the access points it sees. */
private fun toWifiList(): Phone {
    // The extra 300 ms after reaching the Wi-Fi setup let the list of access points show, and all
    // three names must appear.
    val phone = toScan().tap("connectRL").elapse(2000, until = "SettingWiFiActivity").elapse(300)
    assertTrue(phone.texts().containsAll(listOf("Home-Net", "Cafe Guest", "Office-5G")))
    return phone
}
