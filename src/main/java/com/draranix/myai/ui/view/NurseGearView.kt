/*
 * A horizontal LinearLayout that inflates a four-button gear strip and keeps at most one gear
 * highlighted. Each select method stores its gear in currentGear, gives that button the dark text
 * color and a background drawable, and greys out and clears the other three. Taps registered with
 * onDebouncedClick skip the gear already selected, restyle the strip, then report the new gear
 * through changeGearBack. setGear applies a gear from code through the same select methods without
 * calling changeGearBack.
 */
package com.draranix.myai.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.draranix.myai.R
import com.draranix.myai.databinding.NurseGearLayoutBinding
import ext.onDebouncedClick
/**
 * 护理档位选择器View
 */
class NurseGearView : LinearLayout {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL

        // Inflating into this view attaches the buttons as children, so the bind call below can
        // find them by id; binding before inflation would find no buttons.
        View.inflate(context, R.layout.nurse_gear_layout, this)
        background = context?.getDrawable(R.drawable.bg_gear)
        binding = NurseGearLayoutBinding.bind(this)

        binding.oneGear.onDebouncedClick {
            // The currentGear check stops a repeat tap from restyling and reporting again; with
            // gear 1 selected, tapping the first button does nothing.
            if (context != null && currentGear != 1) {
                selectGearOne()
                changeGearBack.invoke(1)
            }
        }

        binding.twoGear.onDebouncedClick {
            if (context != null && currentGear != 2) {
                selectGearTwo()
                changeGearBack.invoke(2)
            }
        }

        binding.threeGear.onDebouncedClick {
            if (context != null && currentGear != 3) {
                selectGearThree()
                changeGearBack.invoke(3)
            }
        }


          binding.fourGear.onDebouncedClick {
            if (context != null && currentGear != 4) {
                selectGearFour()
                changeGearBack.invoke(4)
            }
        }

    }

    private lateinit var binding: NurseGearLayoutBinding
    /**
     * -1 means no gear has been chosen yet, so the first tap on any of the four buttons passes its
     * check.
     */
    private var currentGear: Int = -1

    /**
     * Only the tap handlers call this, each with its own gear number from 1 to 4; the empty
     * default makes taps before a listener is set do nothing beyond restyling.
     */
    var changeGearBack: (Int) -> Unit = {}

    fun selectGearOne() {
        this.currentGear = 1
        binding.oneGear.setTextColor(context.getColor(R.color.color_FF120E0E))
        binding.twoGear.setTextColor(context.getColor(R.color.color_73120E0E))
        binding.threeGear.setTextColor(context.getColor(R.color.color_73120E0E))
        binding.fourGear.setTextColor(context.getColor(R.color.color_73120E0E))

        binding.oneGear.background = ContextCompat.getDrawable(context, R.drawable.bg_gear_left)
        binding.twoGear.background = null
        binding.threeGear.background = null
        binding.fourGear.background = null
    }

    fun selectGearTwo() {
        this.currentGear = 2
        binding.twoGear.setTextColor(context.getColor(R.color.color_FF120E0E))
        binding.oneGear.setTextColor(context.getColor(R.color.color_73120E0E))
        binding.threeGear.setTextColor(context.getColor(R.color.color_73120E0E))
        binding.fourGear.setTextColor(context.getColor(R.color.color_73120E0E))

        binding.oneGear.background = null
        // Gears two and three both use the middle drawable, while gear one uses the left drawable
        // and gear four the right one.
        binding.twoGear.background = ContextCompat.getDrawable(context, R.drawable.bg_gear_middle)
        binding.threeGear.background = null
        binding.fourGear.background = null
    }

    fun selectGearThree() {
        this.currentGear = 3
        binding.threeGear.setTextColor(context.getColor(R.color.color_FF120E0E))
        binding.twoGear.setTextColor(context.getColor(R.color.color_73120E0E))
        binding.oneGear.setTextColor(context.getColor(R.color.color_73120E0E))
        binding.fourGear.setTextColor(context.getColor(R.color.color_73120E0E))

        binding.oneGear.background = null
        binding.twoGear.background = null
        binding.threeGear.background =
            ContextCompat.getDrawable(context, R.drawable.bg_gear_middle)
        binding.fourGear.background = null
    }

    fun selectGearFour() {
        this.currentGear = 4
        binding.fourGear.setTextColor(context.getColor(R.color.color_FF120E0E))
        binding.twoGear.setTextColor(context.getColor(R.color.color_73120E0E))
        binding.threeGear.setTextColor(context.getColor(R.color.color_73120E0E))
        binding.oneGear.setTextColor(context.getColor(R.color.color_73120E0E))

        binding.oneGear.background = null
        binding.twoGear.background = null
        binding.threeGear.background = null
        binding.fourGear.background =
            ContextCompat.getDrawable(context, R.drawable.bg_gear_right)
    }

    /**
     * Values outside 1 to 4 match no branch, so currentGear and the styling stay as they were;
     * since changeGearBack is never called here, restoring a saved gear raises no callback.
     */
    fun setGear(gear: Int) {
        when (gear) {
            1 -> selectGearOne()
            2 -> selectGearTwo()
            3 -> selectGearThree()
            4 -> selectGearFour()
        }
    }
}
