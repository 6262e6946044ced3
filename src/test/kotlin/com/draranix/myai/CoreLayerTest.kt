/*
 * Checks that the request extension on BaseViewModel turns an API answer into ViewState.Success,
 * turns an answer with an error code into ViewState.Error that carries that code and a non-empty
 * message, and turns a thrown exception into an Error with code -1 and the exception's message.
 * The outcome helper runs one request and polls its LiveData until a state arrives, and the class
 * setup starts Phone.serveApi once before any test.
 */
package com.draranix.myai

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.HttpsResponse
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.ViewState
import java.io.IOException

/** The rule the screens rest on: request's outcomes against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoreLayerTest {
    /**
     * Returns the first non-null state, checked before each idle of the main looper so that posted
     * LiveData values land; 200 tries with 25 ms sleeps give about 5 s of real time before it
     * fails with "no outcome".
     */
    private fun <T> outcome(block: suspend () -> HttpsResponse<out T?>?): ViewState<T> {
        val state = MutableLiveData<ViewState<T>>()
        BaseViewModel().request(block, state)
        repeat(200) {
            state.value?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        error("no outcome")
    }

    @Test
    fun requestTurnsAnAnswerIntoSuccessAndAnErrorCodeOrAnExceptionIntoAnError() {
        assertTrue(outcome { ApiHolder.getApi().sendCode("13800000001", 2, null) } is ViewState.Success)
        val refused = outcome { ApiHolder.getApi().loginByPassword("13800000002", "abc12345") } as ViewState.Error
        assertEquals(208, refused.error.errCode)
        assertTrue(refused.error.errorMsg.isNotEmpty())
        val failed = outcome<String> { throw IOException("offline") } as ViewState.Error
        assertEquals(-1, failed.error.errCode)
        assertEquals("offline", failed.error.errorMsg)
    }

    companion object {
        @JvmStatic @BeforeClass
        fun serve() = Phone.serveApi()
    }
}
