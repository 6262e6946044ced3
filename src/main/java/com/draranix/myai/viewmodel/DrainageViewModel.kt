/*
 * Loads solution data and tracks which solution and RFID entry is selected.
 * requestSolutionInfoList fills listState with the full list, and selectRfidByCode picks from such
 * a list into selectedSolution and selectedRfid. requestSolutionDetail fetches one solution for a
 * secondary page into detailResult.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.SolutionInfoEntity
import state.ApiResult
import state.ViewState

/**
 * 方案相关ViewModel
 **/
class DrainageViewModel : BaseViewModel() {
    /**
     * 方案完整信息
     */
    var listState = MutableLiveData<ApiResult<SolutionInfoEntity>>()
    /**
     * 二级页面获取数据
     */
    var detailResult = MutableLiveData<ViewState<SolutionInfoEntity>>()
    /**
     * 当前显示的数据
     */
    var selectedSolution = MutableLiveData<SolutionInfoEntity>()
    var selectedRfid = MutableLiveData<SolutionInfoEntity.RfidVO>()

    /**
     * The loop has no break, so when several solutions hold the code, the last match wins. A null
     * list or no match leaves both selections unchanged. A null code matches an entry whose code
     * is null.
     */
    fun selectRfidByCode(list: List<SolutionInfoEntity>?, code: String?) {
        list?.forEach {
            val selectRfid = it.rfidVOList?.find { rfid -> rfid?.code == code }
            if (selectRfid != null) {
                // Both values are set together, so selectedSolution always holds the solution that
                // contains selectedRfid.
                selectedSolution.value = it
                selectedRfid.value = selectRfid
            }
        }
    }

    fun requestSolutionDetail(solution: String?, rfidCode: String?) {
        request(
            {
                ApiHolder.getApi().getSolutionDetail(solution, rfidCode)
            },
            detailResult,
            true
        )
    }

    fun requestSolutionInfoList() {
        request(
            {
                ApiHolder.getApi().getSolutionInfoList()
            },
            { data ->
                if (data.isNullOrEmpty()) {
                    // A null or empty response still counts as success, but no list is posted.
                    listState.value = ApiResult(true, isRefresh = true)
                } else {
                    listState.value = ApiResult(true, isRefresh = true, list = data)
                }
            },
            {
                // On failure, the error message is forwarded, and any earlier list is replaced.
                listState.value = ApiResult(false, it.errorMsg, true)
            },
            false
        )
    }
}
