package com.draranix.myai.ui.activity.nurse

/**
 * Callable wrapper that forwards each invocation to TestingActivity.removeCurrentPoint, with no
 * other effect.
 */
class TestingActivityRemovePointAction(private val activity: TestingActivity) : () -> Unit {

    override fun invoke() {
        activity.removeCurrentPoint()
    }
}
