/*
 * Runs the account and login network calls. Each public method wraps one ApiHolder API call in the
 * base class's request helper. Most methods hand request a LiveData field, and observers read the
 * outcome from that field. getWechatCustomers instead builds ApiResult values in its own success
 * and error callbacks. The methods share no state beyond these fields and need no call order.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.ModifyPwBody
import com.draranix.myai.model.UserInfo
import state.ApiResult
import state.ViewState

class LoginViewModel : BaseViewModel() {

    var sendCodeResult = MutableLiveData<ViewState<String>>()
    /**
     * pwLogin and codeLogin both use this field, so an observer sees either login path's outcome
     * in one stream.
     */
    var loginResult = MutableLiveData<ViewState<UserInfo>>()
    var checkPwResult = MutableLiveData<ViewState<Boolean>>()
    var modifyPwResult = MutableLiveData<ViewState<Boolean>>()
    var wechatCustomersResult = MutableLiveData<ApiResult<UserInfo>>()
    var wechatIdResult = MutableLiveData<ViewState<String>>()
    var wechatLoginResult = MutableLiveData<ViewState<UserInfo>>()


    fun sendCode(mobile: String, captchaVerifyParam: String?) {
        request({
            ApiHolder.getApi().sendCode(mobile, 1, captchaVerifyParam)
        }, sendCodeResult, true)
    }


    fun pwLogin(mobile: String, pw: String) {
        request({
            ApiHolder.getApi().loginByPassword(mobile, pw)
        }, loginResult, true)
    }

    /**
     * Parameters arrive as code then mobile, but loginByCode takes them as mobile then code.
     */
    fun codeLogin(code: String, mobile: String) {
        request({
            ApiHolder.getApi().loginByCode(mobile, code)
        }, loginResult, true)
    }

    fun checkPw(pw: String) {
        request({
            ApiHolder.getApi().checkPassword(pw)
        }, checkPwResult, true)
    }

    fun getWechatId(code: String) {
        request({
            ApiHolder.getApi().getUnionid(code)
        }, wechatIdResult, true)
    }

    fun modifyPwNew(oldPw: String, newPw: String) {
        val body = ModifyPwBody(oldPw, newPw)
        request({
            ApiHolder.getApi().changePassword(body)
        }, modifyPwResult, true)
    }

    fun getWechatCustomers(unionid: String) {
        request({
            ApiHolder.getApi().getMemberByUnionid(unionid)
        }, onSuccess = {
            if (it.isEmpty()) {
                // An empty list still gives a success result but with no listData, so observers
                // must read a missing list as no matching members. The error branch sets isSuccess
                // false, and every branch sets isRefresh true.
                wechatCustomersResult.value = ApiResult(isSuccess = true, isRefresh = true)
            } else
                wechatCustomersResult.value = ApiResult(isSuccess = true, isRefresh = true, listData = it)
        }, onError = {
            wechatCustomersResult.value = ApiResult(isSuccess = false, isRefresh = true)

        }, true)
    }

    fun wechatLogin(mobile: String, unionid: String) {
        request({
            ApiHolder.getApi().loginByWechat(mobile, unionid)
        }, wechatLoginResult, true)
    }

}
