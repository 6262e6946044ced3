/*
 * Gives a fragment its view model, its host activity and the loading-dialog wiring, with setup
 * split into hooks. onAttach stores the host. onViewCreated makes the view model and observes its
 * loading events for the view's lifetime, then runs initView and createObserver. onResume runs
 * lazyLoadData only on the first resume after each new view.
 */
package com.draranix.modular_base.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.getVmClazz

/**
 * A fragment with a view model made from its type argument. The view is inflated from
 * layoutId(); initView and createObserver run once it exists, lazyLoadData on the first resume.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    private var isFirst = true

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun lazyLoadData() {}

    open fun createObserver() {}

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    /** The host activity; null while the fragment is not attached. */
    val lifecycleActivity: FragmentActivity?
        get() = activity

    @JvmName("lifecycleActivity")
    fun getLifecycleActivity(): FragmentActivity? = activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity, otherwise this cast throws.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is reset for every new view, so a fragment whose view is recreated from the back
        // stack loads its data again on the next resume.
        isFirst = true
        // The provider is scoped to the fragment, so the same view model is returned when the view
        // is recreated.
        mViewModel = ViewModelProvider(this)[getVmClazz<VM>(this)]
        // Observing with viewLifecycleOwner removes the old view's observer when that view is
        // destroyed, so recreated views do not stack observers. An empty message still shows the
        // loading dialog.
        mViewModel.loadingChange.observe(viewLifecycleOwner) { if (it != null) showLoading(it) else dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }
}
