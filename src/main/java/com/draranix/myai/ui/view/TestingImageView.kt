/*
 * A FrameLayout that shows one of two photo slots from TestingImageData, picked by position:
 * position 1 uses photo1 and checkState1 under the white-light label, and any other position uses
 * photo2 and checkState2 under the polarized-light label. bindData switches between an empty
 * placeholder and the loaded photo, wires debounced taps to the callback and sets the check marks;
 * binding is ready once the constructor returns.
 */
package com.draranix.myai.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.draranix.myai.R
import com.draranix.myai.databinding.TestingImageFrameLayoutBinding
import com.draranix.myai.model.TestingImageData
import com.draranix.myai.ui.adapter.nurse.TestingImageAdapter
import app.common.ImageLoader as ImageLoaders
import ext.clickDebounced
import ext.gone
import ext.visible
class TestingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by inflateBinding, which runs from init.
     */
    lateinit var binding: TestingImageFrameLayoutBinding


    init {
        inflateBinding()
    }

    fun inflateBinding() {
        inflate(context, R.layout.testing_image_frame_layout, this)
        // bind(this) can find the child views because inflate has just attached the layout to this
        // view.
        binding = TestingImageFrameLayoutBinding.bind(this)
    }

    fun bindData(data: TestingImageData?,position: Int,callback: TestingImageAdapter.TestingImageCallback?) {

        // Only 1 selects the first slot; 0, 2 or any other value selects the second.
        if (position == 1) {
            binding.light.text = resources.getString(R.string.white_light)
            if (data?.photo1!= null) {
                gone(binding.emptyImage)
                visible(binding.clearImage)
                visible(binding.photo)
                ImageLoaders.loadBytes(data.photo1!!, binding.photo)
                binding.photo.clickDebounced {
                    // photo1 is read again when tapped rather than at bind time, so the callback
                    // is skipped if it has become null.
                    val bt = data.photo1 ?: return@clickDebounced
                    callback?.onImageCaptured(bt)
                }
                // onCancel gets no slot or position, so the callback must know which slot was
                // cleared.
                binding.clearImage.clickDebounced {
                    callback?.onCancel()
                }
            } else {
                // Drops any earlier bitmap before hiding the photo view.
                binding.photo.setImageResource(R.color.transparent)
                visible(binding.emptyImage)
                gone(binding.clearImage)
                gone(binding.photo)
            }

            // state 2 leaves both check marks as they are
            if (data?.checkState1 == -1) {
                gone(binding.checkFail)
                gone(binding.checkRight)
            } else if (data?.checkState1 == 1) {
                gone(binding.checkFail)
                visible(binding.checkRight)
            } else if (data?.checkState1 != 2)
            {
                // Reached for any state other than -1, 1 or 2, including null data:
                // data?.checkState1 is then null, which fails the first two tests and passes != 2,
                // so the fail mark shows.
                visible(binding.checkFail)
                gone(binding.checkRight)
            }
        } else {
            // Mirrors the position 1 branch using photo2 and checkState2.
            binding.light.text = resources.getString(R.string.polarized_light)
            if (data?.photo2 != null) {
                gone(binding.emptyImage)
                visible(binding.clearImage)
                visible(binding.photo)
                ImageLoaders.loadBytes(data.photo2!!, binding.photo)
                binding.photo.clickDebounced {
                    val bt = data.photo2 ?: return@clickDebounced
                    callback?.onImageCaptured(bt)
                }
                binding.clearImage.clickDebounced {
                    callback?.onCancel()
                }
            } else {
                binding.photo.setImageResource(R.color.transparent)
                visible(binding.emptyImage)
                gone(binding.clearImage)
                gone(binding.photo)
            }

            // state 2 leaves both check marks as they are
            if (data?.checkState2 == -1) {
                gone(binding.checkFail)
                gone(binding.checkRight)
            } else if (data?.checkState2 == 1) {
                gone(binding.checkFail)
                visible(binding.checkRight)
            } else if (data?.checkState2 != 2)
            {
                // Same fallback as the first slot, so null data here also shows the fail mark.
                visible(binding.checkFail)
                gone(binding.checkRight)
            }
        }

    }
}
