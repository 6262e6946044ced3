/*
 * A zero-argument callback whose invocation has no effect at all.
 */
package com.draranix.myai.ui.fragment

internal object NurseFragmentNoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
