/*
 * Forwards each invocation to the given activity's resetUdp.
 */
package com.draranix.myai.ui.activity.nurse

class TestingActivityResetUdpAction(private val activity: TestingActivity) : () -> Unit {
    override fun invoke() {
        activity.resetUdp()
    }
}
