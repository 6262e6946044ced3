/*
 * Holds the LiveData for profile editing and WeChat binding. Each method passes its ApiHolder call
 * and the matching LiveData to the shared request helper, which fills that LiveData with the
 * outcome.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.BindWechatBody
import com.draranix.myai.model.ModifyInfoBody
import state.ViewState

class BasicInfoViewModel : BaseViewModel() {
    /**
     * Observers read the outcome of modifyInfo here, and bindResult and wechatIdResult hold the
     * outcomes of bindWechat and getWechatId.
     */
    var modifyResult = MutableLiveData<ViewState<Boolean>>()
    var bindResult = MutableLiveData<ViewState<Boolean>>()
    var wechatIdResult = MutableLiveData<ViewState<String>>()

    fun bindWechat(type: Int, unionid: String) {
        val body = BindWechatBody(type, unionid)
        request(
            {
                ApiHolder.getApi().bindWechat(body)
            },
            bindResult,
            true
        )
    }

    /**
     * The code is sent to getUnionid, and the returned string is posted to wechatIdResult,
     * presumably for a later bindWechat call.
     */
    fun getWechatId(code: String) {
        request(
            {
                ApiHolder.getApi().getUnionid(code)
            },
            wechatIdResult,
            true
        )
    }

    fun modifyInfo(modifyInfoBody: ModifyInfoBody) {
        request(
            {
                ApiHolder.getApi().updateMemberInfo(modifyInfoBody)
            },
            modifyResult,
            false
        )
    }

}
