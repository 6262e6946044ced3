/*
 * No-op callback; invoking it has no effect at all.
 */
package com.draranix.myai.ui.activity.nurse

object TestingActivityEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
