/*
 * Full-screen dialog that displays an image decoded from raw bytes and offers back and delete
 * buttons. show sets the delete callback and the bytes on a new instance before showing it.
 * onCreateView reads them while inflating, so they must be set before the view is created. Delete
 * dismisses the dialog first and then runs the callback.
 */
package com.draranix.myai.ui.dialog

import app.common.ImageLoader
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.draranix.myai.databinding.DialogCheckBigImageBinding
import ext.click
/**
 * 查看大图弹窗
 */
class CheckBigImageDialog : BaseDialogFragment() {

    companion object {
        fun show(
            clearImage: () -> Unit = {},
            bs: ByteArray?,
            manager: FragmentManager,
        ): CheckBigImageDialog = CheckBigImageDialog().apply {
            this.onDeleteAction = clearImage
            imageBytes = bs
            show(manager, "CheckBigImageDialog")
        }
    }

    lateinit var binding: DialogCheckBigImageBinding

    var onDeleteAction: () -> Unit = {}

    /**
     * When null, no image is loaded and the image view stays empty.
     */
    var imageBytes: ByteArray? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the layout's own background be the only one
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogCheckBigImageBinding.inflate(inflater)
        // 加载大图
        imageBytes?.let { bytes ->
            ImageLoader.loadBytes(bytes,binding.bigImage)
        }
        // 按钮点击事件
        binding.backTesting.click {
            dismiss()
        }
        binding.deleteImage.click {
            // Dismiss is requested before the callback runs, so the caller's delete logic starts
            // once the dialog is already closing.
            dismiss()
            onDeleteAction.invoke()
        }
        return binding.root
    }

    override fun onStart() {
        // The base onStart has already applied its full-screen setup and onConfigureWindow; the
        // size is set to MATCH_PARENT again here.
        super.onStart()
        // 修改弹窗宽高
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
