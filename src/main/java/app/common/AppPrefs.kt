package app.common

import android.text.TextUtils
import ble.BleDevice
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.ReportingBody
import com.draranix.myai.model.UserInfo
import com.blankj.utilcode.util.f_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object AppPrefs {

    private val kv: MMKV
        get() = MMKV.Q("myai")

    // ========== Primitive Types ==========

    // --- Boolean ---
    var isAgree: Boolean
        get() = kv.e("isAgree")
        set(value) = kv.F("isAgree", value)

    var isLogin: Boolean
        get() = kv.e("isLogin")
        set(value) = kv.F("isLogin", value)

    var isTourist: Boolean
        get() = kv.e("isTourist")
        set(value) = kv.F("isTourist", value)

    /**
     * Stored keys differ in case from property names; renaming a key loses values already saved.
     */
    var isShowFindGuide: Boolean
        get() = kv.f("IsShowFindGuide", false)
        set(value) = kv.F("IsShowFindGuide", value)

    var isFirstCheckReport: Boolean
        get() = kv.f("IsFirstCheckReport", true)
        set(value) = kv.F("IsFirstCheckReport", value)

    var isFirstReturnReport: Boolean
        get() = kv.f("IsFirstReturnReport", true)
        set(value) = kv.F("IsFirstReturnReport", value)

    var isFirstIgnoreReport: Boolean
        get() = kv.f("IsFirstIgnoreReport", true)
        set(value) = kv.F("IsFirstIgnoreReport", value)

    var isOpenTipsOff: Boolean
        get() = kv.f("openTipsOff", false)
        set(value) = kv.F("openTipsOff", value)

    // --- Int ---
    var languageSetting: Int
        get() = kv.m("languageSetting", 0)
        set(value) = kv.A("languageSetting", value)

    // --- Long ---
    var downloadId: Long?
        get() {
            val id = kv.o("downloadId", 0)
            // 0 stands for "no download", so a real id of 0 reads back as null.
            return if (id == 0L) null else id
        }
        set(value) = kv.B("downloadId", value ?: 0L)

    // --- String ---
    var jumpVersion: String?
        get() {
            val json = kv.r("setJumpVersion")
            // An empty string stands for null; the setter writes "" for null, so null round-trips.
            return if (TextUtils.isEmpty(json)) null else json
        }
        set(value) = kv.D("setJumpVersion", value ?: "")

    // ========== TypeToken JSON Collections ==========

    /**
     * 通用 JSON 读取：MMKV 读取 + TypeToken 反序列化
     */
    private inline fun <reified T> getJson(key: String): T? {
        val json = kv.r(key)
        // Reified T keeps the generic element type, so List<Boolean?> deserializes as a list
        // rather than a raw type.
        val type = object : TypeToken<T>() {}.type
        // A missing or empty value gives null instead of parsing.
        return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, type)
    }

    /**
     * 通用 JSON 写入：Gson 序列化 + MMKV 写入（null → 空字符串）
     */
    private fun setJson(key: String, value: Any?) {
        if (value == null) {
            // Null is stored as "" so getJson reads it back as null.
            kv.D(key, "")
        } else {
            kv.D(key, Gson().toJson(value))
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
            val json = kv.r("reportingBody")
            f_2.l("reportingBody=$json")
            return if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, ReportingBody::class.java)
        }
        set(value) = kv.D("reportingBody", Gson().toJson(value))

    var bleDevice: BleDevice?
        get() = getJson("mBleDevice")
        set(value) = setJson("mBleDevice", value)

    var basicInfoBean: BasicInfoBean?
        get() = getJson("basicInfoBean")
        set(value) = setJson("basicInfoBean", value)

    var userInfo: UserInfo?
        get() = getJson("userInfo")
        set(value) = kv.D("userInfo", Gson().toJson(value))
}
