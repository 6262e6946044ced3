package com.draranix.myai

import android.os.Looper
import android.view.ViewGroup
import app.common.AppPrefs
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
import java.net.URL
import java.time.Duration

/** Hair test with the device camera (job 37 of the jobs survey). */
@RunWith(RobolectricTestRunner::class)
class HairTestJobsTest {
    @get:Rule
    val fresh = FreshDevice()

    @Test
    fun sdTestShootsFivePartsThroughTheDeviceCameraAndMakesTheReport() {
        val account = Account.create()
        val phone = testingScreen(account, "selSdType")
        val device = NearbyDevice.device!!
        // the test guide shows with the first frame; its last page starts the test
        phone.swipe("viewBanner", "left").live(500).tap("submit").live(500)
        // the part strip shows the five parts side by side
        val strip = phone.find("changePart") as ViewGroup
        assertEquals(5, strip.childCount)
        assertTrue(strip.getChildAt(4).right <= strip.width)
        repeat(5) { part ->
            if (part == 2) phone.device("button") else phone.tap("takePhoto")
            phone.live(2500)
        }
        // LED off at the start, then on for photo 2 and off again, five times; still in camera mode
        assertEquals(11, device.commands.count { it == 15 })
        assertEquals(0, device.led)
        assertTrue(device.cameraMode())
        // the photos' upload fails (the storage can't be reached): they can be sent again
        val storage = System.getProperty("myai.oss.baseUrl")
        System.setProperty("myai.oss.baseUrl", "http://127.0.0.1:1")
        phone.tap("uploadImage").live(3000)
        assertEquals("TestingActivity", phone.activity.javaClass.simpleName)
        System.setProperty("myai.oss.baseUrl", storage)
        phone.tap("uploadImage").live(3000)
        assertEquals(false, device.cameraMode())
        assertEquals("WebH5Activity", phone.activity.javaClass.simpleName)
        val page = URL(phone.loadedUrl()).readText()
        assertTrue(page, page.contains("Deep mode"))
        val pictures = Regex("<img src=\"([^\"]+)\"").findAll(page).map { it.groupValues[1] }.toList()
        assertEquals(10, pictures.size)
        pictures.forEach { assertEquals("image/jpeg", URL(it).openConnection().contentType) }
        val id = account.detections(0).single().asJsonObject["id"].asString
        AppPrefs.isFirstCheckReport = false
        phone.tap("backIv")
        (phone.find("homeTab") as TabLayout).getTabAt(3)!!.select()
        phone.settle().tap("myTestingRl").tap("normalClick")
        assertTrue(phone.loadedUrl(), phone.loadedUrl().contains("&id=$id&"))
    }

    @Test
    fun normalTestShootsFourPointsAPartThenThePhonesPhotosJoinTheReport() {
        val account = Account.create()
        val phone = testingScreen(account, "selNormalType").swipe("viewBanner", "left").live(500).tap("submit").live(500)
        repeat(20) { shot ->
            if (shot == 5) phone.device("button") else phone.tap("takePhoto")
            phone.live(2500)
        }
        phone.tap("uploadImage").live(3000)
        // the phone's own camera: hairline, then hair gap
        assertEquals("DetectionGuideActivity", phone.activity.javaClass.simpleName)
        phone.tap("startTakePhoto")
        // the camera fills the screen above its shutter row
        val camera = phone.find("cameraView")!!
        assertEquals(phone.find("constraintLayout")!!.top, camera.bottom)
        assertTrue(camera.height > camera.width / 2)
        phone.tap("takePhoto").tap("nextStep").tap("takePhoto").tap("nextStep")
        assertEquals("WebH5Activity", phone.activity.javaClass.simpleName)
        val page = URL(phone.loadedUrl()).readText()
        val pictures = Regex("<img src=\"([^\"]+)\"").findAll(page).map { it.groupValues[1] }.toList()
        assertEquals(42, pictures.size)
        val id = account.detections(0).single().asJsonObject["id"].asString
        assertTrue(phone.loadedUrl(), phone.loadedUrl().contains("&id=$id&"))
    }

    @Test
    fun theStreamStoppingAsksToConnectAgain() {
        val phone = testingScreen(Account.create(), "selNormalType")
        phone.device("camera", "off")
        Thread.sleep(3100) // the app times the frames' gap by the real clock (System.currentTimeMillis)
        phone.live(6500)
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.activity.getString(R.string.udp_connect_fail)))
        // the camera on again, the user asks to connect again: the stream comes back, still in hair-test mode
        val sent = NearbyDevice.camera!!.sent
        phone.device("camera", "on").tap(phone.activity.getString(R.string.connect_again)).live(3000, pace = 40)
        assertTrue(NearbyDevice.camera!!.sent > sent)
        assertFalse(phone.texts().toString(), phone.texts().contains(phone.activity.getString(R.string.udp_connect_fail)))
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}

/**
 * Lets [ms] of the phone's clock pass in steps of 100 ms, [pace] ms of real time each: the device camera's
 * frames and the app's own socket work run in real time.
 */
private fun Phone.live(ms: Long, pace: Long = 10): Phone {
    for (t in 100..ms step 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (t % 1000 == 0L) settle(0) else Thread.sleep(pace)
    }
    return settle(100)
}

/** A member with a bound, activated device in hair-test mode (3): Care tab -> the test type -> TestingActivity. */
private fun testingScreen(account: Account, type: String): Phone {
    System.setProperty("myai.device.activated", "true")
    System.setProperty("myai.device.wifi", "Home-Net|abc12345")
    account.call(Account.A + "maneMaxMemberDevice/bind/device", json = """{"bindFlag":true,"deviceCode":"C8478C2A7F01",
        "deviceId":"C8:47:8C:2A:7F:01","deviceOriginalName":"MYAIC8478C2A7F01"}""")
    val phone = loggedIn(account).pass(3000).device("mode", "3").tap("addDeviceFl").tap(type).tap("submit")
    assertEquals("TestingActivity", phone.activity.javaClass.simpleName)
    // LED off, camera mode, the phone joins the device's access point, the stream starts: the test guide shows
    for (i in 1..12) if (phone.live(1000, pace = 40).find("viewBanner") != null) break
    assertTrue(NearbyDevice.camera!!.sent > 0)
    return phone
}
