/*
 * Fetches one guidance detail by id through the shared API and publishes the result as a ViewState
 * in strategyDetailState for the screen to observe.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.StrategyDetailEntity
import state.ViewState

class StrategyViewModel : BaseViewModel() {

    var strategyDetailState = MutableLiveData<ViewState<StrategyDetailEntity>>()

    fun requestStrategyDetail(id: String) {
        request({
            ApiHolder.getApi().getGuidanceDetail(id)
        }, strategyDetailState, true)

    }

}
