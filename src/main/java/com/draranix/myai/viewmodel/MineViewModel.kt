/*
 * Loads the member's profile, a page of detection records and the member's device list. Profile
 * and records go through request with a target LiveData. The device list uses request's success
 * and error callbacks to build an ApiResult itself, so its observer reads flags rather than a
 * ViewState.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.DetectionRecordData
import com.draranix.myai.model.DeviceInfo
import com.draranix.myai.model.PageData
import com.draranix.myai.model.UserInfo
import state.ApiResult
import state.ViewState

class MineViewModel : BaseViewModel() {
    var userInfoLiveData = MutableLiveData<ViewState<UserInfo>>()
    var booleanResultLiveData = MutableLiveData<ViewState<Boolean>>()
    var deviceInfoLiveData = MutableLiveData<ApiResult<DeviceInfo>>()
    var detectionRecordsLiveData =
        MutableLiveData<ViewState<PageData<DetectionRecordData>>>()


    fun getDetectionRecordList(page: Int, size: Int) {
        request({
            // Page and size come from the caller; the other three arguments are fixed on every
            // call.
            ApiHolder.getApi()
                .getDetectionRecordPage(page, size, 0, null, null)
        }, detectionRecordsLiveData, showLoading = false)
    }


    fun getDeviceInfoList() {
        request({
            ApiHolder.getApi().getMemberDeviceInfoList()
        }, { deviceInfoList ->
            if (deviceInfoList.isNullOrEmpty()) {
                deviceInfoLiveData.value = ApiResult(true, isEmpty = true)
            } else {
                deviceInfoLiveData.value = ApiResult(true, isEmpty = false, listData = deviceInfoList)
            }
        }, { error ->
            deviceInfoLiveData.value = ApiResult(false, error.errorMsg, true)
        }, showLoading = true)
    }

    fun getUserInfo() {
        request({
            ApiHolder.getApi().getMemberInfo()
        }, userInfoLiveData, showLoading = true)
    }
}
