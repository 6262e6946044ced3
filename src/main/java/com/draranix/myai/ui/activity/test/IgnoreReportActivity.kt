/*
 * Lists ignored detection reports page by page, and lets the user return a report to the normal
 * list or open it in a web page. initView sets up the list and requests page 1; the view model
 * then feeds results back through ignoreList, which either replaces or extends the shared records
 * list. The page counter is raised before each load-more request, lowered again when that request
 * fails, and reset to 1 after a report is returned. A tips dialog appears once, on the first
 * resume while the stored flag is still set.
 */
package com.draranix.myai.ui.activity.test

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityIgnoreReportBinding
import com.draranix.myai.model.DetectionRecordData
import com.draranix.myai.ui.activity.web.WebH5Activity
import com.draranix.myai.ui.adapter.testing.MyTestingAdapter
import com.draranix.myai.ui.dialog.ReportTipsDialog
import com.draranix.myai.viewmodel.MyTestingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.AppPrefs
import app.common.DateFormats
import ext.click
import ext.hide
import ext.show
class IgnoreReportActivity: BaseActivity<MyTestingViewModel>(){

    private lateinit var binding: ActivityIgnoreReportBinding

    private val adapter by lazy {
        MyTestingAdapter(2)
    }

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Holds the same list given to the adapter, so click handlers can index into it by adapter
     * position.
     */
    private var records: MutableList<DetectionRecordData>? = null

    private var page = 1

    override fun layoutId(): View {
        binding = ActivityIgnoreReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createObserver() {
        super.createObserver()

        // After a report is returned, the open row layout is closed and the list is reloaded from
        // page 1 after a 600 ms delay.
        mViewModel.returnReportResult.observe(this) {
            parseState(it, {
                if (it){
                    adapter.closeCurrentLayout()
                    lifecycleScope.launch {
                        delay(600)
                        page = 1
                        mViewModel.refreshIgnoreList()
                    }
                }
            }, { })
        }

        mViewModel.ignoreList.observe(this) {
            parseState(it, { list ->
                binding.ignoreTv.text = getString(R.string.report_ignore, list.total)
                // A page-1 result replaces the whole list; any later page is appended to the
                // existing list in place.
                if (list.current == 1) {
                    records = list.records
                    adapter.submitList(records)
                } else {
                    binding.smartRl.finishLoadMore()
                    list.records?.let { records?.addAll(it) }

                    // The appended rows go into the list instance the adapter already holds, so a
                    // full redraw is requested, after 500 ms.
                    binding.root.postDelayed({
                        adapter.notifyDataSetChanged()
                    }, 500)
                }
                // Loading stops once the loaded row count reaches the server total, for example 10
                // rows out of a total of 10; the "no more data" text is shown only when there are
                // at least 4 rows.
                if ((records?.size ?: 0) >= list.total){
                    if ((records?.size ?: 0) >= 4) {
                        binding.noMoreData.show()
                    }
                    binding.smFoot.hide()
                    binding.smartRl.setNoMoreData(true)
                }else{
                    binding.noMoreData.hide()
                    binding.smFoot.show()
                    binding.smartRl.setNoMoreData(false)
                }
            },{
                // On a first-page failure the list is reset to empty so the empty layout shows.
                // A failed later page keeps the loaded rows and steps the page back.
                binding.smartRl.finishLoadMore()
                if (page > 1) {
                    page--
                } else {
                    records = ArrayList()
                    adapter.submitList(records)
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {


        binding.titleBar.titleTv.text = getString(R.string.report_ignore_list_title)
        binding.titleBar.backIv.click {
            finish()
        }


        linearLayoutManager = LinearLayoutManager(this)

        binding.testingRv.layoutManager = linearLayoutManager

        binding.testingRv.adapter = adapter

        mViewModel.refreshIgnoreList()

        // Pull-to-refresh is off, so reloading page 1 happens only at start and after a report is
        // returned.
        binding.smartRl.setEnableRefresh(false)

        // The page is raised before the request, so a failed load must lower it again; the
        // ignoreList error branch does this.
        binding.smartRl.setOnLoadMoreListener { _ ->
            page++
            mViewModel.loadIgnoreList(page)
        }

        // The tapped row's id from records is sent to returnReport; a successful result triggers
        // the reload above.
        adapter.addOnItemChildClickListener(R.id.ignoreRl){ adapter, view, position ->
            records?.get(position)?.id?.let {
                mViewModel.returnReport(it)
            }
        }

        adapter.addOnItemChildClickListener(R.id.normalClick){ adapter, view, position ->
            val userInfo = AppPrefs.userInfo
            // Mode 0 opens the "hairTestReport" page; a null or any other mode opens
            // "hairTestReportNew".
            val urlRelative = if (adapter.getItem(position) is DetectionRecordData) {
                val bean = adapter.getItem(position) as DetectionRecordData
                if (bean.mode != null && bean.mode == 0){
                    "hairTestReport"
                }else{
                    "hairTestReportNew"
                }
            } else "hairTestReportNew"
            val adapterItem = (adapter.getItem(position) as DetectionRecordData?)
            val nursingTime = adapterItem?.nursingStartTime?.let { DateFormats.format(this, it) }
            val recordId = (adapter.getItem(position) as DetectionRecordData?)?.id
            val language = getString(R.string.language)

            // The first URL carries userId and isIgnore=1 for viewing, the second marks the page
            // for sharing, and the third argument is the share text with username, code and
            // testing time.
            WebH5Activity.startWithShare(
                this,
                "$urlRelative?originType=wechat&userId=${userInfo?.id}&id=${recordId}&isIgnore=1&language=${language}",
                "$urlRelative?originType=wechat&id=${recordId}&weChatShare=1&language=${language}",
                "${userInfo?.username}/No.${userInfo?.code},\n${getString(R.string.testing_time)}${nursingTime}"
            )
        }



        // The empty layout, with its text set to the no-ignored-reports message, shows whenever
        // the submitted list is empty, including after a failed first page.
        adapter.isStateViewEnable = true

        adapter.setStateViewLayout(this, R.layout.report_empty_layout)

        adapter.stateView?.findViewById<TextView>(R.id.emptyTv)?.text =
            getString(R.string.no_ignore_report)

        binding.goTop.click {
            binding.scrollView.fullScroll(NestedScrollView.FOCUS_UP)
        }

        // 顶部布局可见时隐藏回到顶部按钮
        val scrollListener = NestedScrollView.OnScrollChangeListener {
            scrollView, _, _, _, _ ->

            val scrollBounds = Rect()
            binding.scrollView.getHitRect(scrollBounds)
            // getLocalVisibleRect is true while any part of rvTop is visible, which is when the
            // go-to-top button is hidden.
            if (binding.rvTop.getLocalVisibleRect(scrollBounds)) {
                binding.goTop.hide()
            }else{
                binding.goTop.show()
            }
        }
        binding.scrollView.setOnScrollChangeListener(scrollListener)
    }

    private fun showReportTips(){
        ReportTipsDialog
            .show(2, binding.testingRv, supportFragmentManager)
    }


    override fun onResume() {
        super.onResume()
        // The flag is cleared before the dialog is shown, so the tips appear at most once; posting
        // to testingRv delays the dialog until that view has been laid out.
        val isFirst = AppPrefs.isFirstIgnoreReport
        if (isFirst){
            AppPrefs.isFirstIgnoreReport = false
            binding.testingRv.post {
                showReportTips()
            }
        }
    }
}
