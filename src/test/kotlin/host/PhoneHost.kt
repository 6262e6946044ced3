package host

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app under Robolectric as a phone would (MyApp, then the launcher activity), with the
 * API stand-in on 127.0.0.1, and performs the steps of -Dsteps=<file>, showing the
 * screen after the launch and wherever a step says `show`. See README, "Start".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneHost {
    @Test
    fun run() {
        val steps = System.getProperty("steps").orEmpty().let { if (it.isBlank()) emptyList() else File(it).readLines() }
        val phone = Phone().launch().show()
        steps.forEach { println("> $it"); phone.step(it) }
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}
