/*
 * Shows a discovery screen with a banner carousel and a two-column grid of tutorials, both filled
 * from FindViewModel. lazyLoadData starts both requests, and createObserver pushes the results
 * into the banner and the adapter. The observer also stores the tutorial list in guidanceList. The
 * item click listener reads that list to pass id, position and name to ProductStrategyActivity.
 * Tapping a banner opens its url in WebH5Activity.
 */
package com.draranix.myai.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import banner.setBannerData
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseFragment
import com.draranix.myai.databinding.FragmentFindBinding
import com.draranix.myai.model.FindGuidanceEntity
import com.draranix.myai.ui.activity.find.ProductStrategyActivity
import com.draranix.myai.ui.activity.web.WebH5Activity
import com.draranix.myai.ui.adapter.find.TutorialAdapter
import com.draranix.myai.viewmodel.FindViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.appbar.AppBarLayout
import me.jessyan.autosize.utils.AutoSizeUtils

class FindFragment : BaseFragment<FindViewModel>() {

    lateinit var binding: FragmentFindBinding
    /**
     * Holds the same list last submitted to tutorialAdapter, so a clicked position indexes both
     * the same way. It stays null until the first non-empty result arrives.
     */
    var guidanceList: List<FindGuidanceEntity>? = null;
    val tutorialAdapter: TutorialAdapter by lazy { TutorialAdapter() }
    override fun layoutId() = R.layout.fragment_find

    override fun initView(savedInstanceState: Bundle?) {

        binding = FragmentFindBinding.bind(requireView())

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absVerticalOffset = Math.abs(verticalOffset)
            // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
            // collapses. For example, if 338dp converts to 1014 px and the top bar is 150 px tall,
            // the background switches at 864 px of scroll.
            val _topBarHeight = binding.topBar.height
            // Once the app bar is collapsed past the header, use a plain white background
            if (absVerticalOffset >= AutoSizeUtils.dp2px(context, 338f) - _topBarHeight) {
                binding.scrollView.setBackgroundColor(resources.getColor(R.color.white, null))
            } else {
                binding.scrollView.background =
                    resources.getDrawable(R.drawable.corner_left_36_right_38_ffffff, null)
            }
        })

        binding.scrollRv.layoutManager = GridLayoutManager(context, 2)
        binding.scrollRv.adapter = tutorialAdapter

        // The position comes from the adapter and is used directly as an index into guidanceList.
        // The null-safe calls only cover the case where guidanceList is null.
        tutorialAdapter.setOnItemClickListener { adapter, view, position ->
            LogUtils.d("点击item数据id = ${guidanceList?.get(position)?.id}")
            val intent = Intent(lifecycleActivity, ProductStrategyActivity::class.java)

            intent.putExtra("id", guidanceList?.get(position)?.id)
            intent.putExtra("position", position)
            intent.putExtra("name", guidanceList?.get(position)?.name)
            startActivity(intent)
        }
    }

    override fun lazyLoadData() {
        mViewModel.requestGuidanceList()
        mViewModel.requestSwiperList()
    }

    override fun createObserver() {
        mViewModel.bannerLiveData.observe(this) {
            // An empty result is ignored, so the banner keeps whatever it showed before.
            if (!it.isEmpty()) {
                binding.bannerView.setBannerData(
                    it.listData
                ) { index ->
                    lifecycleActivity?.let { it1 ->
                        it.listData[index].url?.let { url ->
                            WebH5Activity.startSplicing(
                                it1,
                                url
                            )
                        }
                    }
                }
            }
        }

        mViewModel.guidanceLiveData.observe(this) {
            // Empty results leave both the grid and guidanceList unchanged.
            if (!it.isEmpty()) {
                tutorialAdapter.submitList(it.listData)
                guidanceList =it.listData
            }
        }
    }

}
