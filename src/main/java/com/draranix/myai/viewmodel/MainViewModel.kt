/*
 * Fetches the member's profile, submits profile edits and checks for an app update. Each method
 * passes one API call and its target LiveData to the shared request helper. The screen observes
 * the three fields, calls may come in any order, and each field holds only its own call's latest
 * outcome.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.ModifyInfoBody
import com.draranix.myai.model.UpdateBody
import com.draranix.myai.model.UpdateVersionData
import com.draranix.myai.model.UserInfo
import state.ViewState

class MainViewModel : BaseViewModel() {
    var userInfoLiveData = MutableLiveData<ViewState<UserInfo>>()
    var modifyResultLiveData = MutableLiveData<ViewState<Boolean>>()
    // Nullable: the server answers no data when the app is up to date (MainActivity checks for null).
    var updateVersionLiveData = MutableLiveData<ViewState<UpdateVersionData?>>()

    fun getUserInfo() {
        request({
            ApiHolder.getApi().getMemberInfo()
        }, userInfoLiveData, showLoading = true)
    }

    fun modifyInfo(modifyInfoBody: ModifyInfoBody) {
        request({
            ApiHolder.getApi().updateMemberInfo(modifyInfoBody)
        }, modifyResultLiveData, showLoading = true)
    }

    fun updateApp(version: String) {
        // Only the version string comes from the caller; the other two fields are fixed on every
        // update check.
        val updateBody = UpdateBody(1, "android", version)
        request({
            ApiHolder.getApi().checkAppUpdate(updateBody)
        }, updateVersionLiveData, showLoading = false)
    }
}
