/*
 * No-op callback; invoke does nothing and returns.
 */
package com.draranix.myai.ui.activity.nurse

object TestingActivityStayAction : () -> Unit {
    override fun invoke() {
    }
}
