package com.draranix.myai

import app.common.AppPrefs
import com.draranix.myai.app.MyApp
import com.google.android.material.tabs.TabLayout
import host.Account
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The first jobs from the start: privacy agreement, visitor mode, the main screen's tabs. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @Test
    fun firstRunShowsThePrivacyDialogAndRemembersAgreement() {
        val phone = Phone().launch()
        assertEquals("StartActivity", phone.activity.javaClass.simpleName)
        assertNotNull(phone.find("sureTv"))
        // the pieces joined around the policy link keep their spaces
        assertTrue(phone.texts().any { "read the Privacy Policy to learn" in it })
        // it names the button that agrees; the other declines
        assertTrue(phone.texts().any { "Tap \"${phone.text("sureTv")}\" to accept" in it })
        assertEquals("Disagree", phone.text("cancelTv"))
        phone.tap("sureTv")
        assertTrue(AppPrefs.isAgree)
        assertNull(phone.dialog)
        assertNull(Phone().launch().dialog)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's: the words of a link are where its text is laid out
    fun privacyAndAgreementLinksOpenTheirPagesOverTheScreenBehind() {
        val out = ArrayList<String>()
        val phone = Phone { out += it }.launch().tap("Privacy Policy")
        assertEquals("WebH5Activity", phone.activity.javaClass.simpleName)
        assertNull(phone.dialog) // the privacy dialog stays with the start screen behind
        phone.show()
        assertTrue(out.toString(), "   web page: ${Account.baseUrl()}privacyPolicy?language=en" in out && "   | Privacy Policy" in out)
        phone.back()
        assertEquals("StartActivity", phone.activity.javaClass.simpleName)
        // its dialog again, over the one it shows anew on each resume until agreed
        phone.tap("sureTv").tap("sureTv").tap("goLoginTv").tap("User Agreement").show()
        assertTrue(out.toString(), "   web page: ${Account.baseUrl()}userAgreement?language=en" in out)
    }

    @Test
    fun decliningEntersVisitorMode() {
        val phone = Phone().launch().tap("cancelTv")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        assertTrue(MyApp.getApp().isTokenExpired)
    }

    @Test
    fun visitorOpensMainWithFourTabsAndNursingSelected() {
        val phone = Phone().launch().tap("sureTv").tap("visitorTv")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        phone.tap("bt_update_version_no") // the update offered
        val tabs = phone.find("homeTab") as TabLayout
        assertEquals(4, tabs.tabCount)
        assertEquals(1, tabs.selectedTabPosition)
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}
