package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.NursingRecordPageData
import state.ViewState

/**
 * 护理记录 ViewModel
 */
class NurseRecordViewModel : BaseViewModel() {
    
    // 护理记录列表
    var nursingRecordList = MutableLiveData<ViewState<NursingRecordPageData>>()

    // 每页条数
    var pageSize = 10

    /**
     * 加载护理记录列表
     * @param pageNum 页码
     */
    fun loadNursingRecords(pageNum: Int) {
        // pageSize is a public var read when the request block runs, so changing it affects later
        // pages only; showLoading is false here.
        request({
            ApiHolder.api.getNursingRecordListPage(
                pageSize = pageSize,
                currPage = pageNum
            )
        }, nursingRecordList, showLoading = false)
    }
}
