/*
 * Home screen with four tabs (testing, nurse, find, mine) held in a ViewPager2 with swiping turned
 * off and linked to a TabLayout. Each tab uses a custom view whose icon and text colour change on
 * selection. initView starts an update check. Its result runs on success, on failure, or after the
 * update dialog closes, and then fetches user info unless the token has expired. Saved user info
 * with no gender reopens the gender picker of the UserInfoDialog created in showBirthdayPicker,
 * whose result is sent through modifyInfo. A selTab extra jumps straight to a tab.
 */
package com.draranix.myai.ui.activity.home

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.AppPrefs
import app.common.UserInfoDialog
import app.update.AppUpdateManager
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityMainBinding
import com.draranix.myai.model.ModifyInfoBody
import com.draranix.myai.model.UserInfo
import com.draranix.myai.ui.fragment.FindFragment
import com.draranix.myai.ui.fragment.MineFragment
import com.draranix.myai.ui.fragment.NurseFragment
import com.draranix.myai.ui.fragment.TestingFragment
import com.draranix.myai.ui.view.scroll.NoAnimationPagerTransformer
import com.draranix.myai.viewmodel.MainViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import me.jessyan.autosize.AutoSizeCompat
import ext.gone
import ext.visible
/**
 * @title 首页面
 */
class MainActivity : BaseActivity<MainViewModel>() {

    /**
     * Created in showBirthdayPicker during initView; the user-info observer uses it later to show
     * the gender picker.
     */
    private var updateChecker: UserInfoDialog? = null
    private var user: UserInfo? = null

    private val fragments = mutableListOf<Fragment>()

    lateinit var binding: ActivityMainBinding

    /**
     * Both icon lists are indexed by tab position, so their order must match the fragments list
     * and the main_tab_arr strings.
     */
    val selectedIcons = listOf(
        R.drawable.icon_testing_tab_sel,
        R.drawable.icon_nurse_tab_sel,
        R.drawable.icon_find_tab_sel,
        R.drawable.icon_mine_tab_sel
    )
    val normalIcons = listOf(
        R.drawable.icon_testing_eab_n,
        R.drawable.icon_nurse_tab_n,
        R.drawable.icon_find_tab_n,
        R.drawable.icon_mine_tab_n
    )

    /**
     * 订阅LiveData
     */
    override fun createObserver() {
        mViewModel.userInfoLiveData.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    user = it

                    // The fetched user is kept both in memory and in AppPrefs, and saveUserInfo
                    // persists it.
                    AppPrefs.userInfo = it
                    AppPrefs.saveUserInfo()

                    // A missing gender, or a gender of 0, reopens the picker.
                    if (null == it.sex || it.sex == 0) {
                        updateChecker?.showGenderPicker()
                    }

                },
                {
                }
            )
        }

        mViewModel.updateVersionLiveData.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    val jumpVersion = AppPrefs.jumpVersion
                    // The dialog appears when forceFlag is 1 or when the offered version differs
                    // from AppPrefs.jumpVersion. For example, forceFlag 0 with an equal version
                    // skips the dialog and falls through to fetching user info.
                    if (it != null && (it.forceFlag == 1 || jumpVersion != it.version)) {
                        // While the dialog is showing, user info is fetched only from its
                        // callback, so it is not loaded until the dialog closes.
                        AppUpdateManager.showUpdateDialog(this, it) {
                            // 获取用户信息
                            if (MyApp.app.isTokenExpired) {
                                return@showUpdateDialog
                            }
                            mViewModel.getUserInfo()
                        }
                        return@parseState
                    }

                    // 获取用户信息
                    if (MyApp.app.isTokenExpired) {
                        return@parseState
                    }
                    mViewModel.getUserInfo()
                },
                {
                    // 获取用户信息
                    if (MyApp.app.isTokenExpired) {
                        return@parseState
                    }
                    // User info is still requested when the update check itself fails, as long as
                    // the token is valid.
                    mViewModel.getUserInfo()
                }
            )
        }
    }

    private fun bindTabView(
        titleArray: Array<String>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // The view is inflated with the tab's normal icon and its title from titleArray; the
        // selection listener swaps them afterwards.
        val customView = LayoutInflater.from(
            binding.homeTab.context
        )
            .inflate(R.layout.layout_home_tab, binding.homeTab, false)
        customView.findViewById<ImageView>(R.id.custom_tab_icon)
            .setImageDrawable(getDrawable(normalIcons[position]))

        customView.findViewById<TextView>(R.id.titleTv).text = titleArray[position]

        tab.customView = customView
    }

    override fun getResources(): Resources {
        // Density is adjusted against a design size of 375 based on width every time resources are
        // read, so layouts scale the same on every screen.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375F, true)
        return super.getResources()
    }

    override fun initView(savedInstanceState: Bundle?) {

            MyApp.app.initLanguage(this)

        immersionBar?.statusBarColor(R.color.transparent)
        immersionBar?.fitsSystemWindows(false)
        immersionBar?.init()


        // The order here fixes the tab indexes. Index 2 is the find page, which is why findBg is
        // shown only for position 2.
        fragments.add(TestingFragment.createInstance("检测","home"))
        fragments.add(NurseFragment())
        fragments.add(FindFragment())
        fragments.add(MineFragment())

        binding.homeTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (2 == tab?.position) {
                    binding.findBg.visible()
                } else {
                    binding.findBg.gone()
                }

                tab?.customView?.let {
                    val titleTv = it.findViewById<TextView>(R.id.titleTv)
                    val custom_tab_icon = it.findViewById<ImageView>(R.id.custom_tab_icon)

                    titleTv.setTextColor(Color.parseColor("#FF232323"))
                    // The selected icon and dark text replace the normal ones; onTabUnselected
                    // reverses this with normalIcons and a lighter colour.
                    custom_tab_icon.setImageDrawable(getDrawable(selectedIcons[tab.position]))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val titleTv = it.findViewById<TextView>(R.id.titleTv)
                    val custom_tab_icon = it.findViewById<ImageView>(R.id.custom_tab_icon)

                    titleTv.setTextColor(Color.parseColor("#73120E0E"))
                    custom_tab_icon.setImageDrawable(getDrawable(normalIcons[tab.position]))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        //通过适配器设置
        val viewPager2Adapter: FragmentStateAdapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int = fragments.size
                // Returns the prebuilt instances from fragments instead of making new ones per
                // position.
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }

        // With swiping off, pages change only through tab taps or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = viewPager2Adapter
        val titleArray = resources.getStringArray(R.array.main_tab_arr)

        binding.viewPager.setPageTransformer(NoAnimationPagerTransformer())
        // A limit of 4 keeps every page alive when it is off screen.
        binding.viewPager.offscreenPageLimit = 4
        // Opens on index 1 (nurse) before the mediator is attached; the mediator runs with
        // autoRefresh and smoothScroll both false.
        binding.viewPager.setCurrentItem(1, false)
        TabLayoutMediator(
            binding.homeTab,
            binding.viewPager,
            false,
            false
        ) { tab, position ->
            bindTabView(
                titleArray,
                tab,
                position
            )
        }.attach()

        val versionName = "1.0.9"
        LogUtils.d("当前版本号：${versionName}")
        // Starts the chain that ends in the user-info fetch in createObserver.
        mViewModel.updateApp(versionName)


        // The birthday dialog is requested on every initView, before the token check.
        showBirthdayPicker()

        // AppPrefs.isAgree is set only when the token has not expired.
        if (MyApp.app.isTokenExpired) {
            return
        }

        AppPrefs.isAgree = true

    }

    override fun layoutId(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A value of -1 means no tab was requested.
        val selTab = intent?.getIntExtra("selTab", -1)
        if (
        selTab != null && -1 != selTab
        ) {
            binding.viewPager.setCurrentItem(selTab, false)
        }
    }

    override fun onResume() {
        super.onResume()
        val selTab =
            intent.getIntExtra("selTab", -1)
        if (
        -1 != selTab
        ) {
            binding.viewPager.setCurrentItem(selTab, false)
            // Removing the extra stops later resumes from jumping back to the same tab.
            intent.removeExtra("selTab")
        }

        // 检查是否有待安装的APK
        if (AppUpdateManager.isDownloading()) {
            AppUpdateManager.installPendingUpdate(this)
        }
    }

    companion object {
        // 静态代码块用于加载.so库
        init {
            // Loads the native library once, when the class is first initialized.
            System.loadLibrary("myai")
        }
    }

    /**
     * 显示生日选择
     */
    private fun showBirthdayPicker() {
        updateChecker = UserInfoDialog(this)
        // The body combines the picked birthday and gender with the id and username of the latest
        // fetched user, which are null if no user info has arrived yet.
        updateChecker?.showDialog { birthday, gender ->
            val param = ModifyInfoBody(
                null, null, birthday, user?.id, gender, user?.username
            )

            mViewModel.modifyInfo(param)
        }
    }

}
