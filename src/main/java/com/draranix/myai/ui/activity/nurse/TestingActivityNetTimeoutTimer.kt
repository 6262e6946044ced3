/*
 * Twenty-second countdown for a TestingActivity; its ticks do nothing, and on expiry it hides
 * loading and asks the user to check the network.
 */
package com.draranix.myai.ui.activity.nurse

import android.os.CountDownTimer
import com.draranix.myai.R

class TestingActivityNetTimeoutTimer(private val activity: TestingActivity) : CountDownTimer(20 * 1000, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        activity.dismissLoading()
        activity.showToast(activity.getString(R.string.manual_check_net))
    }
}
