/*
 * Shows the accounts passed in as JSON and logs in with the one the user taps. initView parses the
 * "userList" extra and reads "unionid". A tap sends the chosen user's mobile with that id to
 * LoginViewModel.wechatLogin. The observer in createObserver handles the result: on success it
 * opens MainActivity in a fresh task and records the login, and on error it shows the message.
 */
package com.draranix.myai.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppPrefs
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivitySelMobileBinding
import com.draranix.myai.model.UserInfo
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.adapter.SelMobileAdapter
import com.draranix.myai.viewmodel.LoginViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ext.clickWithThrottle
class SelMobileActivity : BaseActivity<LoginViewModel>() {
    private var userList: List<UserInfo>? = null
    private var selectedUser: UserInfo? = null
    private var unionId: String? = null
    private lateinit var binding: ActivitySelMobileBinding
    private val adapter by lazy { SelMobileAdapter() }

    override fun createObserver() {
        super.createObserver()
        mViewModel.wechatLoginResult.observe(this,{
            parseState(it,{
                // Cleared before the main screen opens; the visitor paths in StartActivity set it
                // to true instead.
                MyApp.getApp().isTokenExpired = false
                startActivity(Intent(this, MainActivity::class.java)
                    .apply {
                        // New task plus clear task drops every activity below, so Back cannot
                        // return to the login screens.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                // Persisted only after the main screen has been started.
                AppPrefs.isLogin = true
            },{
                showToast(it.errorMsg)
            })
        })
    }

    override fun layoutId(): View {
        binding = ActivitySelMobileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val userListJson = intent.getStringExtra("userList")
        unionId = intent.getStringExtra("unionid")
        val gson = Gson()
        val type = object : TypeToken<List<UserInfo>>() {}.type
        userList = gson.fromJson(userListJson, type)
        binding.titleBar.backIv.clickWithThrottle {
            finish()
        }
        binding.selMobileRv.layoutManager = LinearLayoutManager(this)
        binding.selMobileRv.setAdapter(adapter)
        adapter.submitList(userList)
        adapter.setOnItemClickListener { _, _, position ->
            selectedUser = userList?.get(position)
            adapter.notifyDataSetChanged()
            // A user without a mobile number triggers no login call.
            selectedUser?.mobile?.let { mViewModel.wechatLogin(it, unionId!!) }
        }
    }
}
