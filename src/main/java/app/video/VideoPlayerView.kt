package app.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import cn.jzvd.JzvdStd

class VideoPlayerView : JzvdStd {

    constructor(context: Context?) : super(context) {

    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun init(context: Context?) {
        super.init(context)
        topContainer.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        bottomProgressBar.visibility = View.GONE
        posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Does not call super. When state is not 0, 8 or 7, hideOverlays is posted so that it runs later
     * on the view's message queue.
     */
    override fun dissmissControlView() {
        if (state != 0 && state != 8 && state != 7) {
            post{hideOverlays(this)}
        }
    }

    override fun onClickUiToggle() {
        super.onClickUiToggle()
        Log.i("JZVD", "click blank")
        startButton.performClick()
        topContainer.visibility = View.GONE
        bottomContainer.visibility = View.GONE
    }
    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
        Log.i("JZVD", "onVideoSizeChanged  [$width] [$height] ")

    }

    override fun onStateAutoComplete() {
        startVideo()
    }
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        topContainer.visibility = View.GONE
        bottomContainer.visibility = View.GONE
    }
    /**
     * state, clock, back and bottomProgress are ignored, and topContainer and bottomContainer are always set to INVISIBLE.
     */
    override fun setAllControlsVisiblity(state: Int, clock: Int, startBg: Int, back: Int, continuePlay: Int, bottomProgress: Int, changePosition: Int) {
        bottomContainer.visibility = View.INVISIBLE
        topContainer.visibility = View.INVISIBLE
        startButton.visibility = startBg
        posterImageView.visibility = continuePlay
        bottomProgressBar.visibility = View.GONE
        mRetryLayout.visibility = changePosition
    }

    override fun updateStartImage() {
    }
    companion object {
        fun hideOverlays(videoPlayerView: VideoPlayerView) {
            videoPlayerView.topContainer.visibility = View.INVISIBLE
            videoPlayerView.bottomContainer.visibility = View.INVISIBLE
            videoPlayerView.startButton.visibility = View.INVISIBLE

            // clarityPopWindow may be null, in which case it is skipped.
            videoPlayerView.clarityPopWindow?.dismiss()

            // bottomProgressBar stays as it is only when screen is 2.
            if (videoPlayerView.screen != 2) {
                videoPlayerView.bottomProgressBar.visibility = View.GONE
            }
        }
    }
}
