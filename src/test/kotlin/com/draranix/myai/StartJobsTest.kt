package com.draranix.myai

import app.common.AppPrefs
import com.draranix.myai.app.MyApp
import com.google.android.material.tabs.TabLayout
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        phone.tap("sureTv")
        assertTrue(AppPrefs.isAgree)
        assertNull(phone.dialog)
        assertNull(Phone().launch().dialog)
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
        val tabs = phone.find("homeTab") as TabLayout
        assertEquals(4, tabs.tabCount)
        assertEquals(1, tabs.selectedTabPosition)
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}
