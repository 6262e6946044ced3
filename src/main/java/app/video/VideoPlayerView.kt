package app.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import cn.jzvd.b

class VideoPlayerView : b {

    constructor(context: Context?) : super(context) {

    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun s(context: Context?) {
        super.s(context)
        s.visibility = View.GONE
        r.visibility = View.GONE
        N0.visibility = View.GONE
        Q0.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Does not call super. When a_5 is not 0, 8 or 7, hideOverlays is posted so that it runs later
     * on the view's message queue.
     */
    override fun D0() {
        if (a_5 != 0 && a_5 != 8 && a_5 != 7) {
            post{hideOverlays(this)}
        }
    }

    override fun J0() {
        super.J0()
        Log.i("JZVD", "click blank")
        l.performClick()
        s.visibility = View.GONE
        r.visibility = View.GONE
    }
    override fun H(width: Int, height: Int) {
        super.H(width, height)
        Log.i("JZVD", "onVideoSizeChanged  [$width] [$height] ")

    }

    override fun z() {
        b0()
    }
    override fun q0() {
        super.q0()
        s.visibility = View.GONE
        r.visibility = View.GONE
    }
    /**
     * state, clock, back and bottomProgress are ignored, and s and r are always set to INVISIBLE.
     */
    override fun L0(state: Int, clock: Int, startBg: Int, back: Int, continuePlay: Int, bottomProgress: Int, changePosition: Int) {
        r.visibility = View.INVISIBLE
        s.visibility = View.INVISIBLE
        l.visibility = startBg
        Q0.visibility = continuePlay
        N0.visibility = View.GONE
        Z0.visibility = changePosition
    }

    override fun Q0() {
    }
    companion object {
        fun hideOverlays(videoPlayerView: VideoPlayerView) {
            videoPlayerView.s.visibility = View.INVISIBLE
            videoPlayerView.r.visibility = View.INVISIBLE
            videoPlayerView.l.visibility = View.INVISIBLE

            // X0 may be null, in which case it is skipped.
            videoPlayerView.X0?.dismiss()

            // N0 stays as it is only when b_3 is 2.
            if (videoPlayerView.b_3 != 2) {
                videoPlayerView.N0.visibility = View.GONE
            }
        }
    }
}
