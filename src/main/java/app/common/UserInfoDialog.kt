/*
 * Builds two picker dialogs over the activity's content view, one for gender and one for a
 * birthday. Each picker must first be built by showGenderDialog or showBirthdayDialog, because the
 * show and set methods act on nullable fields and do nothing before that. Confirming the gender
 * picker records the choice and opens the birthday picker. Confirming the birthday picker formats
 * the date and hands the birthday and gender to the stored callbacks. The fields gender and
 * selectedDate are shared state: the selection handlers write them and the confirm buttons read
 * them.
 */
package app.common

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ext.singleClick
import com.draranix.myai.R
import com.blankj.utilcode.util.LogUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UserInfoDialog(var activity: FragmentActivity) {


    /**
     * Holds the picked date as "yyyy-MM-dd". It stays null until the birthday picker returns its
     * data.
     */
    private var selectedDate: String? = null
    private var birthdayPicker: TimePickerView? = null
    private var genderPicker: OptionsPickerView<Any>? = null

    /**
     * Gender is stored as the wheel index plus one, so 2 matches the initially selected index 1.
     */
    private var gender = 2 // 默认选中索引1

    /**
     * Set only by showDialog. It receives the birthday and gender together when the birthday
     * picker is confirmed.
     */
    private var infoCallback: ((birthday: String, gender: Int) -> Unit)? = null
    var genderCallback: ((gender: Int) -> Unit)? = null
    var dateCallback: ((birthday: String) -> Unit)? = null

    /**
     * Builds both pickers with the first layout variant but shows neither. Callers then use
     * setGender, setBirthday or the show methods.
     */
    fun showDialog(callBack: (birthday: String, gender: Int) -> Unit) {
        showGenderDialog(1)
        showBirthdayDialog(1)
        this.infoCallback = callBack
    }

    fun showBirthdayDialog(sour: Int) {
        val selectedCalendar = Calendar.getInstance()
        // Calendar months are zero-based, so this is 1 January 1900, the earliest selectable date.
        val startDate = Calendar.getInstance().apply { set(1900, 0, 1) }
        val endDate = Calendar.getInstance()

        // 年 月 日 时 分 秒
        val builder = TimePickerBuilder(activity) { date, v -> onDateSelected(date, v) }
            .setLayoutRes(
                if (sour == 1) R.layout.dialog_sup_user_birthday_info else R.layout.dialog_sup_user_birthday_info2
            ) { view ->
                bindBirthdayButtons(view)
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(
                activity.getString(R.string.label_year),
                activity.getString(R.string.label_month),
                activity.getString(R.string.label_day),
                "",
                "",
                ""
            )

        val decorView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)

        // The range ends at the current moment, so future dates cannot be picked. Taps outside the
        // dialog don't close it, which leaves the layout's buttons as the only way out.
        birthdayPicker = builder.setDecorView(decorView)
            .setDividerColor(Color.parseColor("#FFC4C3C3"))
            .setContentTextSize(17)
            .setTextColorCenter(activity.resources.getColor(R.color.color_FF120E0E))
            .setSubCalSize(15)
            .setLineSpacingMultiplier(3.5f)
            .setItemVisibleCount(5)
            .setDate(selectedCalendar)
            .setRangDate(startDate, selectedCalendar)
            .setOutSideColor(activity.resources.getColor(R.color.color_8005000B))
            .setOutSideCancelable(false)
            .build()
    }

    fun showGenderDialog(sour: Int) {
        val builder = OptionsPickerBuilder(activity) { options1, option2, options3, v ->
            onGenderSelected(
                options1,
                option2,
                options3,
                v
            )
        }
            .setLayoutRes(
                if (sour == 1) R.layout.dialog_sup_user_info else R.layout.dialog_sup_user_info2
            ) { view ->
                bindGenderButtons(view)
            }

        val decorView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)

        genderPicker = builder.setDecorView(decorView)
            .setDividerColor(Color.parseColor("#FFC4C3C3"))
            .setContentTextSize(17)
            .setTextColorCenter(activity.resources.getColor(R.color.color_FF120E0E))
            .setSubCalSize(10)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3.5f)
            .setOutSideColor(activity.resources.getColor(R.color.color_8005000B))
            .setSelectOptions(1)
            .setOutSideCancelable(false)
            .build()

        // The wheel order defines the gender codes: male at index 0 is 1, female at index 1 is 2,
        // unknown at index 2 is 3.
        val items = arrayOf(
            activity.getString(R.string.male),
            activity.getString(R.string.female),
            activity.getString(R.string.unknown),
        )
        genderPicker?.setPicker(arrayListOf(*items))
    }

    private fun onDateSelected(date: Date?, v: View?) {
        LogUtils.d("选择日期：$date")
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        selectedDate = formatter.format(date)
    }

    private fun onGenderSelected(options1: Int, option2: Int, options3: Int, v: View?) {
        LogUtils.d("性别选择结果：$options1   + $option2   + $options3")
        // Maps wheel index 0..2 to the stored codes 1..3.
        gender = options1 + 1
    }

    private fun bindBirthdayButtons(view: View) {
        val sureTv = view.findViewById<TextView>(R.id.sureTv)
        val cancelTv = view.findViewById<TextView>(R.id.cancelTv)

        // The cancel view may be absent from the layout; the confirm view is used without a null
        // check.
        cancelTv?.let {
            it.singleClick {
                birthdayPicker?.dismiss()
            }
        }

        // returnData() runs the picker's selection listener, which sets selectedDate, so the reads
        // below must come after it.
        sureTv.singleClick {
            birthdayPicker?.returnData()
            birthdayPicker?.dismiss()

            // Both callbacks may fire. infoCallback carries the gender chosen earlier in the flow.
            infoCallback?.invoke(selectedDate!!, gender)
            dateCallback?.invoke(selectedDate!!)
        }
    }

    private fun bindGenderButtons(view: View) {
        val sureTv = view.findViewById<TextView>(R.id.sureTv)
        val cancelTv = view.findViewById<TextView>(R.id.cancelTv)

        cancelTv?.let {
            it.singleClick {
                genderPicker?.dismiss()
            }
        }

        sureTv.singleClick {
            // The same ordering holds here: returnData() updates gender before the birthday picker
            // opens and genderCallback runs.
            genderPicker?.returnData()
            genderPicker?.dismiss()

            // 显示生日选择器
            showBirthdayPicker()
            genderCallback?.invoke(gender)
        }
    }

    fun setBirthday(birthday: String?) {
        if (!TextUtils.isEmpty(birthday)) {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The string must match "yyyy-MM-dd"; a value that does not match makes parse throw.
            val date = formatter.parse(birthday)
            val calendar = Calendar.getInstance()
            calendar.setTime(date)
            birthdayPicker?.setDate(calendar)
        }
        // The picker is shown even when birthday is empty, and then keeps whatever date it already
        // holds.
        birthdayPicker?.show()
    }

    fun setGender(gender: Int) {
        //1=男 2=女 3=保密
        this.gender = gender
        // 默认选中索引适配  0-2
        genderPicker?.setSelectOptions(gender - 1)
        // For example, code 3 preselects wheel index 2 before the picker is shown.
        genderPicker?.show()
    }

    // 显示生日选择器
    fun showBirthdayPicker() {
        // Does nothing if showBirthdayDialog has not built the picker yet.
        birthdayPicker?.show()
    }

    // 显示性别选择器
    fun showGenderPicker() {
        // Does nothing if showGenderDialog has not built the picker yet.
        genderPicker?.show()
    }

}
