/*
 * Holds the device-management state for a screen. Each public method starts one ApiHolder.api call
 * through the base request helper and posts the outcome into a MutableLiveData that observers
 * watch. The device list is wrapped by hand into an ApiResult, while every other call passes its
 * LiveData straight to request.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.BindDeviceBody
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.model.UpdateContentEntity
import app.network.ApiHolder
import state.ApiResult
import state.ViewState

class MyDevicesViewModel : BaseViewModel() {
    /**
     * 我的设备 列表
     * */
    var myDeviceList = MutableLiveData<ApiResult<MyDeviceEntity>>()

    /**
     * 绑定设备
     * */
    var bindDeviceResult = MutableLiveData<ViewState<String>>()

    /**
     * 解绑设备
     * */
    var unbindDeviceResult = MutableLiveData<ViewState<String>>()

    /**
     * 更新设备使用
     * */
    var updateDeviceUseResult = MutableLiveData<ViewState<Boolean>>()

    /**
     * 获取最新版本号
     * */
    var newVersionResult = MutableLiveData<ViewState<String>>()

    /**
     * 获取最新版本内容
     * */
    var versionContentResult = MutableLiveData<ViewState<UpdateContentEntity>>()

    fun getMyDeviceList() {
        request({ ApiHolder.api.getMemberDeviceList() }, {
            // A null reply and an empty reply both post a success with no listData, so observers
            // must treat a missing list as empty. Both success branches set isRefresh.
            if (it != null && it.isNotEmpty()) {
                myDeviceList.value = ApiResult(true, isRefresh = true, listData = it)
            } else {
                myDeviceList.value = ApiResult(true, isRefresh = true)
            }
        }, {
            // A failure posts success false with the error's errorMsg, for the observer to show.
            myDeviceList.value = ApiResult(false, it.errorMsg, true)
        }, true)
    }


    /**
     * This shares bindDeviceResult with bindDevice, so an observer cannot tell which of the two
     * calls produced a given result.
     */
    fun activateDevice(body: BindDeviceBody) {
        request({ ApiHolder.api.addActivateDevice(body) }, bindDeviceResult, true)
    }

    fun bindDevice(body: BindDeviceBody) {
        request({ ApiHolder.api.bindDevice(body) }, bindDeviceResult, true)
    }

    // Unbinding is the bind endpoint with flag false; its own LiveData keeps the bind done on
    // connect from reading as an unbind.
    fun unbindDevice(body: BindDeviceBody) {
        request({ ApiHolder.api.bindDevice(body) }, unbindDeviceResult, true)
    }

    fun updateDeviceUse(body: BindDeviceBody) {
        request({ ApiHolder.api.updateDeviceUseTime(body) }, updateDeviceUseResult, true)
    }

    fun getNewVersion() {
        request({ ApiHolder.api.getMaxVersion() }, newVersionResult, true)
    }

    fun getVersionContent() {
        request({ ApiHolder.api.getMaxVersionInfo() }, versionContentResult, true)
    }
}
