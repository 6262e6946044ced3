/*
 * Error callback that accepts an ApiError, discards it and returns Unit.
 */
package com.draranix.myai.ui.fragment

import com.draranix.modular_base.network.ApiError

internal object NurseFragmentIgnoreResult : Function1<ApiError, Unit> {
    override fun invoke(it: ApiError) = Unit
}
