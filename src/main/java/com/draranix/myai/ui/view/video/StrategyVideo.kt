package com.draranix.myai.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.draranix.myai.R
import com.draranix.myai.databinding.StrategyVideoControlLayoutBinding
import com.blankj.utilcode.util.LogUtils
import ext.clickWithTrigger
import ext.gone
import ext.visible
/**
 * Visibility for each state is set through setAllControlsVisiblity with seven values chosen by screen; a screen other than 0
 * or 1 leaves visibility unchanged.
 */
class StrategyVideo : JzvdStd {
    override fun getLayoutId(): Int {
        return R.layout.strategy_video_control_layout
    }

    lateinit var binding: StrategyVideoControlLayoutBinding

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        Jzvd.SAVE_PROGRESS = false
        // binding is lateinit and assigned only here, so any override touching binding must not
        // run before init().
        binding = StrategyVideoControlLayoutBinding.bind(findViewById<RelativeLayout>(R.id.rootView))
        // 根据当前播放状态开始、暂停或继续播放
        binding.startBottom.clickWithTrigger {
            // Without a non-empty urlsMap and a non-null getCurrentUrl(), nothing is played and a no_url toast
            // is shown.
            if (jzDataSource != null && !jzDataSource.urlsMap.isEmpty() && jzDataSource.getCurrentUrl() != null) {
                if (state == 0) {
                    // With state at 0, sources whose getCurrentUrl() string starts with "file" or "/" go
                    // straight to startVideo(); others reach startVideo() only if
                    // JZUtils.isWifiConnected(context) or WIFI_TIP_DIALOG_SHOWED is
                    // true, otherwise showWifiDialog() runs and playback does not start.
                    if (!(jzDataSource.getCurrentUrl().toString()
                            .startsWith("file") || jzDataSource.getCurrentUrl().toString()
                            .startsWith("/") || JZUtils.isWifiConnected(this@StrategyVideo.context) || Jzvd.WIFI_TIP_DIALOG_SHOWED)
                    ) {
                        showWifiDialog()
                        return@clickWithTrigger
                    }
                    startVideo()
                } else if (state == 5) {
                    Log.d("JZVD", "pauseVideo [" + hashCode() + "] ")
                    mediaInterface.pause()
                    onStatePause()
                } else if (state == 6) {
                    mediaInterface.start()
                    onStatePlaying()
                } else if (state == 7) {
                    startVideo()
                }
            } else {
                Toast.makeText(
                    this@StrategyVideo.context,
                    resources.getString(cn.jzvd.R.string.no_url),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun updateStartImage() {
        super.updateStartImage()
        // Both play buttons show the pause icon only while state is 5; every other value shows the
        // play icon.
        if (state == 5) {
            binding.start.setImageResource(R.drawable.icon_center_pause)
            binding.startBottom.setImageResource(R.drawable.icon_center_pause)
        } else {
            binding.start.setImageResource(R.drawable.icon_center_play)
            binding.startBottom.setImageResource(R.drawable.icon_center_play)
        }
    }

    override fun changeUiToPlayingClear() {
        LogUtils.d("changeUiToPlayingClear")
        // updateStartImage runs before the when, so the icons refresh even when screen matches neither branch.
        updateStartImage()
        when (screen) {
            1 -> {
                // Both screen branches pass identical values: only the sixth view stays visible.
                setAllControlsVisiblity(
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE
                )
            }
            0 -> {
                setAllControlsVisiblity(
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE
                )
            }
        }

    }

    /**
     * changeUiToPauseShow, changeUiToComplete, changeUiToPlayingShow and changeUiToPauseClear share two patterns: screen 1 shows the first three views, screen 0 hides the
     * first with GONE and shows the next two. Only the first two refresh the icons
     * through updateStartImage.
     */
    override fun changeUiToPauseShow() {
        when (screen) {
            1 -> {
                setAllControlsVisiblity(
                    View.VISIBLE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
                updateStartImage()
            }
            0 -> {
                setAllControlsVisiblity(
                    View.GONE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
                updateStartImage()
            }
        }
    }

    override fun changeUiToComplete() {
        when (screen) {
            1 -> {
                setAllControlsVisiblity(
                    View.VISIBLE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
                updateStartImage()
            }
            0 -> {
                setAllControlsVisiblity(
                    View.GONE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
                updateStartImage()
            }
        }
    }

    override fun changeUiToPlayingShow() {
        LogUtils.d("changeUiToPlayingShow")
        when (screen) {
            1 -> {
                setAllControlsVisiblity(
                    View.VISIBLE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
            }
            0 -> {
                setAllControlsVisiblity(
                    View.GONE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
            }
        }

    }

    /**
     * Replaces super.setScreenNormal() entirely: it sets screen to 0 itself and hides the top bar and side spaces
     * that setScreenFullscreen() shows.
     */
    override fun setScreenNormal() {
        screen = 0
        binding.fullscreen.setImageResource(R.drawable.icon_full_screen)
        binding.layoutTop.gone()
        binding.leftSpace.gone()
        binding.rightSpace.gone()
    }

    /**
     * super.setScreenFullscreen() runs first, then the top bar, side spaces and fullscreen button are shown and the
     * icon switches to icon_full_close; setScreenNormal() reverses these views.
     */
    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        binding.layoutTop.visible()
        binding.fullscreen.visible()
        binding.leftSpace.visible()
        binding.rightSpace.visible()
        binding.fullscreen.setImageResource(R.drawable.icon_full_close)
    }

    override fun changeUiToPauseClear() {
        when (screen) {
            1 -> {
                setAllControlsVisiblity(
                    View.VISIBLE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
            }
            0 -> {
                setAllControlsVisiblity(
                    View.GONE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
            }
        }
    }

    /**
     * Same pause steps as the state 5 branch of the bottom start button; in any other state nothing
     * happens.
     */
    fun pauseIfPlaying() {
        if (state == 5) {
            Log.d("JZVD", "pauseVideo [" + hashCode() + "] ")
            mediaInterface.pause()
            onStatePause()
        }
    }
}
