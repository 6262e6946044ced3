/*
 * Drives bound-device flows against a simulated nearby BLE device (NearbyDevice) and the served
 * API: reconnecting on the Care tab, binding and switching between two devices, timing out on one
 * out of range, the My devices list, device detail, unbinding and a firmware upgrade. The
 * FreshDevice rule and the properties set in deviceSetUp describe the simulated device before each
 * test, and tests change them further (version, other devices, Wi-Fi) before any login.
 * Account.bind posts bindings straight to the API, so a test starts with devices already bound,
 * and Account.devices reads the list back to check order and fields. Phone time moves only through
 * elapse, pass and settle, so connection waits and timeouts are reached by letting that clock run.
 */
package com.draranix.myai

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.draranix.myai.app.ble.BleManager
import com.google.android.material.tabs.TabLayout
import host.Account
import host.FreshDevice
import host.NearbyDevice
import host.Phone
import host.loggedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bound-device jobs (26-30 of the jobs survey): reconnect or switch, my devices, device detail, unbind, firmware upgrade. */
@RunWith(RobolectricTestRunner::class)
class BoundDeviceJobsTest {
    /**
     * A JUnit rule from host that runs around every test; the device it sets up is read back
     * through NearbyDevice.device.
     */
    @get:Rule
    val fresh = FreshDevice()

    @Before
    fun deviceSetUp() {
        // a device already set up: activated, on the home network
        System.setProperty("myai.device.activated", "true")
        // The part before '|' is the network name the device reports; the device detail screen
        // shows it as "Home-Net".
        System.setProperty("myai.device.wifi", "Home-Net|abc12345")
    }

    @Test
    fun careTabReconnectsToTheBoundDevice() {
        // OTHER is bound first, then NEAR, so NEAR leads the list; without myai.device.others only
        // NEAR answers the scan.
        val account = Account.create().bind(OTHER, OTHER_MAC).bind(NEAR, NEAR_MAC)
        val phone = loggedIn(account).elapse(2000)
        assertEquals(NEAR_MAC, BleManager.getInstance().device?.address)
        assertEquals(phone.activity.getString(R.string.connected), phone.text("connectStateTv"))
        // The connection is reported back: the first entry now carries a lastUseTime.
        assertTrue(account.devices()[0].asJsonObject.has("lastUseTime"))
        // one button, labelled, filling its frame again once the card is flung up and back
        assertFalse(phone.activity.getString(R.string.add_device) in phone.texts())
        phone.swipe("deviceIv", "up").pass(1000).swipe("deviceIv", "down").pass(1000)
        assertEquals(phone.activity.getString(R.string.start_nurse), phone.text("addDeviceTv"))
        assertEquals(phone.find("addDeviceFl")!!.height, phone.find("addDeviceTv")!!.height)
    }

    @Test
    fun twoDevicesFoundByTheScanAreBoundListedAndSwitched() {
        // Makes OTHER answer scans too, beside NEAR; the value is code and MAC joined by '|'.
        System.setProperty("myai.device.others", "$OTHER|$OTHER_MAC")
        val account = Account.create()
        // the scan's pager: the device in front, then (Mine -> My devices -> Add device) the one on its next page; that
        // scan starts while the first is still connected (its disconnection comes later), so the app skips it: search again
        val phone = loggedIn(account).tap("addDeviceFl").tap("sureTv").elapse(3000).tap("connectRL").elapse(3000, until = "MainActivity").settle().elapse(5000).tap("closeDialog").elapse(5000)
        // Which of the two connected first is not fixed, so it is read rather than assumed.
        val first = BleManager.getInstance().device!!.address
        phone.tab(3).tap("myDeviceRl").tap("addDeviceBtn").tap("sureTv").tap("scanAgain").elapse(3000).swipe("deviceVp", "left")
        phone.tap("connectRL").elapse(3000, until = "MainActivity").settle().elapse(5000).tap("closeDialog").elapse(5000)
        val second = BleManager.getInstance().device!!.address
        // Both devices were connected, in either order.
        assertEquals(setOf(NEAR_MAC, OTHER_MAC), setOf(first, second))
        // The device connected last leads the server's list.
        assertEquals(listOf(second, first), account.devices().map { it.asJsonObject["deviceId"].asString })
        phone.tab(3).tap("myDeviceRl")
        // A device's shown name is "MYAI-" plus the last four characters of its code, e.g. OTHER
        // ends in "3C02", giving "MYAI-3C02".
        assertTrue(phone.texts().containsAll(listOf(NEAR_NAME, "MYAI-3C02")))
        // the Care tab switches back to the first
        phone.tap("backIv").tab(1).tap("selDevice").tap(phone.activity.getString(R.string.connect)).elapse(2000)
        assertEquals(first, BleManager.getInstance().device?.address)
        // Switching reports use again, which moves the first device back to the front of the list.
        assertEquals(first, account.devices()[0].asJsonObject["deviceId"].asString)
        assertEquals(phone.activity.getString(R.string.connected), phone.text("connectStateTv"))
    }

    @Test
    fun boundDeviceOutOfRangeTimesOutAndTheTestTabConnectsAnother() {
        // FAR is bound last, so it leads the list and is the device the Care tab tries, and it is
        // not in range.
        val account = Account.create().bind(NEAR, NEAR_MAC).bind(FAR, FAR_MAC)
        // Six seconds in 500 ms steps lets the connect attempt run out and show the timeout text.
        val phone = loggedIn(account).elapse(6000, step = 500)
        assertEquals(phone.activity.getString(R.string.connected_time_out), phone.text("connectStateTv"))
        assertEquals(null, BleManager.getInstance().device)
        // Tab 0's testing entry scans and connects whatever device answers, NEAR here; elapse
        // stops early once StartTestingActivity is in front.
        phone.tab(0).tap("goTesting").tap(phone.activity.getString(R.string.connect)).elapse(2000, until = "StartTestingActivity")
        assertEquals(NEAR_MAC, BleManager.getInstance().device?.address)
        // Connecting NEAR this way moves it to the front of the bound list.
        assertEquals(NEAR, account.devices()[0].asJsonObject["deviceOriginalName"].asString)
        assertEquals("StartTestingActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun myDevicesListsTheMembersDevicesAndLeadsToDetailAndScan() {
        val phone = myDevices(Account.create().bind(NEAR, NEAR_MAC).bind(FAR, FAR_MAC))
        assertTrue(phone.texts().containsAll(listOf(NEAR_NAME, FAR_NAME)))
        // Rows are found by their shown name, which here opens FAR's detail though FAR is out of
        // range.
        phone.tap(FAR_NAME)
        assertEquals("DeviceDetailActivity", phone.activity.javaClass.simpleName)
        assertEquals(FAR_NAME, phone.text("deviceName"))
        phone.back().tap("addDeviceBtn")
        assertEquals("ScanDeviceActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun deviceDetailConnectsByNameAndShowsTheDevicesWifi() {
        val phone = myDevices(Account.create().bind(NEAR, NEAR_MAC)).tap(NEAR_NAME)
        assertEquals(NEAR_MAC, phone.text("deviceCodeTv"))
        // Counts the commands sent so far, so the check below sees only those sent by this
        // connect.
        val sent = NearbyDevice.device!!.commands.size
        phone.tap("connectDevice").elapse(2000)
        // connected anew: data mode, dynamic info, then the access point it is on
        assertEquals(listOf(8, 2, 9), NearbyDevice.device!!.commands.drop(sent).dropWhile { it != 8 }.filter { it in listOf(8, 2, 9) }.take(3))
        assertEquals("Home-Net", phone.text("wifiNameTv"))
        assertEquals(phone.activity.getString(R.string.connect_suc), phone.text("wifiConnectTv"))
        phone.tap("resetBtn")
        assertEquals("SettingWiFiActivity", phone.activity.javaClass.simpleName)
        // Reset opens the Wi-Fi setup with the same pageType as the upgrade screen's Wi-Fi prompt
        // below.
        assertEquals(2, phone.activity.intent.getIntExtra("pageType", 0))
        phone.back().tap("useInfo")
        assertEquals("UseInfoActivity", phone.activity.javaClass.simpleName)
        // The manual arrives from the served API and lands in the image as a decoded bitmap.
        assertTrue((phone.find("useInfo") as ImageView).drawable is BitmapDrawable) // the manual, served
    }

    @Test
    fun unbindingRemovesTheDeviceAndDisconnectsIt() {
        val account = Account.create().bind(FAR, FAR_MAC).bind(NEAR, NEAR_MAC)
        // Opening NEAR's detail connects it; 500 ms is enough for the connection to be up before
        // the unbind.
        val phone = myDevices(account).tap(NEAR_NAME).elapse(500)
        assertEquals(NEAR_MAC, BleManager.getInstance().device?.address)
        phone.tap("deleteDevice").tap("sureTv").elapse(500)
        assertEquals("MyDevicesActivity", phone.activity.javaClass.simpleName)
        assertFalse(NEAR_NAME in phone.texts())
        assertTrue(FAR_NAME in phone.texts())
        // Only the unbound device is gone from the server; FAR stays bound.
        assertEquals(listOf(FAR), account.devices().map { it.asJsonObject["deviceOriginalName"].asString })
        // Unbinding the connected device also drops the BLE connection.
        assertEquals(null, BleManager.getInstance().device)
    }

    @Test
    fun olderDeviceIsOfferedTheUpgradeAndUpdatesItselfOverWifi() {
        // An older firmware version than the server's latest, so the app offers an upgrade.
        System.setProperty("myai.device.version", "1.2.5")
        val account = Account.create().bind(NEAR, NEAR_MAC)
        // Reads the latest version and its notes from the API, so the texts checked below follow
        // whatever the server serves.
        val latest = account.call(Account.A + "device/firmware/version/geMaxVersionInfo").getAsJsonObject("data")
        val phone = loggedIn(account).elapse(2000)
        assertEquals(phone.activity.getString(R.string.new_version, latest["version"].asString), phone.text("versionTv"))
        phone.tap("checkNow").elapse(500)
        assertEquals("HardwareUpgradeActivity", phone.activity.javaClass.simpleName)
        assertEquals(latest["updateContent"].asString, phone.text("upDateContent"))
        assertEquals(phone.activity.getString(R.string.upgrade_hardware2), phone.text("updateTv"))
        // The upgrade runs over the device's Wi-Fi; after 1.5 s the progress bar shows a value
        // strictly between 0 and 100.
        phone.tap("updateTv").elapse(1500)
        assertTrue(phone.find("updatePbRl")!!.isShown)
        assertTrue("upgrading", phone.text("upgradePbTv").toInt() in 1..99) // the phone's clock runs on with each tap
        phone.elapse(3000)
        // Once finished, the simulated device reports the new version itself.
        assertEquals(latest["version"].asString, NearbyDevice.device!!.version)
        assertEquals(phone.activity.getString(R.string.now_version, latest["version"].asString), phone.text("versionTv"))
        assertEquals(phone.activity.getString(R.string.now_version_new), phone.text("bottomTv"))
    }

    @Test
    fun ignoredUpgradeIsRememberedAndWithoutWifiTheUpgradeAsksForIt() {
        System.setProperty("myai.device.version", "1.2.5")
        // With no Wi-Fi on the device, the upgrade screen asks for Wi-Fi instead of starting.
        System.clearProperty("myai.device.wifi")
        val account = Account.create().bind(NEAR, NEAR_MAC)
        // noUpgrade dismisses the offer and is recorded on the server as an ignored version.
        val phone = loggedIn(account).elapse(2000).tap("noUpgrade")
        val latest = account.call(Account.A + "device/firmware/version/geMaxVersion")["data"].asString
        // The ignore record is keyed by the code without its "MYAI" prefix, e.g. NEAR gives
        // "C8478C2A7F01", and by the latest version.
        assertTrue(account.call(Account.A + "device/member/ignore/detail?deviceCode=${NEAR.substring(4)}&version=$latest")["data"].asBoolean)
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        phone.tab(3).tap("myDeviceRl").tap(NEAR_NAME).elapse(500).tap("upgradeLL").elapse(500)
        // Without Wi-Fi the same button reads setting_wifi and leads to Wi-Fi setup, not the
        // upgrade.
        assertEquals(phone.activity.getString(R.string.setting_wifi), phone.text("updateTv"))
        phone.tap("updateTv")
        assertEquals("SettingWiFiActivity", phone.activity.javaClass.simpleName)
        assertEquals(2, phone.activity.intent.getIntExtra("pageType", 0))
    }

    /**
     * Each code is "MYAI" followed by the MAC's twelve hex digits without colons, e.g.
     * C8:47:8C:2A:7F:01 gives "MYAIC8478C2A7F01".
     */
    companion object {
        /** The device near the phone (the stand-in's default), another one near it, and one bound but out of reach. */
        const val NEAR = "MYAIC8478C2A7F01"
        const val NEAR_MAC = "C8:47:8C:2A:7F:01"
        const val NEAR_NAME = "MYAI-7F01"
        const val OTHER = "MYAIC8478C5B3C02"
        const val OTHER_MAC = "C8:47:8C:5B:3C:02"
        const val FAR = "MYAIC8478C9C4D03"
        const val FAR_MAC = "C8:47:8C:9C:4D:03"
        const val FAR_NAME = "MYAI-4D03"

        /**
         * Serves the API once for the whole class.
         */
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}

/** Binds a device to the member as the app does once it has found it (bindDevice); the last bound comes first. */
private fun Account.bind(name: String, mac: String): Account {
    // deviceCode drops the first four characters of the name, the "MYAI" prefix.
    call(Account.A + "maneMaxMemberDevice/bind/device", json = """{"bindFlag":true,"deviceCode":"${name.substring(4)}","deviceId":"$mac","deviceOriginalName":"$name"}""")
    // Keeps consecutive binds apart in time, so their order in the list is decided.
    Thread.sleep(5)
    return this
}

/**
 * The member's bound devices as the API returns them, first entry first.
 */
private fun Account.devices() = call(Account.A + "maneMaxMemberDevice/getManeMaxMemberDeviceMini").getAsJsonArray("data")

/**
 * Selects a home tab, then settle lets its fragment lay out before the next tap.
 */
private fun Phone.tab(index: Int): Phone {
    (find("homeTab") as TabLayout).getTabAt(index)!!.select()
    return settle()
}

/** Mine -> My devices, once the Care tab has reconnected to a device in range. */
private fun myDevices(account: Account): Phone {
    // 2000 ms gives the Care tab time to reconnect before Mine (tab 3) and My devices are opened.
    val phone = loggedIn(account).elapse(2000).tab(3).tap("myDeviceRl")
    assertEquals("MyDevicesActivity", phone.activity.javaClass.simpleName)
    return phone
}

