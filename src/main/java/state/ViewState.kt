/*
 * Holds a request's state as Loading, Success or Error. The companion factories and the two
 * top-level helpers put that state into a MutableLiveData.
 */
package state

import androidx.lifecycle.MutableLiveData
import com.draranix.modular_base.network.ApiError

/**
 * The outcome of a request as a LiveData value.
 */
sealed class ViewState<out T> {

    companion object {
        fun <T> onAppSuccess(data: T): ViewState<T> = Success(data)
        fun <T> onAppError(error: ApiError): ViewState<T> = Error(error)
        fun <T> onAppLoading(message: String = ""): ViewState<T> = Loading(message)
    }

    /**
     * Loading and Error are ViewState<Nothing>, which out T lets stand for a ViewState of any T.
     */
    data class Loading(val message: String) : ViewState<Nothing>()
    data class Success<out T>(val data: T) : ViewState<T>()
    data class Error(val error: ApiError) : ViewState<Nothing>()
}

/**
 * setValue must run on the main thread.
 */
fun <T> paresResult(liveData: MutableLiveData<ViewState<T>>, data: T) {
    liveData.value = ViewState.onAppSuccess(data)
}

fun <T> paresException(liveData: MutableLiveData<ViewState<T>>, error: ApiError) {
    liveData.value = ViewState.onAppError(error)
}
