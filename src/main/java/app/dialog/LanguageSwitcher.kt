/*
 * Lets the user choose, in a bottom sheet, between following the system language, Chinese or
 * English, and applies the choice app-wide once it is confirmed. showDialog stores the activity,
 * loads the saved index from AppPrefs and wires up the option views. Taps only update
 * selectedLanguage and the highlight that applyStyles draws. Confirming a changed index restarts
 * MainActivity, saves the index and sets the application locales, while cancelling or confirming
 * an unchanged choice only closes the sheet.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogSettingLanguageBinding
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.dialog.BottomDialog
import com.blankj.utilcode.util.LogUtils
import app.common.AppPrefs
import ext.setThrottledClickListener
import java.util.Locale

class LanguageSwitcher {

    // 0 跟随系统 1 中文 2 英文
    private var selectedLanguage = 0
    /**
     * Assigned at the start of showDialog. applyStyles reads colors through it, so applyStyles
     * must not run before showDialog.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Highlights exactly one option: the chosen view gets stroke width 1 and the dark color, and
     * the other two get stroke 0 and the grey color. Any index other than 0 or 1 highlights
     * English.
     */
    private fun applyStyles(i: Int,
                            binding: DialogSettingLanguageBinding
    ) {

        when (i) {
            0 -> {
                binding.systemTv.setStrokeWidth(1f)
                binding.systemTv.setTextColor(activity.resources.getColor(R.color.color_FF120E0E))
                binding.chineseTv.setStrokeWidth(0f)
                binding.chineseTv.setTextColor(activity.resources.getColor(R.color.color_FF949292))
                binding.englishTv.setStrokeWidth(0f)
                binding.englishTv.setTextColor(activity.resources.getColor(R.color.color_FF949292))
            }
            1 -> {
                binding.systemTv.setStrokeWidth(0f)
                binding.systemTv.setTextColor(activity.resources.getColor(R.color.color_FF949292))
                binding.chineseTv.setStrokeWidth(1f)
                binding.chineseTv.setTextColor(activity.resources.getColor(R.color.color_FF120E0E))
                binding.englishTv.setStrokeWidth(0f)
                binding.englishTv.setTextColor(activity.resources.getColor(R.color.color_FF949292))
            }

            else -> {
                binding.systemTv.setStrokeWidth(0f)
                binding.systemTv.setTextColor(activity.resources.getColor(R.color.color_FF949292))
                binding.chineseTv.setStrokeWidth(0f)
                binding.chineseTv.setTextColor(activity.resources.getColor(R.color.color_FF949292))
                binding.englishTv.setStrokeWidth(1f)
                binding.englishTv.setTextColor(activity.resources.getColor(R.color.color_FF120E0E))
            }
        }

    }

    fun showDialog(activity: FragmentActivity) {
        this.activity = activity
        val bottomDialog = BottomDialog(activity)
        val statusView = View.inflate(activity, R.layout.dialog_setting_language, null)

        val binding = DialogSettingLanguageBinding.bind(statusView)
        // Keeps the value from when the sheet opened so confirm can tell whether anything changed.
        // For example, if 2 is saved and the user picks 2 again, nothing is applied.
        var defIndex = AppPrefs.languageSetting
        selectedLanguage = defIndex
        applyStyles( selectedLanguage, binding)

        binding.systemTv.setThrottledClickListener {
            applyStyles(0, binding)
            selectedLanguage = 0
        }

        binding.chineseTv.setThrottledClickListener {
            applyStyles(1, binding)
            selectedLanguage = 1
        }

        binding.englishTv.setThrottledClickListener {
            applyStyles(2, binding)
            selectedLanguage = 2
        }

        binding.cancelTv.setThrottledClickListener {
            bottomDialog.dismiss()
        }
        binding.sureTv.setThrottledClickListener {
            bottomDialog.dismiss()
            // The new MainActivity is started with selTab 1 before the preference and the locale
            // are updated.
            if (selectedLanguage != defIndex){
                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                    this.putExtra("selTab",1)
                })
                AppPrefs.languageSetting = selectedLanguage
                when (selectedLanguage) {
                    1 -> AppCompatDelegate.setApplicationLocales(
                        LocaleListCompat.forLanguageTags("zh"))
                    2 ->  AppCompatDelegate.setApplicationLocales(
                        LocaleListCompat.forLanguageTags("en"))
                    // An empty locale list clears the app-specific locale, so the app falls back
                    // to the system language.
                    0 ->{
                        val name = Locale.getDefault().displayName
                        LogUtils.d("系统配置name=$name")
                        AppCompatDelegate.setApplicationLocales(
                            LocaleListCompat.getEmptyLocaleList())
                    }
                }

            }
        }

        bottomDialog.setContentView(statusView)
        // Clears the bottom sheet container background so that only the inflated layout's own
        // background is visible.
        bottomDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomDialog.show()
    }

}
