/*
 * Builds a horizontal row of text tabs from a string-array resource and tracks which tab is
 * highlighted. A tap only reports its index to changePartCallback. The highlight moves only when
 * the owner later calls selectTab, so the selection changes only if the caller confirms it.
 * selectedIndex starts at 0, so the first tab is highlighted when the view is created.
 */
package app.tab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.draranix.myai.R
import com.draranix.myai.app.widget.NewMediumBoldTextView
import com.blankj.utilcode.util.LogUtils
import ext.onViewClick
import me.jessyan.autosize.utils.AutoSizeUtils

class PartTabBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    private var context: Context? = null
    private var titles //tab名称
            : Array<String>

    /**
     * 切换回调
     */
    var changePartCallback: ChangePartCallback? = null
    private var selectedIndex = 0 //被选中的tab位置

    /**
     * 初始化
     */
    init {
        titles = context?.resources?.getStringArray(R.array.testing_part_arr) ?: emptyArray()
        // The field is stored before buildTabs runs because the tab views and resource lookups in
        // it read this field.
        this.context = context
        buildTabs()
    }


    /**
     * 创建tabs
     */
    fun buildTabs() {
        orientation = HORIZONTAL
        for (i in titles.indices) {
            val title = titles.get(i)
            val textView = NewMediumBoldTextView(context)
            textView.setText(title)
            //初始化LayoutParams
            val params = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            textView.setBackground(context?.resources?.getDrawable(R.drawable.bg_fff0f3f7_corners_6))
            context?.getColor(R.color.color_FF120E0E)?.let { textView.setTextColor(it) }
            textView.setTextSize(14f)
            textView.setStrokeWidth(0f)
            // Only tabs after the first get an 8dp start margin, which gives gaps between tabs and
            // none before the first tab.
            if (i != 0) {
                params.marginStart = AutoSizeUtils.dp2px(context, 8f)
            }
            // This fixed 32dp height replaces the MATCH_PARENT height set when the params were
            // created.
            params.height = AutoSizeUtils.dp2px(context, 32f)
            textView.gravity = Gravity.CENTER
            textView.layoutParams = params
            textView.setMaxLines(1)
            textView.setPadding(
                AutoSizeUtils.dp2px(context, 14f), 0,
                AutoSizeUtils.dp2px(context, 14f), 0,
            )
            addView(textView)

            //设置点击事件
            onViewClick(textView) {
                // Each loop iteration captures its own i, so each tab's click reports that tab's
                // index.
                LogUtils.d("切换tab监听index = " + i)
                switchTab(i)
            }
        }

        //默认选中第一个item
        val textView = getChildAt(selectedIndex) as NewMediumBoldTextView
        // Applies the selected style to the tab at selectedIndex, which is 0 here. It must match
        // the style selectTab applies, just as the loop's normal style must match selectTab's
        // reset.
        textView.setBackground(context?.resources?.getDrawable(R.drawable.bg_da8f8b_corners_8))
        context?.getColor(R.color.white)?.let { textView.setTextColor(it) }
        textView.setStrokeWidth(1f)
    }

    /**
     * 切换tab
     *
     * @param index
     */
    fun switchTab(index: Int) {
        // Tapping the tab that is already selected does nothing. Otherwise only the callback fires
        // and selectedIndex stays the same until selectTab is called.
        if (index == selectedIndex) return

        LogUtils.d("切换tab=$index")
        if (null != changePartCallback) changePartCallback!!.onPartChanged(index)
    }

    /**
     * 设置选择的index
     *
     * @param index 选中位置
     */
    fun selectTab(index: Int) {
        if (index == selectedIndex) return
        //1.重置上一条
        val view = getChildAt(selectedIndex) as NewMediumBoldTextView
        view.setBackground(context?.resources?.getDrawable(R.drawable.bg_fff0f3f7_corners_6))
        context?.getColor(R.color.color_FF120E0E)?.let { view.setTextColor(it) }
        view.setStrokeWidth(0f)
        //2.设置选中
        selectedIndex = index
        val textView = getChildAt(index) as NewMediumBoldTextView
        textView.setBackground(context?.resources?.getDrawable(R.drawable.bg_da8f8b_corners_8))
        context?.getColor(R.color.white)?.let { textView.setTextColor(it) }
        textView.setStrokeWidth(1f)
    }

    /**
     * 切换回调
     */
    public interface ChangePartCallback {
        /**
         * 选中的分区
         *
         * @param index tab位置
         */
        public fun onPartChanged(index: Int)
    }
}
