package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.ModifyPwBody
import com.draranix.myai.model.UserInfo
import state.ViewState

/**
 * Each call reports through its own LiveData, except modifyPw and register, which both post to
 * passwordResult.
 */
class RegisterViewModel : BaseViewModel() {
    /**
     * 发送验证码
     */
    var sendCodeResult = MutableLiveData<ViewState<String>>()

    /**
     * 校验验证码
     */
    var checkCodeResult = MutableLiveData<ViewState<Number>>()

    /**
     * 密码  注册
     */
    var passwordResult = MutableLiveData<ViewState<Boolean>>()

    /**
     * 密码  修改
     */
    var modifyPwNewResult = MutableLiveData<ViewState<Boolean>>()

    /**
     * 微信登录
     */
    var loginResult = MutableLiveData<ViewState<UserInfo>>()


    /**
     * 调用接口校验验证码
     * @param mobile 手机号
     * @param code 验证码
     * @param type 发送验证码类型
     */
    fun checkCode(mobile: String, type: Int, code: String) {

        request(
            { ApiHolder.getApi().checkCode(mobile, type, code) },
            checkCodeResult, true
        )
    }

    /**
     * 修改密码
     * @param pw 密码
     * @param smsCode 验证码
     */
    fun modifyPw(smsCode: Number,pw:String) {

        // Posts to passwordResult, the same LiveData register uses, so an observer cannot tell
        // which call produced a result.
        request(
            { ApiHolder.getApi().changePwd( smsCode,pw) },
            passwordResult, true
        )
    }

    /**
     * 修改密码
     * @param oldPw 旧密码
     * @param newPw 新密码
     */
    fun modifyPwNew(oldPw: String,newPw:String) {
        val body = ModifyPwBody(oldPw, newPw)
        request(
            { ApiHolder.getApi().changePassword( body) },
            modifyPwNewResult, true
        )
    }

    /**
     * 调用接口注册
     * @param smsCode 验证码
     * @param pw 密码
     */
    fun register(smsCode: Number, pw: String) {

        request(
            { ApiHolder.getApi().register( smsCode,pw) },
            passwordResult, true
        )
    }

    /**
     * 调用接口发送验证码
     * @param mobile 手机号
     * @param type 发送验证码类型
     * @param area 区号
     */
    fun sendCode(mobile: String, area: String, type: Int) {
        // The area code is sent only for types 2 and 5; every other type passes null in its place.
        var temp: String?=null
        if (type == 2||type==5){
            temp=area
        }
        request(
            { ApiHolder.getApi().sendCode(mobile, type, temp) },
            sendCodeResult, true
        )
    }
    /**
     * 调用接口微信登录
     * @param code 验证码
     * @param mobile 手机号
     * @param unionid unionid
     */
    fun wechatCodeLogin(code: String, mobile: String, unionid: String) {

        // Arguments go to loginByCodeWithUnionid as mobile, code, unionid, not in this method's
        // parameter order.
        request(
            { ApiHolder.getApi().loginByCodeWithUnionid(mobile, code, unionid) },
            loginResult, true
        )
    }


}
