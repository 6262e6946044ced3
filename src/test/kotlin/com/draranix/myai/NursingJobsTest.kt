package com.draranix.myai

import ble.BleDevice
import client.BleClient
import com.draranix.myai.app.ble.BleManager
import host.Account
import host.NearbyDevice
import host.Phone
import host.loggedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** Nursing jobs (32-36 of the jobs survey): start by the device's mode, drainage, light energy, offline history, records. */
@RunWith(RobolectricTestRunner::class)
class NursingJobsTest {
    @Before
    fun freshProcess() {
        BleManager.instance = null
        ReflectionHelpers.getField<MutableMap<*, *>>(BleClient.getInstance<BleDevice>(), "connections").clear()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
    }

    @After
    fun deviceSettingsBack() = listOf("activated", "wifi", "mode", "liquid", "upgrading", "history").forEach { System.clearProperty("myai.device.$it") }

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
        phone.device("mode", "1")
        assertEquals("DrainageActivity", screen(phone))
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}

private fun screen(phone: Phone) = phone.activity.javaClass.simpleName

/**
 * A member whose device (activated; its Wi-Fi [wifi], none = the device's history stays) is bound,
 * logged in: the Care tab connects to it.
 */
private fun careTab(wifi: String = "Home-Net|abc12345", account: Account = Account.create()): Phone {
    System.setProperty("myai.device.activated", "true")
    System.setProperty("myai.device.wifi", wifi)
    account.call(Account.A + "maneMaxMemberDevice/bind/device", json = """{"bindFlag":true,"deviceCode":"2A7F01",
        "deviceId":"C8:47:8C:2A:7F:01","deviceOriginalName":"MYAI2A7F01"}""")
    val phone = loggedIn(account).pass(3000)
    assertEquals(true, NearbyDevice.device!!.commands.contains(2))
    return phone
}
