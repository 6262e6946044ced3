/*
 * Finishes the given TestingActivity, then starts MainActivity with the extra selTab set to 1.
 */
package com.draranix.myai.ui.activity.nurse

import android.content.Intent
import com.draranix.myai.ui.activity.home.MainActivity

class TestingActivityExitHomeAction(private val activity: TestingActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("selTab", 1)
        activity.startActivity(intent)
    }
}
