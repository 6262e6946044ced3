/*
 * Checks report, content and web-page screens against the served API: report generation from a
 * saved ReportingBody, the My tests and Ignored reports lists with their swipe actions and
 * first-visit tips, the Find tab's banners and tutorials, and an H5 page's JavaScript bridge.
 * Tests put state in AppPrefs before opening a screen, either by starting the activity directly
 * (open) or through the Mine tab (myTests). Main-looper time is run on with later where the app
 * waits on delays or animations. Results are read back from the API through Account (detections,
 * member) and from the WebView's loaded URL.
 */
package com.draranix.myai

import android.app.Activity
import android.app.LocaleManager
import android.content.Intent
import android.os.LocaleList
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.WebJsBridge
import app.common.AppPrefs
import cn.jzvd.Jzvd
import com.bigkoo.convenientbanner.adapter.CBPageAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.draranix.myai.app.ble.BleManager
import com.draranix.myai.model.ReportingBody
import com.draranix.myai.ui.activity.nurse.DetectionGuideActivity
import com.draranix.myai.ui.activity.nurse.ReportingActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import host.Account
import host.Account.Companion.baseUrl
import host.Phone
import host.loggedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URLEncoder
import java.time.Duration

/** Content and report jobs: nursing records, report generation, my/ignored reports, Find tab, tutorials, H5 pages. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    /** Each test is a fresh start of the app's process: no BLE manager left from the one before. */
    @Before
    fun freshProcess() {
        // Only the BLE singleton is reset here; crashes keep the default handling in this class.
        BleManager.instance = null
    }

    @Test
    fun skippingThePhotosGeneratesTheReportAndOpensIt() {
        val account = Account.create()
        val phone = loggedIn(account)
        // The report screens read the saved body from AppPrefs, so it must be set before the
        // activity opens.
        AppPrefs.reportingBody = hairTest(1_700_000_000L)
        phone.open(DetectionGuideActivity::class.java).tap("jumpText")
        assertEquals("WebH5Activity", phone.activity.javaClass.simpleName)
        // single() fails the test unless exactly one report was uploaded.
        val id = account.detections(0).single().asJsonObject["id"].asString
        val url = phone.loadedUrl()
        // The URL also carries other query parameters; "&id=…&" pins the id as a whole parameter,
        // not a prefix of a longer one.
        assertTrue(url, url.startsWith(baseUrl() + "hairTestReportNew?") && url.contains("&id=$id&"))
    }

    @Test
    fun aReportThatCannotBeCreatedAsksToTryAgainAndExitLeaves() {
        val account = Account.create()
        val phone = loggedIn(account)
        // The same body without a mode cannot be turned into a report, which brings up the retry
        // prompt.
        AppPrefs.reportingBody = hairTest(1_700_000_000L).copy(mode = null)
        phone.open(ReportingActivity::class.java)
        assertEquals("ReportingActivity", phone.activity.javaClass.simpleName)
        assertTrue(phone.texts().toString(), phone.texts().contains("The report could not be created. Try again?"))
        phone.tap("Exit")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        // Leaving from the prompt uploads nothing.
        assertEquals(0, account.detections(0).size())
    }

    @Test
    fun myTestsOpenTheReportAndIgnoreMovesItToTheIgnoredList() {
        val account = Account.create()
        val id = account.upload(mode = 3, begin = 1_700_000_000L, testMode = 2)
        val phone = myTests(account)
        // One uploaded report gives one row in My tests.
        assertEquals(1, phone.rows("testingRv"))
        phone.tap("normalClick")
        assertEquals("WebH5Activity", phone.activity.javaClass.simpleName)
        assertTrue(phone.loadedUrl(), phone.loadedUrl().startsWith(baseUrl() + "hairTestReportNew?") && phone.loadedUrl().contains("&id=$id&"))
        phone.back().swipe("normalClick", "left")
        // the card slides aside by its button's width only, and stays on the screen beside it
        val card = phone.find("normalClick")!!
        // The card's left edge moves to minus the Ignore button's width, e.g. -120 for a 120-pixel
        // button.
        assertEquals(-phone.find("ignoreRl")!!.width, card.left)
        assertTrue(card.right > card.width / 2)
        // 600 ms lets the ignore request and the list's refresh finish before the lists are read.
        phone.tap("Ignore").later(600)
        // The report now appears in the list read with argument 1, the one that holds ignored
        // reports.
        assertEquals(id, account.detections(1).single().asJsonObject["id"].asString)
        assertEquals(0, phone.rows("testingRv"))
        assertEquals("Ignored reports (1)", (phone.find("ignoreTv") as TextView).text.toString())
    }

    @Test
    fun ignoredReportsOpenAsIgnoredAndRestoreBackToMyTests() {
        val account = Account.create()
        val id = account.upload(mode = 3, begin = 1_700_000_000L, testMode = 0, isIgnore = 1)
        // tipsSeen = false sets both first-visit flags, so each list shows its tip.
        val phone = myTests(account, tipsSeen = false)
        // each list's first visit shows its tip once: My tests' says ignore, Ignored reports' says restore
        assertTrue(phone.texts().toString(), phone.texts().contains("Swipe left to ignore"))
        // Tapping the tip's contentView dismisses it.
        phone.tap("contentView")
        // The only report is ignored, so My tests has no rows.
        assertEquals(0, phone.rows("testingRv"))
        phone.tap("ignoreLL")
        assertEquals("IgnoreReportActivity", phone.activity.javaClass.simpleName)
        assertTrue(phone.texts().toString(), phone.texts().contains("Swipe left to restore a report"))
        // the screens are made anew from their saved state (the app's language set) while the tip shows
        phone.activity.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags("en")
        phone.settle()
        assertEquals("IgnoreReportActivity", phone.activity.javaClass.simpleName)
        assertEquals(1, phone.rows("testingRv"))
        phone.tap("normalClick")
        // An ignored report opens the older hairTestReport page with isIgnore=1.
        assertTrue(phone.loadedUrl(), phone.loadedUrl().startsWith(baseUrl() + "hairTestReport?") && phone.loadedUrl().contains("&id=$id&isIgnore=1&"))
        // 700 ms lets the restore request and the list refresh finish.
        phone.back().swipe("normalClick", "left").tap("Restore").later(700)
        assertEquals(0, phone.rows("testingRv"))
        assertEquals(0, account.detections(1).size())
        phone.back()
        assertEquals("MyTestActivity", phone.activity.javaClass.simpleName)
        // Back in My tests, the restored report shows again.
        assertEquals(1, phone.rows("testingRv"))
    }

    @Test
    fun findTabShowsBannersWithPicturesAndGuideTilesAndABannerOpensItsPage() {
        val phone = visitorOnFind()
        // realItemCount counts the banners themselves, not the looping pager's repeated pages.
        assertEquals(2, ((phone.find("cbLoopViewPager") as RecyclerView).adapter as CBPageAdapter<*>).realItemCount)
        assertEquals(4, phone.rows("scrollRv"))
        (phone.find("cbLoopViewPager") as RecyclerView).getChildAt(0).performClick()
        phone.settle()
        assertEquals("WebH5Activity", phone.activity.javaClass.simpleName)
        assertEquals(baseUrl() + "userAgreement", phone.loadedUrl())
    }

    @Test
    fun productTutorialPlaysTheChosenGuideAndSwitchesFromTheList() {
        val phone = visitorOnFind()
        (phone.find("scrollRv") as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        phone.later(100)
        assertEquals("Solution nursing step by step", phone.text("videoTitleTv"))
        assertEquals(4, phone.rows("videoRv"))
        val player = phone.find("videoPlayer") as Jzvd
        assertEquals(baseUrl() + "static/guide-solution.mp4", player.jzDataSource.currentUrl.toString())
        (phone.find("videoRv") as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        phone.later(100)
        assertEquals("Getting started with the device", phone.text("videoTitleTv"))
        assertEquals(baseUrl() + "static/guide-start.mp4", player.jzDataSource.currentUrl.toString())
        phone.back()
    }

    @Test
    fun h5PageLoadsOnTheBaseUrlAndItsLoginOutReturnsToStart() {
        val account = Account.create()
        account.upload(mode = 3, begin = 1_700_000_000L, testMode = 2) // the growth log shows once there is a report
        // logIv opens the growth log page, which shows once a report exists.
        val phone = myTests(account).tap("logIv")
        assertEquals("WebH5Activity", phone.activity.javaClass.simpleName)
        val userId = account.member()["id"].asString
        // The page URL is built on baseUrl and includes the member's id and the language.
        assertEquals(baseUrl() + "sproutLog?originType=wechat&userId=$userId&language=en", phone.loadedUrl())
        // The page's JavaScript object is registered on the WebView under the name "android".
        val bridge = shadowOf(phone.webView()).getJavascriptInterface("android") as WebJsBridge
        // Calling loginOut on the bridge, as the page would, logs the member out and returns to
        // StartActivity.
        bridge.loginOut()
        phone.settle()
        assertEquals("StartActivity", phone.activity.javaClass.simpleName)
        assertFalse(AppPrefs.isLogin)
    }

    companion object {
        /**
         * Serves the API once for the whole class.
         */
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}


/** Starts a screen of the app from the one in front, as the screens that need the device do. */
private fun Phone.open(cls: Class<out Activity>): Phone {
    // Starts the activity from the current one, as the app itself would; settle brings it to the
    // front.
    activity.startActivity(Intent(activity, cls))
    return settle()
}

/** Lets the main looper's clock run on (delays, timers, animations), then settles. */
private fun Phone.later(ms: Long): Phone {
    // Robolectric's looper runs delayed work only when its clock moves, so idleFor advances it by
    // ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    return settle()
}

/** The rows a list shows (an adapter's empty view is no row). */
private fun Phone.rows(id: String): Int = ((find(id) as RecyclerView).adapter as BaseQuickAdapter<*, *>).items.size

/** A visitor on the Find tab, no update offered. */
private fun visitorOnFind(): Phone {
    // Marks 1.1.0 as skipped, so no update dialog opens.
    AppPrefs.jumpVersion = "1.1.0"
    // sureTv closes the first dialog; visitorTv enters the app without an account.
    val phone = Phone().launch().tap("sureTv").tap("visitorTv")
    (phone.find("homeTab") as TabLayout).getTabAt(2)!!.select()
    // 100 ms lets tab 2, Find, load its banners and tiles.
    return phone.later(100)
}

/** Logged in, the Mine tab's "my tests" opened (its first-visit tips already seen unless [tipsSeen] is false). */
private fun myTests(account: Account, phone: Phone = loggedIn(account), tipsSeen: Boolean = true): Phone {
    // Both flags follow tipsSeen, so by default neither tip shows.
    AppPrefs.isFirstCheckReport = !tipsSeen
    AppPrefs.isFirstIgnoreReport = !tipsSeen
    (phone.find("homeTab") as TabLayout).getTabAt(3)!!.select()
    // Tab 3 is Mine; settle lays it out before myTestingRl is tapped.
    phone.settle().tap("myTestingRl")
    assertEquals("MyTestActivity", phone.activity.javaClass.simpleName)
    return phone
}

/**
 * A ReportingBody with no detection params; tests save it in AppPrefs.reportingBody, and copy(mode
 * = null) gives the variant that cannot be created.
 */
private fun hairTest(begin: Long) = ReportingBody(begin, 0, ReportingBody.DetectionParam(emptyList()), "MYAI-T3", "dev-t3",
    begin + 60, null, 2, null, null, 3)


