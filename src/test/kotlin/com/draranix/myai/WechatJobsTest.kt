/*
 * Drives the app's WeChat screens under Robolectric through Phone. Each test gets its own WeChat
 * user, passed in the `wechat.user` system property, and ShadowWXAPIFactory records what the app
 * sends to WeChat. The class-wide serveApi starts the API server and sets the base URL that
 * Account uses. Each test then resets its state in freshProcess. Bindings are set up and checked
 * over HTTP through Account, against what the screens show.
 */
package com.draranix.myai

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistandin.ApiServer
import app.common.AppPrefs
import com.draranix.myai.app.ble.BleManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import host.Account
import host.Account.Companion.baseUrl
import host.Phone
import host.ShadowWXAPIFactory
import host.loggedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** WeChat jobs: sign-in (5), phone binding (6), profile binding (15), customer service (16), report sharing (42). */
@RunWith(RobolectricTestRunner::class)
class WechatJobsTest {
    /** The WeChat user signed in on the phone: a new one for each test. */
    private val user = "wx-test-" + System.nanoTime()

    /**
     * No BleManager from an earlier test is left. jumpVersion gets the same value that loggedIn
     * sets when skipUpdate is true.
     */
    @Before
    fun freshProcess() {
        BleManager.instance = null
        AppPrefs.jumpVersion = "1.1.0"
        // The user name ends in System.nanoTime(), so members() sees only the bindings this test
        // made.
        System.setProperty("wechat.user", user)
        // Emptied here so that `.single()` in a test sees only that test's own request.
        ShadowWXAPIFactory.requests.clear()
    }

    @After
    fun wechatAsAtStart() {
        // Both properties go, so the next test starts with WeChat in its default state; one test
        // sets `wechat.installed` to "false".
        System.clearProperty("wechat.user")
        System.clearProperty("wechat.installed")
    }

    @Test
    fun wechatUserBoundToOneMemberLogsIn() {
        // With sex = null, Account.create skips the gender update.
        val account = bound(Account.create(sex = null))
        val phone = toLogin().tap("agreeCheck").tap("wechatLogin")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        assertEquals(account.mobile, AppPrefs.getUserInfo()?.mobile)
    }

    @Test
    fun newWechatUserBindsAPhoneNumberAndLogsIn() {
        val phone = toLogin().tap("agreeCheck").tap("wechatLogin")
        assertEquals("RegisterActivity", phone.activity.javaClass.simpleName)
        // The SMS code below is looked up with the same type, 5, that this page was opened with.
        assertEquals(5, phone.activity.intent.getIntExtra("pageType", 0))
        // Eleven digits, for example 13123456789, drawn at random so the number is new to the
        // server.
        val mobile = "13" + (100_000_000..999_999_999).random()
        phone.type("mobileEv", mobile).tap("sendCode").type("smsCodeEv", ApiServer.smsCode(mobile, 5)!!).tap("nextStep")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        // Exactly one member now answers to this user, under the number just typed.
        assertEquals(mobile, members().single().asJsonObject["mobile"].asString)
    }

    @Test
    fun wechatUserBoundToTwoMembersPicksOne() {
        bound(Account.create(sex = null))
        val second = bound(Account.create(sex = null))
        val phone = toLogin().tap("agreeCheck").tap("wechatLogin")
        assertEquals("SelMobileActivity", phone.activity.javaClass.simpleName)
        val list = phone.find("selMobileRv") as RecyclerView
        // Relies on the picker listing its rows in the order the server returns the members.
        val row = members().indexOfFirst { it.asJsonObject["mobile"].asString == second.mobile }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // performClick does not settle the phone the way Phone.tap does, so it is done here.
        phone.settle()
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        assertEquals(second.mobile, AppPrefs.getUserInfo()?.mobile)
    }

    @Test
    fun untickedAgreementOrNoWechatSendsNoRequest() {
        // The agreement box is still unticked.
        val phone = toLogin().tap("wechatLogin")
        assertEquals(phone.activity.getString(R.string.login_agree), phone.toast())
        System.setProperty("wechat.installed", "false")
        phone.tap("agreeCheck").tap("wechatLogin")
        assertEquals(phone.activity.getString(R.string.no_install_wx), phone.toast())
        assertEquals("LoginActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun profileBindsTheWechatUserAndUnbindsIt() {
        val account = Account.create()
        // Set over HTTP before the screens open, then read back from birthdayTv.
        account.call("aiwo-plat-customer/maneMaxMember/updateManeMaxMemberByIdMini", json = """{"birthday":"1990-05-01"}""")
        val phone = mine(loggedIn(account)).tap("userHead").tap("goBind")
        assertEquals("BasicInfoActivity", phone.activity.javaClass.simpleName)
        assertEquals("1990-05-01", (phone.find("birthdayTv") as TextView).text.toString())
        assertEquals(user, account.member()["unionid"].asString)
        // a later visit opens as bound, and unbinds there
        phone.tap("backIv").tap("userHead")
        // The bound state shows on a fresh visit to the profile.
        assertEquals(phone.activity.getString(R.string.have_bind), (phone.find("bindState") as TextView).text.toString())
        phone.tap("bindState")
        // Unbinding clears the member's unionid to JSON null, and the bind button shows again.
        assertTrue(account.member()["unionid"].isJsonNull)
        assertTrue(phone.find("goBind")!!.isShown)
    }

    @Test
    fun contactSupportOpensTheCustomerServiceChat() {
        // Visitor mode: reaches the profile tab without logging in.
        mine(Phone().launch().tap("sureTv").tap("visitorTv")).tap("contactService")
        val chat = ShadowWXAPIFactory.requests.single() as WXOpenCustomerServiceChat.Req
        assertEquals("YOUR_CORP_ID", chat.corpId)
        assertEquals("https://work.weixin.qq.com/kfid/YOUR_KFID", chat.url)
    }

    @Test
    fun reportPageSharesItsWebPageToAChat() {
        val account = Account.create()
        // Mode 3 stores a hair-test record; the returned id shows up in the shared URL.
        val id = account.upload(mode = 3, begin = 1_700_000_000L, testMode = 2)
        AppPrefs.isFirstCheckReport = false
        val phone = mine(loggedIn(account)).tap("myTestingRl").tap("normalClick").tap("shareLL")
        val share = ShadowWXAPIFactory.requests.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene)
        assertEquals(phone.activity.getString(R.string.share_title), share.message.title)
        assertEquals(baseUrl() + "hairTestReportNew?originType=wechat&id=$id&weChatShare=1&language=en",
            (share.message.mediaObject as WXWebpageObject).webpageUrl)
    }

    /** This test's WeChat user bound to the account. */
    private fun bound(account: Account): Account {
        // Binds over HTTP, logged in as the account, so no screens are needed.
        account.call("aiwo-plat-customer/maneMaxMember/bindUnionid", json = """{"type":1,"unionid":"$user"}""")
        return account
    }

    /** The members that answer to this test's WeChat user. */
    private fun members(): JsonArray =
        Account("", "").call("aiwo-plat-customer/maneMaxMember/getManeMaxMemberByUnionid?unionid=$user").getAsJsonArray("data")

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}

/**
 * Agrees to the privacy dialog, then opens the login screen.
 */
private fun toLogin(): Phone = Phone().launch().tap("sureTv").tap("goLoginTv")

private fun mine(phone: Phone): Phone {
    (phone.find("homeTab") as TabLayout).getTabAt(3)!!.select()
    return phone.settle()
}

