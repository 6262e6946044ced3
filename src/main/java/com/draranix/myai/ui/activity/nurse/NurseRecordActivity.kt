/*
 * Shows nursing records as a paged list with pull-to-refresh and load-more. Each gesture sets the
 * page counter and asks the view model for that page. The reply comes back through the observed
 * nursingRecordList and goes to handleState. Page 1 replaces the list and later pages are appended
 * to it. The count of rows held, compared with the server total, decides whether load-more stays
 * on, and a failed load moves the page counter back.
 */
package com.draranix.myai.ui.activity.nurse

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityNurseRecordBinding
import com.draranix.myai.model.NursingRecordPageData
import com.draranix.myai.ui.adapter.nurse.NurseRecordAdapter
import com.draranix.myai.viewmodel.NurseRecordViewModel
import state.ViewState
import ext.ViewUtils
class NurseRecordActivity : BaseActivity<NurseRecordViewModel>() {
    private lateinit var binding : ActivityNurseRecordBinding
    /**
     * One-based number of the last page requested; it is changed before the request is sent, not
     * when the reply arrives.
     */
    private var page = 1
    /**
     * The list taken from the page-1 reply; later pages are added into this same object.
     */
    private var records: MutableList<NursingRecordPageData.Record>? = null
    private val adapter by lazy { NurseRecordAdapter() }

    override fun createObserver() {
        super.createObserver()
        mViewModel.nursingRecordList.observe(this) {
            handleState(it)
        }
    }

    private fun handleState(resultState: ViewState<NursingRecordPageData>) {
        parseState(this, resultState, {
            // A page-1 reply, from the first load or a refresh, replaces the list; any other page
            // is appended and the adapter redraws all rows.
            if (page == 1) {
                records = it.records
                adapter.submitList(records)
            }else {
                it.records?.let { it1 -> records?.addAll(it1) }
                adapter.notifyDataSetChanged()
            }
            // Example: a total of 25 with 20 rows held leaves load-more on, and 25 rows turns it
            // off. A null list counts as 0 rows.
            if (it.total!!.toInt() <= (records?.size ?: 0)) {
                //加载完毕了
                binding.smartRl.setNoMoreData(true)
            }else {
                //加载成功 设置noMoreData=false 这样如果之前列表提示没有更多数据 就会重置为 上拉加载更多
                binding.smartRl.setNoMoreData(false)
            }
            // Both are finished because the reply may answer either gesture.
            binding.smartRl.finishLoadMore()
            binding.smartRl.finishRefresh()
        }, {
            // Undoes the load-more increment so the next pull asks for the same page again; page 1
            // stays at 1.
            if (page > 1) page--
            showToast(it.errorMsg)
            binding.smartRl.finishLoadMore()
            binding.smartRl.finishRefresh()
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.titleTv.text = getString(R.string.nurse_record)
        ViewUtils.setDebouncedClick(binding.titleBar.backIv){
            finish()
        }
        binding.recordRv.layoutManager = LinearLayoutManager(this)
        binding.recordRv.adapter = adapter
        //加载更多
        binding.smartRl.setOnLoadMoreListener {
            page++
            mViewModel.loadNursingRecords(page)
        }
        //刷新事件
        binding.smartRl.setOnRefreshListener {
            page = 1
            mViewModel.loadNursingRecords(page)
        }
        adapter.isStateViewEnable = true
        adapter.setStateViewLayout(this, R.layout.view_record_empty)
        // First load, with page still 1.
        mViewModel.loadNursingRecords(page)
    }

    override fun layoutId(): View {
        binding =  ActivityNurseRecordBinding.inflate(layoutInflater)
        return binding.root
    }

}
