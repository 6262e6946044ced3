package com.draranix.myai

import com.draranix.myai.ui.activity.home.MainActivity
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
import android.bluetooth.BluetoothGatt
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ble.BleDevice
import client.BleClient
import com.draranix.myai.ui.dialog.CompleteNursingDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import android.widget.TextView
import cn.jzvd.Jzvd
import java.net.HttpURLConnection
import java.net.URL
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView

/** Nursing jobs (32-36 of the jobs survey): start by the device's mode, drainage, light energy, offline history, records. */
@RunWith(RobolectricTestRunner::class)
class NursingJobsTest {
    @get:Rule
    val fresh = FreshDevice()

    @Test
    fun startNursingOpensTheScreenOfTheDevicesMode() {
        val phone = careTab()
        phone.device("mode", "1").tap("addDeviceFl").pass(500)
        assertEquals("DrainageActivity", screen(phone))
        phone.tap("backIv").pass(1000)
        assertEquals("MainActivity", screen(phone))
        phone.device("mode", "2").tap("addDeviceFl").pass(500)
        assertEquals("LightEnergyActivity", screen(phone))
        phone.tap("backIv").pass(1000).device("mode", "0").tap("addDeviceFl").pass(500)
        assertEquals("StartNurseActivity", screen(phone))
        // the link drops: the screen says so, and its button connects again
        phone.dropLink()
        assertEquals(null, phone.find("connectStateTv"))
        phone.tap("reConnect").pass(1000)
        assertEquals(phone.activity.getString(R.string.connected), phone.text("connectStateTv"))
        phone.device("mode", "1")
        assertEquals("DrainageActivity", screen(phone))
        // the phone's Back key: the screen's own onBackPressed brings Main back on the Care tab
        phone.back()
        assertEquals("MainActivity", screen(phone))
        assertEquals(1, (phone.find("homeTab") as TabLayout).selectedTabPosition)
    }

    @Test
    fun startWaitsForTheDeviceIsBlockedWhileItUpgradesAndSetsUpItsWifiFirst() {
        System.setProperty("myai.device.mode", "3")
        val phone = careTab()
        // mode 3: the test type first (the test itself is the hair-test jobs')
        phone.tap("addDeviceFl")
        assertTrue(phone.find("selSdType")!!.isShown)
        phone.tap("closeIv")
        // the Test tab's start: the same; without a mode, StartTestingActivity follows the one the device then reports
        (phone.find("homeTab") as TabLayout).getTabAt(0)!!.select()
        phone.pass(1000).device("mode", "0").pass(1000).tap("goTesting").pass(500)
        assertEquals("StartTestingActivity", screen(phone))
        // connected: its panel alone, none of the connecting / not connected ones
        assertEquals(phone.activity.getString(R.string.connected), phone.text("connectStateTv"))
        assertTrue(listOf("disconnectLL", "connectingLL", "noConnectLL").all { phone.find(it) == null })
        phone.device("mode", "1").tap("sureTv").pass(500)
        assertEquals("DrainageActivity", screen(phone))
        phone.tap("backIv")
        val device = NearbyDevice.device!!
        device.upgrading = true
        phone.device("mode", "0").tap("addDeviceFl")
        assertEquals(phone.activity.getString(R.string.hardware_upgrade_not_nurse), phone.toast())
        device.upgrading = false
        device.activated = false
        phone.device("mode", "0").tap("addDeviceFl")
        assertEquals("SettingWiFiActivity", screen(phone))
    }

    @Test
    fun drainageRunsItsLiquidToTheEndAndIsStored() {
        System.setProperty("myai.device.history", "")
        System.setProperty("myai.device.mode", "1")
        System.setProperty("myai.device.liquid", "FT01A001|30")
        val account = Account.create()
        val phone = careTab(account = account).tap("addDeviceFl").pass(1000)
        assertEquals("DrainageActivity", screen(phone))
        // a liquid that is not the default one: its level in the wave, and no arrow that opens nothing
        assertTrue(phone.find("myWave") != null && phone.find("moreIv") == null)
        // the tag the device reports, matched with the solutions
        assertEquals("Scalp nourishing serum50ml", phone.text("solutionName"))
        phone.tap("solutionInfoLL").pass(500)
        assertEquals("Scalp nourishing serum", phone.text("solutionInfoTv"))
        phone.tap("closeDialog")
        val device = NearbyDevice.device!!
        phone.tap("startNurse").pass(1000)
        assertEquals(1, device.nurseStatus)
        assertEquals(phone.activity.getString(R.string.end_nurse), phone.text("startNurse"))
        phone.tap("vibrateIv").pass(500)
        assertEquals(listOf(10, 18), device.commands.filter { it == 10 || it == 18 })
        assertEquals(1, device.motorPowerOn)
        // some liquid left: stopping asks first; the user carries on, the time runs out
        phone.tap("startNurse")
        phone.tap("cancelTv").pass(10 * 60_000)
        assertEquals(0, device.nurseStatus)
        assertEquals(100, device.liquidUse)
        // the completion dialog (CompleteNursingDialog) closes by itself after 5 s and leads home
        assertEquals("MainActivity", screen(phone))
        // its Wi-Fi up, the device took the session to its cloud (the API stand-in) itself and keeps none for cmd 14
        assertEquals(emptyList<Any>(), device.history)
        val record = account.call(Account.A + "maneMaxDetectionRecord/getNursingRecordListPageMini?currPage=1&pageSize=10")
            .getAsJsonObject("data").getAsJsonArray("records").single().asJsonObject
        assertEquals(1, record["nursingMode"].asInt)
        assertEquals("50", record["solutionUsedQuantity"].asString) // ml: all of the 50 ml bottle
        // used up: no new start; taken out: neither
        phone.tap("addDeviceFl").pass(1000).tap("startNurse").pass(500)
        assertEquals(phone.activity.getString(R.string.medicine_use_over), phone.toast())
        phone.device("liquid").tap("startNurse").pass(500)
        assertEquals(0, device.nurseStatus)
        // in mode 0 the device reports the mode it last ran: StartNurse highlights drainage
        phone.tap("backIv").pass(1000).device("mode", "0").tap("addDeviceFl").pass(500)
        assertEquals(phone.activity.getString(R.string.drainage_haire_l), phone.text("modeName"))
        // a light-energy session too, to the cloud as well: two on Care and on the records page, each of its own begin time
        phone.device("mode", "2").tap("startNurse").pass(60_000).tap("startNurse").pass(1000).tap("completeBtn").pass(2000)
        assertEquals(emptyList<Any>(), device.history)
        assertTrue(phone.texts().toString(), "Cared 2 times" in phone.texts())
        val page = phone.tap("recordTitle").pass(1000).texts()
        assertTrue("$page", "50 ml" in page && page.any { it.matches(Regex("1m\\d+s")) })
        val begins = account.call(Account.A + "maneMaxDetectionRecord/getNursingRecordListPageMini?currPage=1&pageSize=10")
            .getAsJsonObject("data").getAsJsonArray("records").map { it.asJsonObject["nursingStartTime"].asLong / 1000 }
        assertTrue("$begins", begins[0] - begins[1] >= 10 * 60)
    }

    @Test
    fun drainageWithTheDefaultLiquidShowsItsPictureWhileNursingAndStopsItsTimerWithTheScreen() {
        System.setProperty("myai.device.mode", "1")
        System.setProperty("myai.device.liquid", "FT00A000|0")
        val phone = careTab().tap("addDeviceFl").pass(1000)
        assertTrue(phone.find("myWaveGif") != null && phone.find("myWave") == null)
        phone.tap("startNurse").pass(3000)
        assertTrue(phone.find("myWaveIv") != null && phone.find("myWaveGif") == null)
        assertEquals(phone.activity.getString(R.string.nursing), phone.text("drainageTv"))
        // stopped: the drainage picture and words again (behind the completion dialog)
        phone.tap("startNurse").pass(500)
        assertEquals(View.VISIBLE, phone.activity.findViewById<View>(R.id.myWaveGif).visibility)
        assertEquals(phone.activity.getString(R.string.drainage_haire), phone.activity.findViewById<TextView>(R.id.drainageTv).text)
        // left while nursing: the screen's timer ends with it
        phone.pass(6000).tap("addDeviceFl").pass(1000).tap("startNurse").pass(3000)
        val drainage = phone.activity
        phone.back().pass(1000)
        val seconds = ReflectionHelpers.getField<Int>(drainage, "duration")
        phone.pass(3000)
        assertEquals(seconds, ReflectionHelpers.getField<Int>(drainage, "duration"))
    }

    @Test
    fun lightEnergySessionWithGearsAndVibrationIsStoredAsMode2() {
        System.setProperty("myai.device.history", "")
        System.setProperty("myai.device.mode", "2")
        val account = Account.create()
        val phone = careTab("Home-Net|abc12346", account).tap("addDeviceFl").pass(1000)
        assertEquals("LightEnergyActivity", screen(phone))
        val device = NearbyDevice.device!!
        phone.tap("startNurse").pass(60_000)
        assertEquals(1, device.nurseStatus)
        // the guide video (preloaded from the stand-in's static file) plays once it is prepared
        val video = phone.find("videoPlayer") as Jzvd
        assertFalse(video.preloading)
        assertEquals(Jzvd.STATE_PREPARING, video.state)
        assertEquals(200, (URL(video.jzDataSource.currentUrl.toString()).openConnection() as HttpURLConnection).responseCode)
        phone.tap("threeGear").pass(60_000).tap("vibrateIv").pass(60_000)
        assertEquals(listOf(10, 12, 13), device.commands.filter { it in 10..13 })
        assertEquals(3, device.gear)
        phone.tap("startNurse").pass(1000)
        assertEquals(0, device.nurseStatus)
        val time = phone.activity.findViewById<TextView>(R.id.nurseTime).text.toString() // behind the completion dialog
        assertTrue(time, time.matches(Regex("(2m5\\d|3m[0-2]?\\d)s")))
        NearbyDevice.device!!.putLiquid("", 0) // one more report of the stopped session: no second dialog
        phone.elapse(300)
        assertEquals(1, (phone.activity as FragmentActivity).supportFragmentManager.fragments.count { it is CompleteNursingDialog })
        phone.tap("completeBtn").pass(2000)
        assertEquals("MainActivity", screen(phone))
        val record = account.call(Account.A + "maneMaxDetectionRecord/getNursingRecordListPageMini?currPage=1&pageSize=10")
            .getAsJsonObject("data").getAsJsonArray("records").single().asJsonObject
        assertEquals(2, record["nursingMode"].asInt)
        assertTrue("${record["nursingDuration"]}", record["nursingDuration"].asInt in 180..209) // three minutes and the taps' moments
        // the one Main came back: Back leaves the app
        assertTrue(phone.back().activity.let { it is MainActivity && it.isFinishing })
    }

    @Test
    fun offlineSessionsAreUploadedWhenTheCareTabSeesNoWifiAndTheDeviceDropsThem() {
        val account = Account.create()
        val phone = careTab("Home-Net|abc12346", account).pass(2000)
        val device = NearbyDevice.device!!
        assertTrue(14 in device.commands)
        assertEquals(emptyList<Any>(), device.history)
        val records = account.call(Account.A + "maneMaxDetectionRecord/getNursingRecordListPageMini?currPage=1&pageSize=10")
            .getAsJsonObject("data").getAsJsonArray("records").map { it.asJsonObject }
        assertEquals(listOf(2, 1), records.map { it["nursingMode"].asInt })
        assertEquals(listOf(900, 600), records.map { it["nursingDuration"].asInt })
        assertEquals("Scalp nourishing serum", records[1]["solutionName"].asString)
        // the records reloaded: both show on the Care tab
        assertEquals(2, (phone.find("recordList") as ViewGroup).childCount)
        // the Wi-Fi popup leads to the device's detail
        phone.tap("Device Wi-Fi not connected. Tap to set up")
        assertEquals("DeviceDetailActivity", screen(phone))
    }

    @Test
    fun careTabShowsTheLastFourRecordsAndTheRecordsScreenPagesByTen() {
        System.setProperty("myai.device.history", "")
        val account = Account.create()
        val day = 86_400L
        val start = System.currentTimeMillis() / 1000 - 20 * day
        for (i in 0 until 5) account.upload(1 + i % 2, start + i * day)
        val phone = careTab(account = account)
        assertEquals(4, (phone.find("recordList") as ViewGroup).childCount)
        // a fling up the card expands it
        phone.swipe("normalView", "up")
        assertTrue(phone.find("normalView") != null && phone.find("shortView") == null)
        // its start button moves aside, still wholly on the screen
        val button = phone.find("addDeviceFl")!!
        assertEquals(button.width, Rect().also { button.getGlobalVisibleRect(it) }.width())
        phone.tap("recordTitle").pass(1000)
        assertEquals("NurseRecordActivity", screen(phone))
        val list = phone.find("recordRv") as RecyclerView
        assertEquals(5, list.adapter!!.itemCount)
        // pulled down at its top: page 1 anew, each time (all of it fits a page, then a page of ten)
        for (i in 5 until 7) account.upload(1 + i % 2, start + i * day)
        phone.swipe("recordRv", "down").pass(2000)
        assertEquals(7, list.adapter!!.itemCount)
        for (i in 7 until 12) account.upload(1 + i % 2, start + i * day)
        phone.swipe("recordRv", "down").pass(2000)
        assertEquals(10, list.adapter!!.itemCount)
        // the end of the list: the next page
        phone.swipe("recordRv", "up").pass(2000)
        assertEquals(12, list.adapter!!.itemCount)
        phone.back()
        assertEquals("MainActivity", screen(phone))
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}

private fun screen(phone: Phone) = phone.activity.javaClass.simpleName

/** The device's Bluetooth link to the phone drops (out of range). */
private fun Phone.dropLink(): Phone {
    val link = ReflectionHelpers.getField<MutableMap<*, *>>(BleClient.getInstance<BleDevice>(), "connections").values.single()
    shadowOf(ReflectionHelpers.getField<BluetoothGatt>(link, "gatt")).notifyDisconnection(NearbyDevice.device!!.mac)
    return settle()
}

/**
 * A member whose device (activated; its Wi-Fi [wifi], none = the device's history stays) is bound,
 * logged in: the Care tab connects to it.
 */
private fun careTab(wifi: String = "Home-Net|abc12345", account: Account = Account.create()): Phone {
    System.setProperty("myai.device.activated", "true")
    System.setProperty("myai.device.wifi", wifi)
    account.call(Account.A + "maneMaxMemberDevice/bind/device", json = """{"bindFlag":true,"deviceCode":"C8478C2A7F01",
        "deviceId":"C8:47:8C:2A:7F:01","deviceOriginalName":"MYAIC8478C2A7F01"}""")
    val phone = loggedIn(account).pass(3000)
    assertEquals(true, NearbyDevice.device!!.commands.contains(2))
    return phone
}
