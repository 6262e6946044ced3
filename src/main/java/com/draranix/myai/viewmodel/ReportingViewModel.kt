/*
 * Uploads a nursing event report through the shared API client and publishes the request's outcome
 * as a ViewState in one LiveData that observers watch.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.ReportingBody
import state.ViewState

class ReportingViewModel  : BaseViewModel() {

   /**
    * Written by the request started in testingReporting.
    */
   var testingResult = MutableLiveData<ViewState<String>>()

    /**
     * 上报护理事件
     * @param body 上报
     */
    fun testingReporting(body: ReportingBody) {

        request(
            { ApiHolder.getApi().uploadNursingEvent(body) },
            testingResult, false
        )
    }

}
