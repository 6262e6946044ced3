package com.draranix.modular_base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.network.ApiError
import com.draranix.myai.model.HttpsResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import state.ViewState

/** The code of a successful answer; any other code is the server's error code. */
const val SUCCESS_CODE = 200

/**
 * Runs [block] in the view model's scope and posts its answer to [liveData]: the data on
 * success, else an ApiError with the server's code and message (or the HTTP code / -1 and the
 * exception's message when no answer came). A null answer (e.g. no app update) is posted as such:
 * the type argument below is given, as inferred it was T & Any and the null failed its null check.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> HttpsResponse<out T?>?,
    liveData: MutableLiveData<ViewState<T>>,
    showLoading: Boolean = false,
): Job = request<T>(block, { liveData.value = ViewState.onAppSuccess(it) }, {
    liveData.value = ViewState.onAppError(it)
}, showLoading)

/**
 * Runs [block] in the view model's scope and hands its answer to [onSuccess], or an ApiError to
 * [onError]. The data is handed on as the server sent it, null included.
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.request(
    block: suspend () -> HttpsResponse<out T?>?,
    onSuccess: (T) -> Unit,
    onError: (ApiError) -> Unit = {},
    showLoading: Boolean = false,
): Job = viewModelScope.launch {
    if (showLoading) loadingChange.value = ""
    val result = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val code = if (e is HttpException) e.code() else -1
        ApiError(code, e.message ?: e.toString())
    } finally {
        if (showLoading) loadingChange.value = null
    }
    when {
        result is ApiError -> onError(result)
        result !is HttpsResponse<*> -> onError(ApiError(-1, "empty response"))
        result.code == SUCCESS_CODE -> onSuccess(result.data as T)
        else -> onError(ApiError(result.code, result.message ?: ""))
    }
}

/**
 * Hands a request's outcome to the screen: the data to [onSuccess], the error to [onError].
 * Loading states are left alone (the loading dialog follows the view model's loading events).
 */
fun <T> LifecycleOwner.parseState(
    state: ViewState<T>,
    onSuccess: (T) -> Unit,
    onError: ((ApiError) -> Unit)?,
) {
    when (state) {
        is ViewState.Success -> onSuccess(state.data)
        is ViewState.Error -> onError?.invoke(state.error)
        is ViewState.Loading -> Unit
    }
}

fun <T> LifecycleOwner.parseState(state: ViewState<T>, onSuccess: (T) -> Unit) =
    parseState(state, onSuccess, null)

/** The same, with the screen passed as the first argument. */
@JvmName("parseStateOf")
fun <T> parseState(
    owner: LifecycleOwner,
    state: ViewState<T>,
    onSuccess: (T) -> Unit,
    onError: ((ApiError) -> Unit)? = null,
) = owner.parseState(state, onSuccess, onError)
