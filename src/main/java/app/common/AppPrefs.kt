/*
 * Keeps app settings and cached objects in one MMKV store with the ID "myai". Each one is a Kotlin
 * property whose getter decodes and whose setter encodes at once, so there is no separate commit
 * step. Flags and numbers map straight to MMKV types. Lists and model objects are stored as Gson
 * JSON strings, and an empty string means nothing is stored, so it reads back as null. The
 * functions and renamed JVM accessors at the end give callers other names for the same properties
 * and use the same keys.
 */
package app.common

import android.text.TextUtils
import ble.BleDevice
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.ReportingBody
import com.draranix.myai.model.UserInfo
import com.blankj.utilcode.util.LogUtils
import com.draranix.myai.app.MyApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object AppPrefs {

    /**
     * The store is looked up by ID on every access rather than cached, so MMKV must already be
     * initialized before any property here is read or written.
     */
    private val kv: MMKV
        get() = MMKV.mmkvWithID("myai")

    // ========== Primitive Types ==========

    // --- Boolean ---
    var isAgree: Boolean
        get() = kv.decodeBool("isAgree")
        set(value) { kv.encode("isAgree", value) }

    /**
     * The setter gets a new JVM name because the default setLogin(boolean) would clash with the
     * setLogin function below, so Java callers use putLogin or setLogin.
     */
    @set:JvmName("putLogin")
    var isLogin: Boolean
        get() = kv.decodeBool("isLogin")
        set(value) { kv.encode("isLogin", value) }

    var isTourist: Boolean
        get() = kv.decodeBool("isTourist")
        set(value) { kv.encode("isTourist", value) }

    /**
     * The key is capitalized and differs from the property name, so code that reads the store by
     * key must use "IsShowFindGuide".
     */
    var isShowFindGuide: Boolean
        get() = kv.decodeBool("IsShowFindGuide", false)
        set(value) { kv.encode("IsShowFindGuide", value) }

    /**
     * This flag and the two below default to true, so an unset key reads as the first time until
     * something writes false.
     */
    var isFirstCheckReport: Boolean
        get() = kv.decodeBool("IsFirstCheckReport", true)
        set(value) { kv.encode("IsFirstCheckReport", value) }

    var isFirstReturnReport: Boolean
        get() = kv.decodeBool("IsFirstReturnReport", true)
        set(value) { kv.encode("IsFirstReturnReport", value) }

    var isFirstIgnoreReport: Boolean
        get() = kv.decodeBool("IsFirstIgnoreReport", true)
        set(value) { kv.encode("IsFirstIgnoreReport", value) }

    /**
     * The renamed setter avoids a JVM clash with the setOpenTipsOff accessor made for the
     * openTipsOff alias further down.
     */
    @set:JvmName("putOpenTipsOff")
    var isOpenTipsOff: Boolean
        get() = kv.decodeBool("openTipsOff", false)
        set(value) { kv.encode("openTipsOff", value) }

    // --- Int ---
    var languageSetting: Int
        get() = kv.decodeInt("languageSetting", 0)
        set(value) { kv.encode("languageSetting", value) }

    // --- Long ---
    var downloadId: Long?
        get() {
            val id = kv.decodeLong("downloadId", 0)
            // Zero means no download: storing null writes 0 and a stored 0 reads back as null, so
            // a real id of 0 cannot be kept.
            return if (id == 0L) null else id
        }
        set(value) { kv.encode("downloadId", value ?: 0L) }

    // --- String ---
    var jumpVersion: String?
        get() {
            // The value is stored under the key "setJumpVersion". Null is written as an empty
            // string, and an empty or missing value reads back as null.
            val json = kv.decodeString("setJumpVersion")
            return if (TextUtils.isEmpty(json)) null else json
        }
        set(value) { kv.encode("setJumpVersion", value ?: "") }

    // ========== TypeToken JSON Collections ==========

    /**
     * 通用 JSON 读取：MMKV 读取 + TypeToken 反序列化
     */
    private inline fun <reified T> getJson(key: String): T? {
        val json = kv.decodeString(key)
        // The reified T lets the anonymous TypeToken keep generic arguments such as
        // List<Boolean?>, which a plain class literal would lose.
        val type = object : TypeToken<T>() {}.type
        return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, type)
    }

    /**
     * 通用 JSON 写入：Gson 序列化 + MMKV 写入（null → 空字符串）
     */
    private fun setJson(key: String, value: Any?) {
        // Null becomes an empty string, so getJson treats the key as absent and returns null.
        if (value == null) {
            kv.encode(key, "")
        } else {
            kv.encode(key, Gson().toJson(value))
        }
    }

    /** testingTips1: List<Boolean?>? */
    var testingTips1: List<Boolean?>?
        get() = getJson(key = "testingTips1")
        set(value) = setJson("testingTips1", value)

    /** testingTips2: List<Boolean?>? */
    var testingTips2: List<Boolean?>?
        get() = getJson(key = "testingTips2")
        set(value) = setJson("testingTips2", value)

    // ========== JSON Objects (Gson idiom) ==========

    var reportingBody: ReportingBody?
        get() {
            val json = kv.decodeString("reportingBody")
            // The raw JSON is logged on every read. The setter skips setJson, so null is stored as
            // the JSON text null, and fromJson turns that back into null.
            LogUtils.d("reportingBody=$json")
            return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, ReportingBody::class.java)
        }
        set(value) { kv.encode("reportingBody", Gson().toJson(value)) }

    /**
     * The value is kept under "mBleDevice", which differs from the property name.
     */
    var bleDevice: BleDevice?
        get() = getJson("mBleDevice")
        set(value) = setJson("mBleDevice", value)

    var basicInfoBean: BasicInfoBean?
        get() = getJson("basicInfoBean")
        set(value) = setJson("basicInfoBean", value)

    /**
     * Like reportingBody, the setter writes Gson().toJson(value) directly, so a null user is
     * stored as the text null rather than an empty string.
     */
    var userInfo: UserInfo?
        get() = getJson("userInfo")
        set(value) { kv.encode("userInfo", Gson().toJson(value)) }

    // ========== Names callers use for the members above ==========

    val instance: AppPrefs get() = this

    /**
     * This is an alias over isOpenTipsOff, and both names share the openTipsOff key.
     */
    var openTipsOff: Boolean
        get() = isOpenTipsOff
        set(value) { isOpenTipsOff = value }

    fun setLogin(login: Boolean) { isLogin = login }

    /**
     * The read and write JVM names avoid a clash with the getUserInfo and setUserInfo accessors
     * made for the userInfo property, so Java callers use readUserInfo and writeUserInfo.
     */
    @JvmName("readUserInfo")
    fun getUserInfo(): UserInfo? = userInfo

    @JvmName("writeUserInfo")
    fun setUserInfo(user: UserInfo?) { userInfo = user }

    /** userInfo is written when set; this flushes it to disk. */
    fun saveUserInfo() { kv.sync() }

    /**
     * This is renamed for the same reason as writeUserInfo, because the bleDevice property already
     * produces setBleDevice on the JVM.
     */
    @JvmName("writeBleDevice")
    fun setBleDevice(device: BleDevice?) { bleDevice = device }

    /**
     * This does the same write as setBleDevice, and both land on the mBleDevice key.
     */
    fun saveDevice(device: BleDevice?) { bleDevice = device }

    /**
     * The read names here and below avoid a clash with the getters of the basicInfoBean and
     * reportingBody properties.
     */
    @JvmName("readBasicInfoBean")
    fun getBasicInfoBean(): BasicInfoBean? = basicInfoBean

    @JvmName("readReportingBody")
    fun getReportingBody(): ReportingBody? = reportingBody

    /** After a configuration change, takes the language tag of the (maybe new) locale. */
    fun updateLanguage() { MyApp.getApp().initLanguage(MyApp.getContext()) }
}
