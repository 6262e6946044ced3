/*
 * Exposes the nursing screen's server calls: device list, device use time, paged nursing records,
 * version checks and version ignoring, and uploading a finished nursing session. Each public
 * method starts one `request` and publishes its outcome into its own MutableLiveData, so observers
 * watch a field rather than take a return value. Calls share no state apart from `pageSize`.
 * `reportHistory` depends on the two build helpers, which turn a `NurseReport` into the optional
 * massage or solution section of the upload body.
 */
package com.draranix.myai.viewmodel

import androidx.lifecycle.MutableLiveData
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.BindDeviceBody
import com.draranix.myai.model.IgnoreVersionBody
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.model.NurseReport
import com.draranix.myai.model.NursingRecordPageData
import com.draranix.myai.model.ReportingBody
import app.common.DateFormats
import app.network.ApiHolder
import state.ApiResult
import state.ViewState
import state.paresException
import state.paresResult

class NurseViewModel : BaseViewModel() {
    var deviceListLiveData = MutableLiveData<ApiResult<MyDeviceEntity>>()
    var deviceUseLiveData = MutableLiveData<ViewState<Boolean>>()
    var nursingRecordsLiveData = MutableLiveData<ViewState<NursingRecordPageData>>()
    /**
     * Sent as the page size with every `loadNursingRecords` request, so each page asks for four
     * records.
     */
    var pageSize = 4
    var incidentLiveData = MutableLiveData<ViewState<String>>()
    var versionLiveData = MutableLiveData<ViewState<String>>()
    var versionIgnoreLiveData = MutableLiveData<ViewState<Boolean>>()
    var ignoreVersionLiveData = MutableLiveData<ViewState<Boolean>>()


    fun loadMyDeviceList() {
        request({
            ApiHolder.api.getMemberDeviceList()
        }, {
            // A null list and an empty list are both published as a successful, empty result.
            if (it.isNullOrEmpty()) {
                deviceListLiveData.value = ApiResult(true, isEmpty = true)
            } else {
                deviceListLiveData.value = ApiResult(true, isEmpty = false, listData = it)
            }
        }, {
            // Failures also set `isEmpty`, so an empty-list view shows on error as well as on no
            // data.
            deviceListLiveData.value = ApiResult(false, errorMsg = it.errorMsg, isEmpty = true)
        }, false)
    }

    fun checkNewVersion() {
        request({
            ApiHolder.api.getMaxVersion()
        }, liveData = versionLiveData, false)
    }

    fun loadNursingRecords(page: Int) {
        request({
            ApiHolder.api.getNursingRecordListPage(pageSize, page)
        }, liveData = nursingRecordsLiveData, false)
    }

    fun buildMassageDto(nurseReport: NurseReport): ReportingBody.MassageDTO? {
        // Only mode 2 gets a massage section. It always holds four gears, numbered 1 to 4, each
        // paired with its matching `gearduration` field.
        return if (nurseReport.mode == 2) {
            val gears: MutableList<ReportingBody.MassageDTO.Gear> = mutableListOf()
            gears.add(ReportingBody.MassageDTO.Gear(nurseReport.gearduration1, 1))
            gears.add(ReportingBody.MassageDTO.Gear(nurseReport.gearduration2, 2))
            gears.add(ReportingBody.MassageDTO.Gear(nurseReport.gearduration3, 3))
            gears.add(ReportingBody.MassageDTO.Gear(nurseReport.gearduration4, 4))
            ReportingBody.MassageDTO(gears)
        } else null
    }

    fun buildSolutionDto(nurseReport: NurseReport): ReportingBody.SolutionDTO? {
        // Only mode 1 gets a solution section, so within `reportHistory` exactly one of the two
        // DTOs is non-null.
        return if (nurseReport.mode == 1) {
            ReportingBody.SolutionDTO(
                nurseReport.haveLiquid,
                nurseReport.liquidRemain,
                nurseReport.liquidType,
                nurseReport.liquidUse
            )
        } else null
    }

    fun queryVersionIgnoreState(deviceCode: String, version: String) {
        request({
            ApiHolder.api.getIgnoreDetail(deviceCode, version)
        }, liveData = versionIgnoreLiveData, false)
    }

    fun ignoreVersion(deviceCode: String, version: String) {
        val body = IgnoreVersionBody(deviceCode, version)
        request({
            ApiHolder.api.ignoreVersion(body)
        }, liveData = ignoreVersionLiveData, false)
    }

    fun reportHistory(report: NurseReport?) {
        // Returns without any LiveData update when there is no report, none remain to report, or
        // the mode is neither 1 nor 2.
        report ?: return
        if (report.remainReport <= 0) {
            return
        }
        if (report.mode != 1 && report.mode != 2) {
            return
        }
        // End time is start seconds plus duration. For example, a start parsed to 1000 with
        // duration 300 gives 1300.
        val begintimePre = DateFormats.parseDateToSeconds(report.begintime) +
                report.duration
        val body = ReportingBody(
            DateFormats.parseDateToSeconds(report.begintime),
            null,
            null,
            report.devid,
            report.devid,
            begintimePre,
            report.incident,
            null,
            report.duration,
            report.motorTime,
            report.mode,
            buildMassageDto(report),
            buildSolutionDto(report)
        )
        request(
            {
                ApiHolder.api.uploadNursingEvent(body)
            },
            {
                // On success the observer receives the report's own `incident` value, not a value
                // from the server response.
                paresResult(incidentLiveData, report.incident)
            }, {
                paresException(incidentLiveData, it)
            }, false)
    }

    fun updateDeviceUse(body: BindDeviceBody) {
        request({
            ApiHolder.api.updateDeviceUseTime(body)
        }, liveData = deviceUseLiveData, true)
    }
}
