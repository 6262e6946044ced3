package com.draranix.modular_base.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * The view-model class a screen names as its type argument, looked up along its superclasses
 * (BaseActivity<LoginViewModel>, or a generic base between them).
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): Class<VM> {
    var cls: Class<*>? = obj.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.firstOrNull {
                it is Class<*> && BaseViewModel::class.java.isAssignableFrom(it)
            }?.let { return it as Class<VM> }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("${obj.javaClass.name} names no view model type")
}

/** The fragment's host activity; null while the fragment is not attached. */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
