/*
 * Closes the given TestingActivity and opens MainActivity, passing selTab as 1.
 */
package com.draranix.myai.ui.activity.nurse

import android.content.Intent
import com.draranix.myai.ui.activity.home.MainActivity

class TestingActivityGoHomeAction(private val activity: TestingActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("selTab", 1)
        activity.startActivity(intent)
    }
}
