package host

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import apistandin.ApiServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The phone's part, under Robolectric: starts the app's launcher activity, follows every activity the
 * app starts or finishes, and performs typed steps on the screen in front. Used by the start command
 * (PhoneHost) and by the tests.
 */
class Phone(private val out: (String) -> Unit = ::println) {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private var lastToast: CharSequence? = null

    val activity: Activity get() = stack.last().get()

    /** The dialog in front, if one shows. */
    val dialog: Dialog? get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    fun launch(): Phone {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        NearbyDevice.setUp(app)
        // as Android does: the app's services are there to bind to
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services?.forEach {
            val intent = Intent().setClassName(app, it.name)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(it.name) as Class<out Service>, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, it.name), service.onBind(intent))
        }
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        start(main.setClassName(app, info.name))
        return settle()
    }

    private fun start(intent: Intent) {
        stack.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // singleTask, as Android does: the running instance comes to the front and gets the intent
        val at = stack.indexOfLast { it.get().javaClass == cls }
        if (at >= 0 && activity.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (stack.size > at + 1) stack.removeAt(stack.size - 1).apply { get().finish() }.stop().destroy()
            stack[at].newIntent(intent).resume()
            return
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Runs the main looper and lets background work (network) finish; follows started and finished activities. */
    fun settle(millis: Long = 1500): Phone {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            var moved = false
            while (true) {
                val next = app.nextStartedActivity ?: break
                if (next.component != null) { start(next); moved = true }
            }
            while (stack.size > 1 && stack.last().get().isFinishing) {
                val done = stack.removeAt(stack.size - 1).pause().stop().destroy().get()
                // its result goes to the activity below, if that one started it for a result
                runCatching { shadowOf(stack.last().get()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
                stack.last().resume(); moved = true
            }
            if (stack.size == 1 && stack[0].get().isFinishing && moved.not()) break
            if (!moved) Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        return this
    }

    private fun roots(): List<View> = listOfNotNull(dialog?.window?.decorView, activity.window.decorView)

    /** A view by its id name, else a visible view showing exactly this text (dialog first). */
    fun find(target: String): View? {
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        for (root in roots()) {
            if (id != 0) root.findViewById<View>(id)?.let { return it }
            views(root).firstOrNull { it is TextView && it.isShown && it.text.toString().trim() == target }?.let { return it }
        }
        return null
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    fun tap(target: String): Phone {
        val v = find(target) ?: error("no view '$target' on ${activity.javaClass.simpleName}")
        var clickable: View? = v
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        (clickable ?: v).performClick()
        return settle()
    }

    fun type(target: String, text: String): Phone {
        (find(target) as? EditText ?: error("no field '$target'")).setText(text)
        return settle(200)
    }

    fun back(): Phone {
        val d = dialog
        if (d != null) d.onBackPressed() else (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
        return settle()
    }

    /** The texts shown on the screen in front (and its dialog). */
    fun texts(): List<String> = roots().flatMap { r -> views(r).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }.toList() }

    fun show(): Phone {
        out("== ${activity.javaClass.name}")
        dialog?.let { out("   dialog: ${it.javaClass.name}") }
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) { out("   toast: $toast"); lastToast = toast }
        ShadowWXAPIFactory.news().forEach { out("   $it") }
        texts().forEach { out("   | $it") }
        shot()
        return this
    }

    private fun shot() {
        val v = dialog?.window?.decorView ?: activity.window.decorView
        val w = 540; val h = 1170
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, w, h)
        val file = File("target/screens/%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        try {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            v.draw(Canvas(bmp))
            file.parentFile.mkdirs()
            file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out("   screenshot: $file")
        } catch (e: RuntimeException) {
            out("   (no screenshot: $e)")
        }
    }

    /** One typed step: tap <id|text>, type <id> <text>, back, show, wait <ms>. */
    fun step(line: String) {
        val words = line.trim().split(Regex("\\s+"), limit = 3)
        when (words[0]) {
            "", "#" -> Unit
            "tap" -> tap(line.trim().substringAfter(' '))
            "type" -> type(words[1], words.getOrElse(2) { "" })
            "back" -> back()
            "show" -> show()
            "wait" -> settle(words[1].toLong())
            "device" -> device(words[1], words.getOrElse(2) { "" })
            "pass" -> pass(words[1].toLong() * 1000)
            else -> if (!words[0].startsWith("#")) out("?? unknown step: $line")
        }
    }

    /** What a user does on the device itself: `device mode <0-3>`, `device liquid [<tag> <% used>]` (none: taken out), `device button`. */
    fun device(what: String, value: String = ""): Phone {
        val d = NearbyDevice.device ?: error("no device in range")
        when (what) {
            "mode" -> d.setMode(value.toInt())
            "liquid" -> d.putLiquid(value.substringBefore(' '), value.substringAfter(' ', "0").toInt())
            "button" -> d.pressButton()
            else -> error("device mode|liquid|button")
        }
        return pass(500)
    }

    /** Lets [ms] of the phone's clock pass (the app's and the device's timers run), following the screens. */
    fun pass(ms: Long): Phone {
        var t = 0L
        while (t < ms) {
            val step = minOf(10_000, ms - t)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
            settle(0)
            t += step
        }
        return settle()
    }

    companion object {
        /** Starts the API stand-in once and points the app's base URL and uploads at it. */
        fun serveApi() {
            if (System.getProperty("myai.api.baseUrl") != null) return
            val port = ApiServer.start(0)
            System.setProperty("myai.api.baseUrl", "http://127.0.0.1:$port/api/")
            System.setProperty("myai.oss.baseUrl", "http://127.0.0.1:$port")
        }
    }
}
