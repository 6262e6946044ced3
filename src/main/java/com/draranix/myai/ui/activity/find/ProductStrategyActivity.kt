/*
 * Plays a product tutorial video and lists related entries below it, letting the user switch
 * between them. initView reads the id, position and name extras, asks the view model for the
 * detail and sets up the list. Each successful detail reply refills the list and restarts the
 * player. A row click changes id and position and requests again. Playback follows the activity
 * lifecycle through static Jzvd calls.
 */
package com.draranix.myai.ui.activity.find

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.WifiManager2
import cn.jzvd.Jzvd
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.model.StrategyDetailEntity
import com.draranix.myai.ui.adapter.StrategyAdapter
import com.draranix.myai.databinding.ActivityProductStrategyBinding
import com.draranix.myai.viewmodel.StrategyViewModel
import cn.jzvd.JZMediaSystem
import cn.jzvd.JZDataSource
import ext.clickNoRepeat
class ProductStrategyActivity : BaseActivity<StrategyViewModel>(),
    WifiManager2.WifiLinkState {

    lateinit var binding: ActivityProductStrategyBinding

    var id: String? = null //产品攻略id
    var position: Int = 0// 选择位置
    var detail: StrategyDetailEntity? = null
    var recommendList: List<StrategyDetailEntity.Recomment>? = null
    /**
     * The adapter is created on first access through getAdapter, so the layout, the selection and
     * the click handler all share this one instance.
     */
    private val adapterLazy: StrategyAdapter by lazy {
        StrategyAdapter()
    }

    var videoInfo: JZDataSource? = null

    /**
     * 订阅LiveData
     */
    override fun createObserver() {
        super.createObserver()
        // Both the first request and every later click-triggered request end up here. Success
        // replaces detail and recommendList, resubmits the list and reloads the player. Failure
        // shows errorMsg as a toast.
        mViewModel.strategyDetailState.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    detail = it
                    recommendList = it.recommentList
                    getAdapter().submitList(recommendList)

                    setupVideoPlayer()
                },
                {
                    showToast(it.errorMsg)
                }
            )
        }
    }

    override fun onNetStatusChanged(connected: Int) {

    }


    override fun initView(savedInstanceState: Bundle?) {
        id = intent.getStringExtra("id")
        position = intent.getIntExtra("position", 0)
        val title = intent.getStringExtra("name")
        binding.videoTitleTv.text = title

        binding.titleBar.titleTv.text = getString(R.string.product_tutorial)
        binding.titleBar.backIv.clickNoRepeat {
            finish()
        }
        id?.let { mViewModel.requestStrategyDetail(it) }

        binding.videoRv.layoutManager = LinearLayoutManager(this)
        binding.videoRv.adapter = getAdapter()

        WifiManager2.getInstance(applicationContext).addListener(this)

        getAdapter().setSelectedPosition(position)

        // Tapping the row whose id equals the current id returns early, so the playing video is
        // not reloaded. Otherwise the title changes at once, and the video changes only when the
        // new detail arrives.
        getAdapter().setOnItemClickListener { _, _, p ->
            if (id == recommendList?.get(p)?.id) {
                return@setOnItemClickListener
            }
            position = p
            id = recommendList?.get(p)?.id
            getAdapter().setSelectedPosition(position)

            binding.videoTitleTv.text = recommendList?.get(p)?.name

            id?.let { mViewModel.requestStrategyDetail(it) }
        }

    }


    override fun layoutId(): View {
        binding = ActivityProductStrategyBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the player instances so playback stops once the screen is gone.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        // The paused video resumes before super.onResume, mirroring the pause in onPause.
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    fun getAdapter(): StrategyAdapter {
        return adapterLazy
    }

    private fun setupVideoPlayer() {
        // Rebuilt from the latest detail on every reply, so setUp followed by startVideo restarts
        // playback with the new source each time.
        videoInfo = JZDataSource(
            detail?.video,
            detail?.name
        )
        binding.videoPlayer.setUp(videoInfo, 0, JZMediaSystem::class.java)
        binding.videoPlayer.startVideo()
    }

}
