/*
 * Runs a logged-in member, or a visitor, through the update offer at start, the gender and
 * birthday pickers, the Mine tab, the profile editor, language switching and the settings web
 * pages. Each test builds its session through loggedIn or Phone().launch(), taps views by their id
 * names, and checks both the screen and the server's stored member data through Account. Stored
 * preferences such as AppPrefs.jumpVersion and languageSetting are read back directly. The mine
 * helper selects tab 3 of homeTab and settles the screen, and Phone.serveApi runs once for the
 * class.
 */
package com.draranix.myai

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.common.AppPrefs
import com.draranix.myai.app.ble.BleManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import host.Account
import host.Account.Companion.baseUrl
import host.Phone
import host.loggedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Home, profile and settings jobs (12-19 of the jobs survey) of a logged-in member. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Test
    fun updateOfferedAtStartIsDownloadedAndHandedToTheInstaller() {
        // as a new process: the application the app keeps for context-less code (appContext) is this test's
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField<Any>(Class.forName("com.draranix.modular_base.base.AppContextKt"), "appContext\$delegate"), "_value", ApplicationProvider.getApplicationContext())
        // With skipUpdate = false the update dialog shown at start is left open for the test.
        val phone = loggedIn(Account.create(), skipUpdate = false)
        assertNotNull(phone.dialog)
        assertTrue(phone.texts().contains("Version 1.1.0"))
        phone.tap("bt_update_version_yes")
        val dm = shadowOf(phone.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The shadow records each enqueued request. Exactly one must exist, and being the first it
        // is read back as id 1.
        assertEquals(1, dm.requestCount)
        val request = shadowOf(dm.getRequest(1))
        assertEquals(baseUrl() + "static/app-1.1.0.apk", request.uri.toString())
        // The file name is built from the version (1.1.0 gives myai1.1.0.apk), and a non-zero
        // length shows that the download was actually written.
        assertTrue(File(request.destination.path!!).let { it.name == "myai1.1.0.apk" && it.length() > 0 })
        // Exactly one intent left the app: a VIEW of the APK through the app's file provider, with
        // the package-archive MIME type that the installer expects.
        val install = phone.leftApp.single()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content://com.draranix.myai.fileprovider/app_download/myai1.1.0.apk", install.data.toString())
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun skippedVersionIsNotOfferedAgain() {
        val phone = loggedIn(Account.create(), skipUpdate = false)
        // Skipping stores the offered version, and a new launch then shows no dialog because 1.1.0
        // matches the skipped one.
        phone.tap("jumpVersion")
        assertEquals("1.1.0", AppPrefs.jumpVersion)
        assertNull(Phone().launch().dialog)
    }

    @Test
    fun forcedUpdateHidesNoAndSkip() {
        // The property makes the offered update forced. It is cleared in finally so that later
        // tests get the normal offer.
        System.setProperty("apistandin.forceBelowVersion", "1.1.0")
        try {
            val phone = loggedIn(Account.create(), skipUpdate = false)
            assertNull(phone.find("bt_update_version_no"))
            assertNull(phone.find("jumpVersion"))
            // Back must not close a forced update: the dialog is still showing afterwards.
            phone.back()
            assertTrue(phone.dialog!!.isShowing)
        } finally {
            System.clearProperty("apistandin.forceBelowVersion")
        }
    }

    @Test
    fun unsetGenderIsAskedAfterLoginAndSavedWithTheBirthday() {
        // An account with sex = null is what makes the app open the picker right after login.
        val account = Account.create(sex = null)
        val phone = loggedIn(account)
        assertNotNull(phone.find("optionspicker"))
        // Gender comes first and then the birthday. Male is stored as 1 (Female as 2 in the
        // profile test), and month "5" with day "3" is stored as "1990-05-03".
        phone.pick("options1", "Male").tap("sureTv") // gender, then birthday
        phone.pick("year", "1990").pick("month", "5").pick("day", "3").tap("sureTv")
        val member = account.member()
        assertEquals(1, member["sex"].asInt)
        assertEquals("1990-05-03", member["birthday"].asString)
    }

    @Test
    fun knownGenderIsNotAskedAgain() {
        assertNull(loggedIn(Account.create()).find("optionspicker"))
    }

    @Test
    fun mineTabShowsMemberDeviceCountAndLatestTest() {
        val account = Account.create()
        // One bound device and one uploaded event with mode 3 and testMode 2 should show as device
        // count "1" and as "Hair follicle test (Normal mode)".
        account.call("aiwo-aiot-service/maneMaxMemberDevice/bind/device", json = """{"bindFlag":true,"deviceCode":"AB12CD34","deviceId":"D1"}""")
        account.call("aiwo-aiot-service/maneMaxDetectionRecord/upload/nursing/event",
            json = """{"mode":3,"testMode":2,"beginNursingTimestamp":1700000000,"deviceCode":"AB12CD34"}""")
        val phone = mine(loggedIn(account))
        val member = account.member()
        assertEquals(member["username"].asString, phone.text("userName"))
        assertEquals(member["code"].asString, phone.text("userCode"))
        assertEquals("1", phone.text("deviceNum"))
        assertEquals("Hair follicle test (Normal mode)", phone.text("testingContent"))
        assertNull(phone.find("noReport"))
    }

    @Test
    fun mineTabOfNewMemberShowsNoDeviceAndNoReport() {
        val phone = mine(loggedIn(Account.create()))
        assertEquals("0", phone.text("deviceNum"))
        assertTrue(phone.find("noReport")!!.isShown)
        assertNull(phone.find("testingContent"))
        // the code badge (hidden for a member without code) holds the code, not "No reports"
        assertEquals(phone.find("noRl"), phone.find("userNumLL")!!.parent)
        assertFalse(phone.find("noReport")!!.parent == phone.find("noRl"))
    }

    @Test
    fun profileNicknameAndGenderAreSaved() {
        val account = Account.create()
        val phone = mine(loggedIn(account)).tap("userHead")
        assertEquals("BasicInfoActivity", phone.activity.javaClass.simpleName)
        // Each edit is checked against the server's member record straight after saving, and the
        // Mine tab must show the new nickname after Back.
        phone.tap("nickNameLL").type("userNameEt", "Lily").tap("saveTv")
        assertEquals("Lily", account.member()["username"].asString)
        phone.tap("genderLL").pick("options1", "Female").tap("sureTv")
        assertEquals(2, account.member()["sex"].asInt)
        assertEquals("Female", phone.text("genderTv"))
        phone.tap("birthdayLL").pick("year", "1985").pick("month", "12").pick("day", "24").tap("sureTv")
        assertEquals("1985-12-24", account.member()["birthday"].asString)
        assertEquals("1985-12-24", phone.text("birthdayTv"))
        phone.tap("backIv")
        assertEquals("Lily", phone.text("userName"))
    }

    @Test
    fun aboutUsOpensFromMineTab() {
        // The visitor path has no account: dismiss the tip, choose visitor, refuse the update,
        // then open About us.
        val phone = mine(Phone().launch().tap("sureTv").tap("visitorTv").tap("bt_update_version_no")).tap("aboutUsLL")
        assertEquals("AboutUsActivity", phone.activity.javaClass.simpleName)
        assertTrue((phone.find("aboutIv") as ImageView).drawable is BitmapDrawable) // the served picture, not the placeholder
        phone.tap("backIv")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun switchingLanguageReopensMainInChineseAndBackInEnglish() {
        // Clearing the singleton keeps the recreated screens from releasing a BLE service left by
        // an earlier test.
        BleManager.instance = null // as a new process: the recreated screens release no BLE service of an earlier test
        val phone = mine(loggedIn(Account.create())).tap("setting").tap("changeLanguage").tap("chineseTv").tap("sureTv")
        // Choosing Chinese stores languageSetting 1, and Main comes back with tab 1 selected and
        // its texts in Chinese.
        assertEquals(1, AppPrefs.languageSetting)
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        assertEquals(1, (phone.find("homeTab") as TabLayout).selectedTabPosition) // the one Main, brought back on selTab 1
        assertTrue(phone.texts().contains("护理"))
        mine(phone).tap("setting")
        assertEquals("设置", phone.text("titleTv"))
        assertEquals("简体中文", phone.text("languageType"))
        // "System" follows the phone's own locale, which is English under the test runner, so
        // "Care" shows again.
        phone.tap("changeLanguage").tap("systemTv").tap("sureTv") // the phone's own: English
        assertTrue(phone.texts().contains("Care"))
        mine(phone).tap("setting").tap("changeLanguage").tap("englishTv").tap("sureTv")
        assertTrue(phone.texts().contains("Care"))
        mine(phone).tap("setting")
        assertEquals("Settings", phone.text("titleTv"))
    }

    @Test
    fun settingsOpenUserAgreementAndPrivacyPolicyPages() {
        val phone = mine(loggedIn(Account.create())).tap("setting").tap("userAgreement")
        // Both pages load baseUrl() plus their path with language=en, matching the English UI.
        assertEquals(baseUrl() + "userAgreement?language=en", phone.loadedUrl())
        assertTrue(phone.texts().contains("User Agreement"))
        phone.tap("backIv").tap("privacyPolicy")
        assertEquals(baseUrl() + "privacyPolicy?language=en", phone.loadedUrl())
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}


/** Opens the main screen's "mine" tab. */
private fun mine(phone: Phone): Phone {
    (phone.find("homeTab") as TabLayout).getTabAt(3)!!.select()
    // Settles after selecting the tab so that the tab's views are laid out before the caller looks
    // them up.
    return phone.settle()
}

