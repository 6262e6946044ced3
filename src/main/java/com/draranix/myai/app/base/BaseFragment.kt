/*
 * Fragment base that sends view-model loading calls to the fragment-scoped dialog holder and shows
 * error-style toasts with the fragment's context, which is null while the fragment is detached.
 */
package com.draranix.myai.app.base

import app.common.ToastUtils
import app.dialog2.LoadingDialogHolder
import com.draranix.modular_base.base.fragment.BaseVmFragment
import com.draranix.modular_base.base.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel> : BaseVmFragment<VM>() {

    override fun showLoading(message: String) {
        LoadingDialogHolder.showFragmentLoading(this,message)
    }

    override fun dismissLoading() {
        LoadingDialogHolder.dismissFragmentLoading(this)
    }

    // 显示Toast
    fun showToast(content: String) {
        ToastUtils.showError(context, content)
    }

}
