package host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.DownloadManager
import android.app.LocaleManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.Rect
import android.os.Bundle
import android.os.LocaleList
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inspector.WindowInspector
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ApplicationProvider
import apistandin.ApiServer
import com.contrarywind.view.WheelView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.IOException
import java.net.URL
import java.time.Duration
import java.util.Locale
import java.util.function.LongSupplier

/**
 * The phone's part, under Robolectric: starts the app's launcher activity, follows every activity the
 * app starts or finishes (with the intent's flags and the activity's launch mode, as Android does), does
 * the download service's work, lets the phone's clock run on, and performs typed steps on what is on the
 * screen in front. Used by the start command (PhoneHost) and by the tests.
 */
class Phone(private val out: (String) -> Unit = ::println) {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private var toastsSeen = 0
    private var clock = System.currentTimeMillis()
    /** The app's locales the configuration has taken, and the system's language. */
    private var locales = LocaleList.getEmptyLocaleList()
    private var system = Locale.getDefault()

    /** Intents the app started that no screen of its own takes (the package installer, system settings). */
    val leftApp = ArrayList<Intent>()
    private var leftSeen = 0
    /** Commands the device had received at the last show. */
    private var commandsSeen = 0

    val activity: Activity get() = stack.last().get()

    /** The dialog in front, if one of the screen in front shows (one of a screen behind is not on the screen). */
    val dialog: Dialog? get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) == activity }

    private fun owner(c: Context): Context = generateSequence(c) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } ?: c

    fun launch(): Phone {
        // a phone's screen, 360 x 780 dp at 240 dpi (540 x 1170 pixels)
        RuntimeEnvironment.setQualifiers("w360dp-h780dp-hdpi")
        system = app.resources.configuration.locales[0]
        followLocales()
        // frames come as the clock moves on (settle), not at once for each one asked: an endless animation can't hold the phone
        ShadowChoreographer.setPaused(true)
        // Android's download service numbers downloads from 1; the shadow from 0, which the app takes for none
        ReflectionHelpers.setStaticField(ShadowDownloadManager::class.java, "queueCounter", 0L)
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

    /** Starts an activity of the app: a new one on top, or, as the flags and launch mode say, clears the task or the activities above it, or hands the intent to the one there (onNewIntent). */
    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val flags = intent.flags
        val mode = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (flags and newTask == newTask) stack.toList().forEach(::close)
        val singleTop = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE
        val at = stack.indexOfLast { it.get().javaClass == cls }
        if (at >= 0 && (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK)) {
            stack.drop(at + 1).forEach(::close)
            if (!singleTop) close(stack.last()) // a standard activity is finished and started anew
        }
        val top = stack.lastOrNull()
        if (top != null && top.get().javaClass == cls && singleTop) {
            top.pause().newIntent(intent).resume()
            return
        }
        top?.pause()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Takes an activity off the stack through the rest of its life. */
    private fun close(c: ActivityController<out Activity>): Activity {
        stack.remove(c)
        if ((c.get() as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED) c.pause()
        return c.stop().destroy().get()
    }

    /**
     * Runs the main looper, the phone's clock moving on with the host's (at most 100 ms a step), and lets
     * background work (network) finish; follows started and finished activities and downloads. Ends when
     * both clocks have moved on by [millis] and nothing moved in the last step.
     */
    fun settle(millis: Long = 1500): Phone {
        val shadowApp = shadowOf(app)
        val end = System.currentTimeMillis() + millis
        val phoneEnd = SystemClock.uptimeMillis() + millis
        var moved: Boolean
        do {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((now - clock).coerceIn(1, 100)))
            clock = now
            moved = download()
            while (true) {
                val next = shadowApp.nextStartedActivity ?: break
                if (next.component != null) { start(next); moved = true } else leftApp += next
            }
            if (followLocales()) moved = true
            stack.dropLast(1).filter { it.get().isFinishing }.forEach(::close)
            while (stack.size > 1 && stack.last().get().isFinishing) {
                val done = close(stack.last())
                // its result goes to the activity below, if that one started it for a result
                runCatching { shadowOf(stack.last().get()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
                stack.last().resume(); moved = true
            }
            if (stack.size == 1 && stack[0].get().isFinishing && moved.not()) break
            if (!moved) Thread.sleep(50)
        } while (moved || System.currentTimeMillis() < end || SystemClock.uptimeMillis() < phoneEnd)
        return this
    }

    /**
     * As Android does once the app has set its locales (AppCompatDelegate.setApplicationLocales; Robolectric's
     * LocaleManager only keeps them): the configuration takes them (none: the system's), the application hears
     * of it and the activities are recreated in that language.
     */
    private fun followLocales(): Boolean {
        val asked = app.getSystemService(LocaleManager::class.java).applicationLocales
        if (asked == locales) return false
        locales = asked
        val l = if (asked.isEmpty) system else asked[0]
        RuntimeEnvironment.setQualifiers("+" + l.language + if (l.country.isEmpty()) "" else "-r" + l.country)
        app.onConfigurationChanged(app.resources.configuration)
        // each anew from its saved state (Robolectric's recreate needs a frame the paused Choreographer holds back)
        for (i in stack.indices) {
            val c = stack[i]
            if ((c.get() as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED) c.pause()
            val saved = Bundle().also { c.saveInstanceState(it) }
            c.stop().destroy()
            stack[i] = Robolectric.buildActivity(c.get().javaClass, c.get().intent).setup(saved)
            if (i < stack.lastIndex) stack[i].pause()
        }
        return true
    }

    /** Lets [ms] of the phone's clock pass in steps, following the screens; stops once [until] is in front. */
    fun elapse(ms: Long, step: Long = 100, until: String? = null): Phone {
        var t = 0L
        while (t < ms && activity.javaClass.simpleName != until) {
            val s = minOf(step, ms - t)
            // in 100 ms moves, as settle's: a timer that posts itself again runs each time it is due
            for (d in 0 until s step 100) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(minOf(100, s - d)))
            settle(0)
            t += s
        }
        return this
    }

    /**
     * As Android's download service: fetches each download the app asked for into its destination, marks
     * it done (successful or failed) and tells the app with ACTION_DOWNLOAD_COMPLETE.
     */
    private fun download(): Boolean {
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        var done = false
        var id = 1L
        while (true) {
            val request = dm.getRequest(id) ?: break
            val r = shadowOf(request)
            if (r.status == 0) { // not taken up yet
                r.status = try {
                    val bytes = URL(r.uri.toString()).readBytes()
                    File(r.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                    r.totalSize = bytes.size.toLong(); r.bytesSoFar = r.totalSize
                    DownloadManager.STATUS_SUCCESSFUL
                } catch (e: IOException) {
                    DownloadManager.STATUS_FAILED
                }
                app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
                shadowOf(Looper.getMainLooper()).idle() // the app's receivers take it at once
                done = true
            }
            id++
        }
        return done
    }

    /** The windows of the screen in front, the top one first: its dialog, its popups (PopupWindow), its own. */
    private fun windows(): List<View> = listOfNotNull(dialog?.window?.decorView) + WindowInspector.getGlobalWindowViews()
        .filter { it.javaClass.simpleName == "PopupDecorView" && it.isShown && owner(it.context) == activity }.reversed() + activity.window.decorView

    /** The windows a finger reaches: the screen's dialog alone while it shows. */
    private fun roots(): List<View> = windows().let { if (dialog != null) it.take(1) else it }

    /** Shown and, in part at least, within the screen (not on a page of a pager that is not in front). */
    private fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    /** A view on screen by its id name, else one showing exactly this text (not a field's typed text). */
    fun find(target: String): View? {
        val id = activity.resources.getIdentifier(target, "id", activity.packageName)
        for (root in roots()) {
            if (id != 0) views(root).firstOrNull { it.id == id && onScreen(it) }?.let { return it }
            views(root).firstOrNull { it is TextView && it !is EditText && it.text.toString().trim() == target && onScreen(it) }?.let { return it }
        }
        return null
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /** Taps the view or what holds it: the nearest with a click listener, else the nearest clickable (a tab), unless it is disabled (then nothing happens, and the step says so); else the words of a link in a text. */
    fun tap(target: String): Phone {
        val v = find(target)
        if (v == null) tapLink(target)
        else generateSequence(v) { it.parent as? View }.let { holders ->
            val h = holders.firstOrNull { it.hasOnClickListeners() } ?: holders.firstOrNull { it.isClickable } ?: v
            if (h.isEnabled) h.performClick() else out("   tap $target: disabled, nothing happens")
        }
        return settle()
    }

    /** A finger on the middle of [words] where a text shows them as a link (a ClickableSpan): the text's own touch handling runs it. */
    private fun tapLink(words: String) {
        for (tv in roots().flatMap { r -> views(r).filter { it is TextView && onScreen(it) }.toList() }.map { it as TextView }) {
            val text = tv.text as? Spanned ?: continue
            val span = text.getSpans(0, text.length, ClickableSpan::class.java)
                .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).trim() == words } ?: continue
            val at = (text.getSpanStart(span) + text.getSpanEnd(span)) / 2
            val line = tv.layout.getLineForOffset(at)
            val x = tv.layout.getPrimaryHorizontal(at) + tv.totalPaddingLeft - tv.scrollX
            val y = (tv.layout.getLineTop(line) + tv.layout.getLineBottom(line)) / 2f + tv.totalPaddingTop - tv.scrollY
            val t = SystemClock.uptimeMillis()
            for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) tv.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, y, 0))
            return
        }
        error("no view '$words' on ${activity.javaClass.simpleName}")
    }

    /**
     * Turns the wheel [id] (a WheelView) to [item] as a finger does: draws it slowly until the item is in its
     * middle band, holds, lets go; the wheel settles on it and tells its listener.
     */
    fun pick(id: String, item: String): Phone {
        val wheel = find(id) as? WheelView ?: error("no wheel '$id'")
        val index = ReflectionHelpers.getField<List<String>>(wheel, "items").indexOf(item)
        require(index >= 0) { "no '$item' on wheel '$id'" }
        val down = SystemClock.uptimeMillis()
        var t = down
        var y = wheel.height / 2f
        fun touch(action: Int) = wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, action, wheel.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        // a finger drawn up brings the later items to the middle
        val dy = if (index > wheel.currentItem) -4f else 4f
        for (i in 0 until 10_000) {
            if (wheel.currentItem == index) break
            y += dy; t += 16; touch(MotionEvent.ACTION_MOVE)
        }
        t += 300; touch(MotionEvent.ACTION_MOVE); touch(MotionEvent.ACTION_UP)
        // the screen's frames while it settles (Robolectric draws none): the wheel moves on as it is drawn
        val frame = Picture()
        val holder = wheel.parent as View
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            holder.draw(frame.beginRecording(holder.width, holder.height))
            frame.endRecording()
        }
        return settle()
    }

    /**
     * A finger drawn across the view, over 80 % of it (left: from its right side to its left, up: from its
     * bottom to its top), a move each 16 ms of the phone's clock: fast enough for a fling. The touch events
     * go through its window at its place on the screen, so the views' own touch handling runs.
     */
    fun swipe(target: String, way: String): Phone {
        val v = find(target) ?: error("no view '$target' on ${activity.javaClass.simpleName}")
        val (dx, dy) = mapOf("left" to (-1 to 0), "right" to (1 to 0), "up" to (0 to -1), "down" to (0 to 1))[way]
            ?: error("swipe <id|text> left|right|up|down")
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, f: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
            r.exactCenterX() + dx * r.width() * (f - 0.5f) * 0.8f, r.exactCenterY() + dy * r.height() * (f - 0.5f) * 0.8f, 0)
            .also { v.rootView.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            touch(MotionEvent.ACTION_MOVE, i / 10f)
        }
        touch(MotionEvent.ACTION_UP, 1f)
        return settle()
    }

    fun type(target: String, text: String): Phone {
        (find(target) as? EditText ?: error("no field '$target'")).setText(text)
        return settle(200)
    }

    /** The user leaves the app for a moment and comes back to the same screen. */
    fun away(): Phone {
        stack.last().pause().stop().start().resume()
        return settle()
    }

    /** The phone's Back key, pressed and let go, to the screen's dialog, else to the screen (its own key handling and onBackPressed). */
    fun back(): Phone {
        val front: android.view.Window.Callback = dialog ?: activity
        for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) front.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK))
        return settle()
    }

    /** The texts on the screen in front (its popups, its dialog). */
    fun texts(): List<String> = windows().flatMap { r -> views(r).filter { it is TextView && onScreen(it) }.map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }.toList() }

    /** The text of the view [id] on the screen. */
    fun text(id: String): String = (find(id) as TextView).text.toString()

    /** The screen's WebView (the first in its views). */
    fun webView(): WebView = views(activity.window.decorView).filterIsInstance<WebView>().first()

    /** The URL the screen's WebView was last asked to load. */
    fun loadedUrl(): String = shadowOf(webView()).lastLoadedUrl

    /** The text of the latest of the app's own toasts (their view's toastTv). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.draranix.myai.R.id.toastTv)?.text?.toString()

    /** The texts of the toasts shown since the last call (the app's own toasts have a view of their own). */
    fun toasts(): List<String> {
        val shown = shadowOf(app).shownToasts
        val new = shown.drop(toastsSeen).map { t ->
            ReflectionHelpers.getField<String?>(shadowOf(t), "text") ?: t.view?.let { v -> views(v).filterIsInstance<TextView>().joinToString(" ") { it.text } }.orEmpty()
        }
        toastsSeen = shown.size
        return new
    }

    fun show(): Phone {
        out("== ${activity.javaClass.name}" + if (activity.isFinishing) " (finished: the app has left the screen)" else "")
        dialog?.let { out("   dialog: ${it.javaClass.name}") }
        toasts().forEach { out("   toast: $it") }
        leftApp.drop(leftSeen).forEach { out("   started: ${it.action} ${it.data} ${it.type}") }
        leftSeen = leftApp.size
        ShadowWXAPIFactory.news().forEach { out("   $it") }
        NearbyDevice.device?.commands?.let { c -> if (c.size > commandsSeen) out("   device got: " + c.drop(commandsSeen).joinToString()); commandsSeen = c.size }
        windows().flatMap { r -> views(r).filter { it is WebView && it.isShown }.toList() }.forEach { out("   web page: ${shadowOf(it as WebView).lastLoadedUrl}") }
        texts().forEach { out("   | $it") }
        shot()
        return this
    }

    /** The screen as it is, with its dialog over it (dimmed behind, placed as its window's gravity says) and its popups where they were put. */
    private fun shot() {
        val screen = activity.window.decorView
        val file = File("target/screens/%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        try {
            val bmp = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            for (w in windows().reversed()) {
                val lp = w.layoutParams as WindowManager.LayoutParams
                canvas.save()
                if (w == dialog?.window?.decorView) {
                    canvas.drawColor(0x99000000.toInt())
                    val bottom = lp.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
                    canvas.translate((bmp.width - w.width) / 2f, if (bottom) (bmp.height - w.height).toFloat() else (bmp.height - w.height) / 2f)
                } else if (w != screen) canvas.translate(lp.x.toFloat(), lp.y.toFloat())
                w.draw(canvas)
                canvas.restore()
            }
            file.parentFile.mkdirs()
            file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out("   screenshot: $file")
        } catch (e: RuntimeException) {
            out("   (no screenshot: $e)")
        }
    }

    /** One typed step: tap <id|text>, type <id> <text>, pick <wheel id> <item>, sms <id> <mobile> <type>, back, show, wait <ms>. */
    fun step(line: String) {
        val words = line.trim().split(Regex("\\s+"), limit = 3)
        when (words[0]) {
            "", "#" -> Unit
            "tap" -> tap(line.trim().substringAfter(' '))
            "type" -> type(words[1], words.getOrElse(2) { "" })
            "pick" -> pick(words[1], words[2])
            // the code the API stand-in last sent by SMS to this number for this type, as its owner reads it
            "sms" -> words[2].split(' ').let { (mobile, type) -> type(words[1], ApiServer.smsCode(mobile, type.toInt()) ?: error("no SMS to $mobile ($type)")) }
            "swipe" -> line.trim().substringAfter(' ').let { swipe(it.substringBeforeLast(' ').trim(), it.substringAfterLast(' ')) }
            "back" -> back()
            "show" -> show()
            "wait" -> settle(words[1].toLong())
            "device" -> device(words[1], words.getOrElse(2) { "" })
            "pass" -> pass(words[1].toLong() * 1000)
            else -> if (!words[0].startsWith("#")) out("?? unknown step: $line")
        }
    }

    /** What a user does on the device itself: `device mode <0-3>`, `device liquid [<tag> <% used>]` (none: taken out), `device button`, `device camera off|on` (its stream stops / starts again). */
    fun device(what: String, value: String = ""): Phone {
        val d = NearbyDevice.device ?: error("no device in range")
        when (what) {
            "mode" -> d.setMode(value.toInt())
            "liquid" -> d.putLiquid(value.substringBefore(' '), value.substringAfter(' ', "0").toInt())
            "button" -> d.pressButton()
            "camera" -> NearbyDevice.camera!!.off = value == "off"
            else -> error("device mode|liquid|button|camera")
        }
        return pass(500)
    }

    /** Lets [ms] of the phone's clock pass (the app's and the device's timers run), following the screens. */
    fun pass(ms: Long): Phone = elapse(ms, step = 10_000).settle()

    companion object {
        /** Starts the API stand-in once and points the app's base URL, uploads and the cloud it gives the device (cmd 20) at it. */
        fun serveApi() {
            ApiServer.clock = LongSupplier { SystemClock.uptimeMillis() } // sessions end on the phone's clock, as `pass` moves it
            if (System.getProperty("myai.api.baseUrl") != null) return
            val port = ApiServer.start(0)
            System.setProperty("myai.api.baseUrl", "http://127.0.0.1:$port/api/")
            System.setProperty("myai.oss.baseUrl", "http://127.0.0.1:$port")
            System.setProperty("myai.media.baseUrl", "http://127.0.0.1:$port/api/static")
            System.setProperty("myai.mqtt.host", "127.0.0.1")
            System.setProperty("myai.mqtt.port", "$port")
        }
    }
}
