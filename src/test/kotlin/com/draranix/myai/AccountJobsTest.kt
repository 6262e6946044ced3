/*
 * Drives the app's login and account screens under Robolectric through the Phone helper, tapping
 * and typing by view id, then checks the activity in front, toasts, AppPrefs and what the API
 * served by Phone.serveApi answers. Before each test, startAsAFreshProcess clears the BLE manager
 * and makes main-thread crashes fail the test. Each class serves the API once before its tests
 * with no newer app version offered, and clears that property afterwards. SMS codes are read back
 * from ApiServer.smsCode only after a screen has tapped sendCode, so that tap must come first.
 * loginCode checks a password against the server directly, apart from the UI.
 */
package com.draranix.myai

import apistandin.ApiServer
import app.common.AppPrefs
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.ble.BleManager
import com.google.android.material.tabs.TabLayout
import host.Account
import host.Account.Companion.A
import com.draranix.myai.ui.activity.home.MainActivity
import host.Phone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account jobs from the login screen: password and SMS-code login, registration, password reset, area code. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Runs before every test, so no BLE manager or lenient crash handling carries over from the
     * test before.
     */
    @Before
    fun freshProcess() = startAsAFreshProcess()

    @Test
    fun passwordLoginOpensMain() {
        // sex = null makes a member without a gender, which is what makes the gender picker appear
        // after login.
        val mobile = Account.create(sex = null).mobile
        val phone = login(mobile, "abc12345")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        assertTrue(AppPrefs.isLogin)
        assertFalse(MyApp.getApp().isTokenExpired)
        // the gender asked of a member without one (a picker): the first Back closes it, Main stays
        assertNotNull(phone.find("optionspicker"))
        // The picker is a view over Main, not a screen of its own: Back removes it and Main stays
        // unfinished.
        assertTrue(phone.back().activity.let { it is MainActivity && !it.isFinishing })
        assertNull(phone.find("optionspicker"))
        // Main came with CLEAR_TASK: back leaves the app, not to the login screens
        assertTrue(phone.back().activity.let { it is MainActivity && it.isFinishing })
        // started again from the launcher, the stored login and user lead straight to the main screen
        assertEquals("MainActivity", Phone().launch().activity.javaClass.simpleName)
        // The stored user is the one just logged in, which is what lets a new launch skip the
        // login screens.
        assertEquals(mobile, AppPrefs.getUserInfo()?.mobile)
    }

    @Test
    fun wrongPasswordOrUntickedAgreementKeepsLogin() {
        val mobile = Account.create(sex = null).mobile
        // agreeCheck is left unticked, so the login is refused on the client with the agreement
        // toast before any password is checked.
        val phone = toLogin().type("mobileEv", mobile).type("passwordEv", "abc12345").tap("loginTv")
        assertEquals(phone.activity.getString(R.string.login_agree), phone.toast())
        // With the box ticked, the password differs from the real one only in its last digit, so
        // the server refuses it.
        phone.tap("agreeCheck").type("passwordEv", "abc12346").tap("loginTv")
        assertEquals("LoginActivity", phone.activity.javaClass.simpleName)
        assertEquals("Wrong phone number or password", phone.toast())
        assertFalse(AppPrefs.isLogin)
    }

    @Test
    fun smsCodeLoginOpensMain() {
        val mobile = Account.create(sex = null).mobile
        val phone = toLogin().tap("agreeCheck").tap("smsLoginTv").type("mobileEv", mobile).tap("sendCode")
        // The second argument picks which sent code to read; !! fails the test here if the login
        // screen's sendCode sent none.
        phone.type("smsCodeEv", ApiServer.smsCode(mobile, 1)!!).tap("loginTv")
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        assertTrue(AppPrefs.isLogin)
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        val mobile = Account.create(sex = null).mobile
        val phone = toLogin().tap("agreeCheck").tap("smsLoginTv").type("mobileEv", mobile).tap("sendCode")
        // Picks a code that cannot match: if the sent code happens to be "000000", "000001" is
        // typed, otherwise "000000".
        val wrong = if (ApiServer.smsCode(mobile, 1) == "000000") "000001" else "000000"
        phone.type("smsCodeEv", wrong).tap("loginTv")
        assertEquals("LoginActivity", phone.activity.javaClass.simpleName)
        assertEquals("Wrong verification code", phone.toast())
        assertFalse(AppPrefs.isLogin)
    }

    @Test
    fun codeForAnUnknownPhoneOffersRegistration() {
        val mobile = newPhone()
        // The number is unknown to the server, so sending a code opens a dialog offering
        // registration rather than sending one; the agreement box is not needed for that.
        val phone = toLogin().tap("smsLoginTv").type("mobileEv", mobile).tap("sendCode")
        assertNotNull(phone.dialog)
        phone.tap("sureTv")
        assertEquals("RegisterActivity", phone.activity.javaClass.simpleName)
        // The typed number is carried over into the registration form.
        assertEquals(mobile, phone.text("mobileEv"))
    }

    @Test
    fun registerWithSmsCodeAndPassword() {
        val mobile = newPhone()
        val phone = toLogin().tap("registerTv").type("mobileEv", mobile).tap("sendCode")
        // nextStep checks the code and reveals the password step (settingPwdLL) in the same
        // activity.
        phone.type("smsCodeEv", ApiServer.smsCode(mobile, 2)!!).tap("nextStep")
        assertTrue(phone.find("settingPwdLL")!!.isShown)
        phone.type("passwordEv", "abc12345").type("surePasswordEv", "abc12345").tap("registerSure")
        assertEquals("LoginActivity", phone.activity.javaClass.simpleName)
        assertEquals(mobile, phone.text("mobileEv"))
        // 200 from a direct password login proves the server stored the new password, not just
        // that the screen closed.
        assertEquals(200, loginCode(mobile, "abc12345"))
    }

    @Test
    fun registrationHoldsBackPasswordsAgainstTheRules() {
        val mobile = newPhone()
        val phone = toLogin().tap("registerTv").type("mobileEv", mobile).tap("sendCode")
        phone.type("smsCodeEv", ApiServer.smsCode(mobile, 2)!!).tap("nextStep")
        val sure = phone.find("registerSure")!!
        phone.type("passwordEv", "abcdefgh").type("surePasswordEv", "abcdefgh")
        assertFalse("letters only", sure.isEnabled)
        phone.type("passwordEv", "abc1234").type("surePasswordEv", "abc1234")
        assertFalse("7 characters", sure.isEnabled)
        // Twelve characters including a symbol would pass, but the repeat lacks the '#', so the
        // mismatch alone keeps the button off.
        phone.type("passwordEv", "abc12345678#").type("surePasswordEv", "abc12345678")
        assertFalse("not repeated", sure.isEnabled)
        phone.type("surePasswordEv", "abc12345678#")
        assertTrue(sure.isEnabled)
        // Emptying only the first field must disable the button again, even though both had
        // matched a moment before.
        phone.type("passwordEv", "")
        assertFalse("password emptied", sure.isEnabled)
    }

    @Test
    fun forgottenPasswordIsReset() {
        val mobile = Account.create(sex = null).mobile
        val phone = toLogin().tap("forgetPw").type("mobileEv", mobile).tap("sendCode")
        phone.type("smsCodeEv", ApiServer.smsCode(mobile, 3)!!).tap("nextStep")
        // The reset reuses the registration screen's field and button ids, with the code read for
        // type 3.
        phone.type("passwordEv", "new#pass1").type("surePasswordEv", "new#pass1").tap("registerSure")
        assertEquals("LoginActivity", phone.activity.javaClass.simpleName)
        assertEquals(mobile, phone.text("mobileEv"))
        assertEquals(200, loginCode(mobile, "new#pass1"))
        // The old password no longer logs in; the server answers 500 instead of 200.
        assertEquals(500, loginCode(mobile, "abc12345"))
    }

    @Test
    fun accountWithoutPasswordSetsOneOnFirstLogin() {
        val mobile = newPhone()
        // An Account built with an empty password makes only raw calls here, so the number is set
        // up on the server without the app.
        val wechat = Account(mobile, "")
        wechat.call(A + "login/myai/sendCode", mapOf("mobile" to mobile, "type" to 5))
        // A code login that carries a unionid creates the account on the server without any
        // password.
        wechat.call(A + "login/myai/code", mapOf("mobile" to mobile, "code" to ApiServer.smsCode(mobile, 5), "unionid" to "wx-$mobile"))
        val phone = toLogin().tap("agreeCheck").tap("smsLoginTv").type("mobileEv", mobile).tap("sendCode")
        phone.type("smsCodeEv", ApiServer.smsCode(mobile, 1)!!).tap("loginTv")
        // An SMS login to such an account does not reach Main; the app opens RegisterActivity so a
        // password is set first.
        assertEquals("RegisterActivity", phone.activity.javaClass.simpleName)
        phone.type("passwordEv", "abc12345").type("surePasswordEv", "abc12345").tap("registerSure")
        // Setting the password finishes the login itself: Main opens without a second login.
        assertEquals("MainActivity", phone.activity.javaClass.simpleName)
        assertTrue(AppPrefs.isLogin)
        assertEquals(200, loginCode(mobile, "abc12345"))
    }

    @Test
    fun pickedAreaCodeShowsOnLogin() {
        val phone = toLogin().tap("smsLoginTv").tap("selMobileArea")
        assertEquals("MobileAreaActivity", phone.activity.javaClass.simpleName)
        phone.type("searchContent", "Japan").tap("Japan") // the row, not the field's typed text
        assertEquals("LoginActivity", phone.activity.javaClass.simpleName)
        // The chosen country's dialling code replaces the one shown beside the number field.
        assertEquals("+81", phone.text("phoneCode"))
    }

    companion object {
        /**
         * Serves the API once for the whole class, before any test launches the app.
         */
        @JvmStatic @BeforeClass
        fun serve() = serveWithoutUpdate()

        @JvmStatic @AfterClass
        fun offerUpdatesAgain() { System.clearProperty("apistandin.latestAppVersion") }
    }
}

/** Account jobs from the settings: change password, log out, log off, forced re-login. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingJobsTest {
    @Before
    fun freshProcess() = startAsAFreshProcess()

    @Test
    fun changePasswordSendsBackToLogin() {
        val mobile = Account.create(sex = null).mobile
        // toSettings logs in, opens the Mine tab and then Settings; modifyPw starts the two-step
        // password change.
        val phone = toSettings(mobile, "abc12345").tap("modifyPw")
        phone.type("passwordEv1", "abc12345").tap("nextStep")
        // A correct old password swaps step one for step two (twoStep) on the same screen.
        assertTrue(phone.find("twoStep")!!.isShown)
        phone.type("passwordEv2", "new#pass1").type("passwordEv3", "new#pass1").tap("registerSure")
        // A changed password logs the member out and returns to StartActivity, with the success
        // toast.
        assertEquals("StartActivity", phone.activity.javaClass.simpleName)
        assertEquals(phone.activity.getString(R.string.modify_pwd_suc), phone.toast())
        assertFalse(AppPrefs.isLogin)
        assertEquals(200, loginCode(mobile, "new#pass1"))
    }

    @Test
    fun wrongOldPasswordKeepsStepOne() {
        val mobile = Account.create(sex = null).mobile
        val phone = toSettings(mobile, "abc12345").tap("modifyPw")
        phone.type("passwordEv1", "abc12346").tap("nextStep")
        // A wrong old password leaves step one showing, with the server's message as a toast.
        assertTrue(phone.find("oneStep")!!.isShown)
        assertEquals("Wrong password", phone.toast())
    }

    @Test
    fun logOutReturnsToStart() {
        val mobile = Account.create(sex = null).mobile
        // loginOut asks for confirmation; sureTv confirms it.
        val phone = toSettings(mobile, "abc12345").tap("loginOut").tap("sureTv")
        assertEquals("StartActivity", phone.activity.javaClass.simpleName)
        assertFalse(AppPrefs.isLogin)
        // Logging out also clears the stored user, not just the login flag.
        assertEquals(null, AppPrefs.userInfo)
    }

    @Test
    fun logOffDeletesTheAccount() {
        val mobile = Account.create(sex = null).mobile
        val phone = toSettings(mobile, "abc12345").tap("accountSafe").tap("logOff")
        // The log-off button starts disabled, until agreeCheck is ticked.
        assertFalse(phone.find("logOffBtn")!!.isEnabled)
        phone.tap("logOffBtn") // disabled until the agree box is ticked: no code dialog, no SMS
        assertNull(phone.find("smsCodeEv"))
        // No SMS was sent for type 4, so smsCode reads null.
        assertNull(ApiServer.smsCode(mobile, 4))
        phone.tap("agreeCheck").tap("logOffBtn")
        val code = ApiServer.smsCode(mobile, 4)!!
        phone.away() // to the messages for the code, and back: the code stays the one sent
        phone.type("smsCodeEv", code).tap("sureTv")
        assertEquals("StartActivity", phone.activity.javaClass.simpleName)
        assertEquals(phone.activity.getString(R.string.login_off_suc), phone.toast())
        // The deleted account's old password login now answers 208 rather than 200.
        assertEquals(208, loginCode(mobile, "abc12345"))
    }

    @Test
    fun expiredSessionForcesReLogin() {
        // Shortens the served session to one minute for this test only; the finally block restores
        // the default for the tests after it.
        System.setProperty("apistandin.sessionMinutes", "1")
        try {
            // 61_000 ms of phone time is one second past the one-minute session, so the request
            // made on tapping Me meets an expired token.
            val phone = login(Account.create().mobile, "abc12345").pass(61_000).tap("Me")
            assertEquals("StartActivity", phone.activity.javaClass.simpleName)
            assertFalse(AppPrefs.isLogin)
            // The app marks the forced return with the isTokenException extra on StartActivity's
            // intent.
            assertTrue(phone.activity.intent.getBooleanExtra("isTokenException", false))
        } finally {
            System.clearProperty("apistandin.sessionMinutes")
        }
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = serveWithoutUpdate()

        @JvmStatic @AfterClass
        fun offerUpdatesAgain() { System.clearProperty("apistandin.latestAppVersion") }
    }
}

/** The stand-in, offering no app update, so no update dialog stands over the main screen. */
private fun serveWithoutUpdate() {
    // Serves the API, then sets the latest version so the app's own version counts as current.
    Phone.serveApi()
    System.setProperty("apistandin.latestAppVersion", "1.0.9")
}

/**
 * As a new process: no BLE manager left from an earlier test (holding that test's service), and an
 * app crash on the main thread fails the test (instead of the crash reporter ending the JVM).
 */
private fun startAsAFreshProcess() {
    // Drops the singleton so the next getInstance makes a new manager for this test's app.
    BleManager.instance = null
    // Rethrowing from the handler sends a main-thread crash up as a test failure.
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
}

/**
 * Numbers are "13" plus nine random digits, eleven in all, e.g. "13" + 123456789 gives
 * "13123456789", so each test gets a number the server has not seen.
 */
private fun newPhone() = "13" + (100_000_000..999_999_999).random()

/**
 * From a fresh launch: sureTv closes the first dialog, then goLoginTv opens the login screen.
 */
private fun toLogin(): Phone = Phone().launch().tap("sureTv").tap("goLoginTv")

/**
 * Ticks the agreement box first, so the password login is sent.
 */
private fun login(mobile: String, password: String): Phone =
    toLogin().tap("agreeCheck").type("mobileEv", mobile).type("passwordEv", password).tap("loginTv")

/** Logged in, on the settings screen reached from the Mine tab. */
private fun toSettings(mobile: String, password: String): Phone {
    // Tab 3 of homeTab is Mine; settle lets the tab's fragment lay out before setting is tapped.
    val phone = login(mobile, password)
    (phone.find("homeTab") as TabLayout).getTabAt(3)!!.select()
    return phone.settle().tap("setting")
}

/** A registered account with this password, set up on the stand-in. */
/** The stand-in's answer code to a password login. */
private fun loginCode(mobile: String, password: String) =
    Account(mobile, password).call(A + "login/myai/pwd", mapOf("mobile" to mobile, "password" to password)).get("code").asInt

