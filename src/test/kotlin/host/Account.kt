/*
 * Talks to the API server over plain HttpURLConnection calls under baseUrl, which Phone.serveApi
 * sets. It keeps the session cookie from each response, so every later call is logged in as this
 * member. create registers a new member: it asks for a code, checks it to get an SMS id, registers
 * with that id, then logs in with the password. loggedIn does the same login through the app's own
 * screens instead.
 */
package host

import apistandin.ApiServer
import app.common.AppPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** A member on the API stand-in, registered over its HTTP API; [call] is logged in as it. */
class Account(val mobile: String, val password: String) {
    /**
     * Null until the first response that carries Set-Cookie; it holds only the name=value part.
     */
    private var cookie: String? = null

    fun call(path: String, form: Map<String, Any?>? = null, json: String? = null): JsonObject {
        val conn = URL(baseUrl() + path).openConnection() as HttpURLConnection
        cookie?.let { conn.setRequestProperty("Cookie", it) }
        // A JSON body wins over a form. Form values are URL-encoded, so mapOf("mobile" to m,
        // "type" to 2) gives "mobile=m&type=2"; a null value is sent as "null".
        val body = json ?: form?.entries?.joinToString("&") { "${it.key}=" + URLEncoder.encode("${it.value}", "UTF-8") }
        // With no body the request stays a GET; writing output makes HttpURLConnection send a
        // POST.
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", if (json != null) "application/json" else "application/x-www-form-urlencoded")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading a header sends the request. Each later Set-Cookie replaces the stored cookie.
        conn.getHeaderField("Set-Cookie")?.let { cookie = it.substringBefore(';') }
        // A status of 400 or more is read from errorStream, so error bodies are parsed as JSON
        // too.
        val text = (if (conn.responseCode < 400) conn.inputStream else conn.errorStream).bufferedReader().readText()
        return JsonParser.parseString(text).asJsonObject
    }

    /** Stores a nursing (1, 2) or hair-test (3) record as the app's uploadNursingEvent does; answers its id. */
    fun upload(mode: Int, begin: Long, testMode: Int? = null, isIgnore: Int = 0): String =
        call(A + "maneMaxDetectionRecord/upload/nursing/event", json = """{"mode":$mode,"beginNursingTimestamp":$begin,
            "endNursingTimestamp":${begin + 600},"duration":600,"testMode":$testMode,"isIgnore":$isIgnore,"deviceCode":"MYAI-T3"}""")
            .get("data").asString

    fun member(): JsonObject = call("aiwo-plat-customer/maneMaxMember/getManeMaxMemberInfoMini").getAsJsonObject("data")

    /**
     * Only the first page, holding up to 50 records.
     */
    fun detections(isIgnore: Int) =
        call(A + "maneMaxDetectionRecord/listPageMini?currPage=1&pageSize=50&isIgnore=$isIgnore").getAsJsonObject("data").getAsJsonArray("records")

    companion object {
        const val A = "aiwo-aiot-service/"
        // Added to the number so that accounts created in quick succession get different numbers.
        private var next = 0

        // Fails if serveApi has not set the property.
        fun baseUrl(): String = System.getProperty("myai.api.baseUrl")

        /** Registers a new number with the SMS code the stand-in sent, logs in over HTTP, sets the gender. */
        fun create(sex: Int? = 1): Account {
            val a = Account("139%08d".format(System.nanoTime() % 100000000 + next++), "abc12345")
            a.call(A + "login/myai/sendCode", mapOf("mobile" to a.mobile, "type" to 2))
            // The codeCheck answer's data is a number, and register takes it as `sms`.
            val sms = a.call(A + "login/myai/codeCheck", mapOf("mobile" to a.mobile, "type" to 2, "code" to ApiServer.smsCode(a.mobile, 2))).get("data").asLong
            a.call(A + "login/myai/register", mapOf("sms" to sms, "password" to a.password))
            a.call(A + "login/myai/pwd", mapOf("mobile" to a.mobile, "password" to a.password))
            // Runs after the login above, so the update applies to this member.
            if (sex != null) a.call("aiwo-plat-customer/maneMaxMember/updateManeMaxMemberByIdMini", json = """{"sex":$sex}""")
            return a
        }
    }
}

/** Logs in through the app's screens (privacy agreement, password login); Main shows. */
fun loggedIn(account: Account, skipUpdate: Boolean = true): Phone {
    if (skipUpdate) AppPrefs.jumpVersion = "1.1.0"
    val phone = Phone().launch().tap("sureTv").tap("goLoginTv")
        .type("mobileEv", account.mobile).type("passwordEv", account.password)
        .tap("agreeCheck").tap("loginTv")
    // Password login must land on MainActivity, or the test fails here.
    assertEquals("MainActivity", phone.activity.javaClass.simpleName)
    return phone
}
