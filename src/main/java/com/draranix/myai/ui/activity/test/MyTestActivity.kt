/*
 * Shows the user's detection reports as a paged list, loaded through MyTestingViewModel and shown
 * by MyTestingAdapter inside a scroll view with a load-more footer. onResume resets to page 1 and
 * requests the report list and the ignored-report count. The load-more listener requests each
 * further page, and createObserver merges every result into the shared records list that the
 * adapter and the ignore click both read. Ignoring a report reloads from page 1 after a short
 * delay. Row taps open web report pages whose query strings carry the user id and the app
 * language.
 */
package com.draranix.myai.ui.activity.test

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppPrefs
import app.common.DateFormats
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.model.DetectionRecordData
import com.draranix.myai.ui.activity.web.WebH5Activity
import com.draranix.myai.ui.adapter.testing.MyTestingAdapter
import com.draranix.myai.ui.dialog.ReportTipsDialog
import com.draranix.myai.viewmodel.MyTestingViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ext.clickWithTrigger
import ext.gone
import ext.visible
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyTestActivity : BaseActivity<MyTestingViewModel>() {

    private lateinit var binding: com.draranix.myai.databinding.ActivityMyTestBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Page number of the latest request: onLoadMore raises it before requesting, and the failure
     * branch lowers it so the same page can be requested again.
     */
    private var page = 1
    /**
     * Null until the first result arrives. Page 1 replaces it with data.records, and later pages
     * append to it in place, so it stays the same list object the adapter was given.
     */
    private var records: MutableList<DetectionRecordData>? = null
    private val testingAdapter by lazy { MyTestingAdapter(1) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.titleTv.text = getString(R.string.my_testing)

        binding.titleBar.backIv.clickWithTrigger {
            finish()
        }

        linearLayoutManager = LinearLayoutManager(this)
        binding.testingRv.layoutManager = linearLayoutManager
        binding.testingRv.adapter = testingAdapter
        // Pull-to-refresh is off; the list reloads from page 1 in onResume, so the layout only
        // drives load-more.
        binding.smartRl.setEnableRefresh(false)
        binding.smartRl.setOnLoadMoreListener {
            onLoadMore(it)
        }

        binding.logIv.clickWithTrigger {
            val user = AppPrefs.instance.userInfo
            val language = getString(R.string.language)
            WebH5Activity.startBackHome(this, "sproutLog?originType=wechat&userId=" + user?.id + "&language=" + language)
        }
        val childClick = BaseQuickAdapter.OnItemChildClickListener<DetectionRecordData> { adapter, view, position ->
            when (view.id) {
                R.id.ignoreRl -> {
                    // Reads the row from records rather than the adapter; the position only
                    // matches because records is the list the adapter shows.
                    val testingId = records?.get(position)?.id
                    testingId?.let { mViewModel.ignoreReport(it) }
                }

                R.id.normalClick -> {
                    val user = AppPrefs.instance.userInfo
                    val id = adapter.getItem(position)?.id
                    // A row whose mode is 0 opens "hairTestReport". Any other mode, or a null item
                    // (null == 0 is false), opens "hairTestReportNew".
                    val isNormal = adapter.getItem(position)?.mode == 0
                    val baseUrl = if (isNormal) "hairTestReport" else "hairTestReportNew"
                    val date = adapter.getItem(position)?.nursingStartTime?.let { it1 ->
                        DateFormats.instance.formatTime(
                            this,
                            it1
                        )
                    }
                    val language = getString(R.string.language)
                    val testTime = getString(R.string.testing_time)
                    // Passes the page URL, which includes userId, and a share URL without userId
                    // but with weChatShare=1. The share text is the username, "/No." and code,
                    // then a line break, the testing-time label and the formatted start time.
                    WebH5Activity.startWithShare(
                        this,
                        baseUrl + "?originType=wechat&userId=" + user?.id + "&id=" + id + "&language=" + language,
                        "$baseUrl?originType=wechat&id=$id&weChatShare=1&language=$language",
                        user?.username + "/No." + user?.code + ",\n" + testTime + date
                    )
                }
            }
        }

        testingAdapter.addOnItemChildClickListener(R.id.ignoreRl, childClick)
        testingAdapter.addOnItemChildClickListener(R.id.normalClick, childClick)
        testingAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.id
        }
        binding.ignoreLL.clickWithTrigger {
            startActivity(Intent(this, IgnoreReportActivity::class.java))
        }
        testingAdapter.isStateViewEnable = true
        // With the state view enabled, submitting an empty list shows this layout with the
        // no-report text.
        testingAdapter.setStateViewLayout(this, R.layout.report_empty_layout)
        testingAdapter.stateView?.findViewById<TextView>(R.id.emptyTv)?.text = getString(R.string.no_testing_report)

        binding.goTop.clickWithTrigger {
            binding.scrollView.fullScroll(View.FOCUS_UP)
        }

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            // 检查列表顶部是否可见
            val scrollBounds = Rect()
            binding.scrollView.getHitRect(scrollBounds)
            // getLocalVisibleRect is true while any part of rvTop is on screen, so goTop appears
            // only after rvTop has scrolled fully out of view.
            if (binding.rvTop.getLocalVisibleRect(scrollBounds)) {
                binding.goTop.gone()
            } else {
                binding.goTop.visible()
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.reportList.observe(this) {
            parseState(it, { data ->
                lifecycleScope.launch {
                    binding.smartRl.finishLoadMore()
                    // With no reports, the empty list brings up the state view, and load-more is
                    // switched off and its footer hidden.
                    if (data.total == 0) {
                        binding.sproutLL.gone()
                        records = mutableListOf()
                        testingAdapter.submitList(records)
                        binding.smartRl.setNoMoreData(true)
                        binding.smFoot.gone()
                    } else {
                        binding.sproutLL.visible()
                        if (data.current == 1) {
                            records = data.records
                            testingAdapter.submitList(records)
                        } else {
                            // Later pages wait 500 ms and then append into the list the adapter
                            // already holds, so notifyDataSetChanged shows the new rows without a
                            // second submitList.
                            delay(500)
                            records?.addAll(data.records ?: mutableListOf())
                            testingAdapter.notifyDataSetChanged()
                        }
                        // Example: total 25 with 10 rows after page 1 keeps the footer and
                        // load-more on; after page 3, 25 >= 25 switches load-more off.
                        if ((records?.size ?: 0) >= data.total) {
                            binding.smartRl.setNoMoreData(true)
                            // The elvis binds before >=, so the "no more data" label shows only
                            // when at least four rows are loaded.
                            if (records?.size ?: 0 >= 4) {
                                binding.noMoreData.visible()
                            }
                            binding.smFoot.gone()
                        } else {
                            binding.noMoreData.gone()
                            binding.smFoot.visible()
                            binding.smartRl.setNoMoreData(false)
                        }
                    }
                }
            }, {
                binding.smartRl.finishLoadMore()
                // On a first-page failure, the list is cleared so the empty layout shows instead of stale rows.
                // A later page failure keeps the loaded rows and steps page back so it is requested again.
                if (page > 1) {
                    page--
                } else {
                    records = mutableListOf()
                    testingAdapter.submitList(records)
                }
            })
        }
        mViewModel.ignoreReportResult.observe(this) {
            parseState(it, { isOk ->
                if (isOk) {
                    testingAdapter.closeCurrentLayout()
                    mViewModel.refreshIgnoreList()
                    // After 500 ms, paging restarts at 1, so the page-1 result replaces records
                    // and the ignored report leaves the list; refreshIgnoreList updates the
                    // ignored count.
                    lifecycleScope.launch {
                        delay(500)
                        page = 1
                        mViewModel.loadReportList(page)
                    }
                }
            }, {})
        }
        mViewModel.ignoreList.observe(this) {
            // The ignored-report label shows data.total from the ignore list result.
            parseState(it, { data ->
                binding.ignoreTv.text = getString(R.string.report_ignore_list, data.total)
            })
        }
    }

    override fun layoutId(): View {
        // binding is lateinit and first assigned here, so every other use of it depends on
        // layoutId having run first.
        binding = com.draranix.myai.databinding.ActivityMyTestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from the ignore list or a report page, restarts at page
        // 1.
        page = 1
        mViewModel.refreshIgnoreList()
        mViewModel.loadReportList(page)
        val user = AppPrefs.instance
        // The flag is cleared before showing, so the tips dialog appears on one resume only; post
        // queues it on testingRv's message queue.
        if (user.isFirstCheckReport) {
            user.isFirstCheckReport = false
            binding.testingRv.post {
                showReportTipsDialog()
            }
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request; if that request fails, the error branch in
        // createObserver lowers it again.
        page++
        mViewModel.loadReportList(page)
    }

    private fun showReportTipsDialog() {
        ReportTipsDialog.show(1, binding.testingRv, supportFragmentManager)
    }
}
