package com.draranix.modular_base.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    /**
     * Loading events of request(..., showLoading = true): a message shows the loading dialog, null
     * dismisses it. BaseVmActivity / BaseVmFragment observe it.
     */
    val loadingChange = MutableLiveData<String?>()
}
