package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ApiHolder
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.DetectionRecordData
import com.draranix.myai.model.PageData
import com.draranix.myai.model.ReportIdBody
import state.ViewState

/**
 * 我的检测 ViewModel
 */
class MyTestingViewModel : BaseViewModel() {
    
    // 我的报告列表（已报告的检测结果）
    var reportList = MutableLiveData<ViewState<PageData<DetectionRecordData>>>()
    
    // 我的忽略列表（已忽略的检测结果）
    var ignoreList = MutableLiveData<ViewState<PageData<DetectionRecordData>>>()
    
    // 撤销忽略结果
    var returnReportResult = MutableLiveData<ViewState<Boolean>>()
    
    // 忽略操作结果
    var ignoreReportResult = MutableLiveData<ViewState<Boolean>>()

    // 每页条数
    private val pageSize = 10

    /**
     * 加载我的报告列表
     * @param pageNum 页码
     */
    fun loadReportList(pageNum: Int) {
        // Same endpoint as the ignore list; only the ignored flag differs, and results go to
        // reportList so the two lists never overwrite each other.
        request({
            ApiHolder.api.getDetectionRecordPage(
                currPage = pageNum,
                pageSize = pageSize,
                isIgnore = 0, // 0表示未忽略（已报告）
                startTime = null,
                endTime = null
            )
        }, reportList, showLoading = true)
    }

    /**
     * 加载我的忽略列表
     * @param pageNum 页码
     */
    fun loadIgnoreList(pageNum: Int) {
        request({
            ApiHolder.api.getDetectionRecordPage(
                currPage = pageNum,
                pageSize = pageSize,
                isIgnore = 1, // 1表示已忽略
                startTime = null,
                endTime = null
            )
        }, ignoreList, showLoading = true)
    }

    /**
     * 加载我的忽略列表（刷新数据）
     */
    fun refreshIgnoreList() {
        // Always fetches page 1 with showLoading false and posts into the same ignoreList as
        // loadIgnoreList(1), so observers cannot tell a quiet refresh from a first load.
        request({
            ApiHolder.api.getDetectionRecordPage(
                currPage = 1,
                pageSize = pageSize,
                isIgnore = 1, // 1表示已忽略
                startTime = null,
                endTime = null
            )
        }, ignoreList, showLoading = false)
    }

    /**
     * 忽略检测结果
     * @param id 报告ID
     */
    fun ignoreReport(id: String) {
        val body = ReportIdBody(id)
        // Only ignoreReportResult is updated; neither list is reloaded here.
        request({
            ApiHolder.api.deleteIgnoredDetection(body)
        }, ignoreReportResult, showLoading = true)
    }

    /**
     * 撤销忽略结果
     * @param id 报告ID
     */
    fun returnReport(id: String) {
        val body = ReportIdBody(id)
        // Only returnReportResult is updated; both lists keep their contents until reloaded.
        request({
            ApiHolder.api.resetIgnoredDetection(body)
        }, returnReportResult, showLoading = true)
    }
}
