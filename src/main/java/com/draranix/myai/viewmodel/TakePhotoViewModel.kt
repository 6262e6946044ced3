/*
 * Runs a two-step photo flow: uploadPhoto sends the bytes to object storage, and on success passes
 * the returned url to checkPhoto, which posts it to the thumbnail check API. Both steps write into
 * the single checkPhotoResult field, so an observer sees an upload error, a check error, or the
 * url.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.modular_base.network.ApiError
import com.draranix.myai.model.CheckPhotoBody
import state.ViewState
import app.common.OssUploader

class TakePhotoViewModel : BaseViewModel() {
    var checkPhotoResult = MutableLiveData<ViewState<String>>()

    fun checkPhoto(type: Int, url: String) {
        var checkPhotoBody = CheckPhotoBody(type, url)
        request({
            ApiHolder.getApi().checkThumb(checkPhotoBody)
        }, {
            // reports the uploaded url, not the check response
            checkPhotoResult.value = ViewState.onAppSuccess(url)

        }, {
            checkPhotoResult.value = ViewState.onAppError(it)

        }, false)

    }

    fun uploadPhoto(data: ByteArray, type: Int) {
        OssUploader.getInstance().uploadBytesAsync("myai", data, object : OssUploader.UploadCallback {
            override fun onFailure2() {
                checkPhotoResult.value = ViewState.onAppError(ApiError(0, "上传失败"))
            }

            override fun onSuccess(t: String?) {
                // A success with no url is treated like an upload failure, so checkPhoto is never
                // called with a null url.
                if(t == null){
                    checkPhotoResult.value = ViewState.onAppError(ApiError(0, "上传失败"))
                    return
                }
                checkPhoto(type,t)
            }

        })
    }
}
