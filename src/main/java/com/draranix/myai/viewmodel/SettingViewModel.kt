/*
 * Each public method starts one call on the shared API from ApiHolder through the base request
 * helper and publishes the outcome to its own LiveData field for the screen to observe; the
 * methods share no other state and need no call order.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import state.ViewState

class SettingViewModel : BaseViewModel() {

    val logOutState = MutableLiveData<ViewState<Boolean>>()
    val logOffState = MutableLiveData<ViewState<Boolean>>()
    var checkCodeState = MutableLiveData<ViewState<Number>>()

    var sendCodeState = MutableLiveData<ViewState<String>>()

    fun checkCode(mobile: String, codeType: Int, code: String) {
        request({ ApiHolder.getApi().checkCode(mobile, codeType, code) }, checkCodeState, true)
    }

    fun logOff(sms: Number) {
        request({ ApiHolder.getApi().logOff(sms) }, logOffState, true)
    }

    fun loginOut() {
        request({ ApiHolder.getApi().logout() }, logOutState, true)
    }

    /**
     * The parameter order differs from the API call, which takes codeType before token.
     */
    fun sendCode(mobile: String, token: String?, codeType: Int) {
        request({ ApiHolder.getApi().sendCode(mobile, codeType, token) }, sendCodeState, true)
    }
}
