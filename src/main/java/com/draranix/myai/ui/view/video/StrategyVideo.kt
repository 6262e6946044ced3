package com.draranix.myai.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import cn.jzvd.a_2
import cn.jzvd.b
import com.draranix.myai.R
import com.draranix.myai.databinding.StrategyVideoControlLayoutBinding
import com.blankj.utilcode.util.f_2
import q.r_2
import ext.clickWithTrigger
import ext.gone
import ext.visible
/**
 * Visibility for each state is set through L0 with seven values chosen by b_3; a b_3 other than 0
 * or 1 leaves visibility unchanged.
 */
class StrategyVideo : b {
    override fun getLayoutId(): Int {
        return R.layout.strategy_video_control_layout
    }

    lateinit var binding: StrategyVideoControlLayoutBinding

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun s(context: Context?) {
        super.s(context)
        a_2.E0 = false
        // binding is lateinit and assigned only here, so any override touching binding must not
        // run before s().
        binding = StrategyVideoControlLayoutBinding.bind(findViewById<RelativeLayout>(R.id.rootView))
        // 根据当前播放状态开始、暂停或继续播放
        binding.startBottom.clickWithTrigger {
            // Without a non-empty c.b and a non-null c.d(), nothing is played and a no_url toast
            // is shown.
            if (c != null && !c.b.isEmpty() && c.d() != null) {
                if (a_5 == 0) {
                    // With a_5 at 0, sources whose c.d() string starts with "file" or "/" go
                    // straight to b0(); others reach b0() only if r_2.k(context) or a_2.F0 is
                    // true, otherwise W() runs and playback does not start.
                    if (!(c.d().toString()
                            .startsWith("file") || c.d().toString()
                            .startsWith("/") || r_2.k(this@StrategyVideo.context) || a_2.F0)
                    ) {
                        W()
                        return@clickWithTrigger
                    }
                    b0()
                } else if (a_5 == 5) {
                    Log.d("JZVD", "pauseVideo [" + hashCode() + "] ")
                    g.pause()
                    C()
                } else if (a_5 == 6) {
                    g.start()
                    D()
                } else if (a_5 == 7) {
                    b0()
                }
            } else {
                Toast.makeText(
                    this@StrategyVideo.context,
                    resources.getString(R.string.no_url),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun Q0() {
        super.Q0()
        // Both play buttons show the pause icon only while a_5 is 5; every other value shows the
        // play icon.
        if (a_5 == 5) {
            binding.start.setImageResource(R.drawable.icon_center_pause)
            binding.startBottom.setImageResource(R.drawable.icon_center_pause)
        } else {
            binding.start.setImageResource(R.drawable.icon_center_play)
            binding.startBottom.setImageResource(R.drawable.icon_center_play)
        }
    }

    override fun t0() {
        f_2.l("changeUiToPlayingClear")
        // Q0 runs before the when, so the icons refresh even when b_3 matches neither branch.
        Q0()
        when (b_3) {
            1 -> {
                // Both b_3 branches pass identical values: only the sixth view stays visible.
                L0(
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
                L0(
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
     * s0, o0, u0 and r0 share two patterns: b_3 1 shows the first three views, b_3 0 hides the
     * first with GONE and shows the next two. Only s0 and o0 refresh the icons through Q0.
     */
    override fun s0() {
        when (b_3) {
            1 -> {
                L0(
                    View.VISIBLE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
                Q0()
            }
            0 -> {
                L0(
                    View.GONE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
                Q0()
            }
        }
    }

    override fun o0() {
        when (b_3) {
            1 -> {
                L0(
                    View.VISIBLE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
                Q0()
            }
            0 -> {
                L0(
                    View.GONE,
                    View.VISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE
                )
                Q0()
            }
        }
    }

    override fun u0() {
        f_2.l("changeUiToPlayingShow")
        when (b_3) {
            1 -> {
                L0(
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
                L0(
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
     * Replaces super.M() entirely: it sets b_3 to 0 itself and hides the top bar and side spaces
     * that L() shows.
     */
    override fun M() {
        b_3 = 0
        binding.fullscreen.setImageResource(R.drawable.icon_full_screen)
        binding.layoutTop.gone()
        binding.leftSpace.gone()
        binding.rightSpace.gone()
    }

    /**
     * super.L() runs first, then the top bar, side spaces and fullscreen button are shown and the
     * icon switches to icon_full_close; M() reverses these views.
     */
    override fun L() {
        super.L()
        binding.layoutTop.visible()
        binding.fullscreen.visible()
        binding.leftSpace.visible()
        binding.rightSpace.visible()
        binding.fullscreen.setImageResource(R.drawable.icon_full_close)
    }

    override fun r0() {
        when (b_3) {
            1 -> {
                L0(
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
                L0(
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
     * Same pause steps as the a_5 5 branch of the bottom start button; in any other state nothing
     * happens.
     */
    fun pauseIfPlaying() {
        if (a_5 == 5) {
            Log.d("JZVD", "pauseVideo [" + hashCode() + "] ")
            g.pause()
            C()
        }
    }
}
