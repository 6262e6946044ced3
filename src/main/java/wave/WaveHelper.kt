package wave

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.draranix.myai.ui.view.MyWaveView

/**
 * Sets the wave of a [MyWaveView] in motion: shows it and shifts it one wave length a second,
 * endlessly. The water level stays as the caller sets it.
 */
class WaveHelper(private val waveView: MyWaveView) {
    private val shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        duration = 1000
        interpolator = LinearInterpolator()
    }

    fun start() {
        waveView.setShowWave(true)
        if (!shift.isStarted) shift.start()
    }
}
