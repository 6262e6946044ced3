/*
 * Callback whose invoke returns immediately and changes nothing.
 */
package com.draranix.myai.ui.activity.nurse

object TestingActivityIgnoreAction : () -> Unit {
    override fun invoke() {
    }
}
