/*
 * Lets the user pick a country or area dialing code from a list read from a bundled JSON asset,
 * then returns the chosen code to the caller. initView wires the back button, the RecyclerView and
 * a search box, and loads the data last. The full parsed list lives in countryList, and the rows
 * on screen come from filteredList. Typing rebuilds filteredList from countryList. A row tap reads
 * its code from filteredList at the tapped position, puts it in a "phoneCode" extra with RESULT_OK
 * and finishes.
 */
package com.draranix.myai.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityMobileAreaBinding
import com.draranix.myai.model.MobileAreaEntity
import com.draranix.myai.ui.adapter.MobileAreaAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import ext.clickWithThrottle
/**
 * 选择区号
 */
class MobileAreaActivity : BaseActivity<BaseViewModel>() {
    private lateinit var binding: ActivityMobileAreaBinding
    private val entities = ArrayList<MobileAreaEntity>()
    /**
     * Every entry as parsed from the asset, each a map of string fields. It stays null until
     * loadCountryData succeeds, so every reader goes through ?.let or ?.forEach.
     */
    private var countryList: List<Map<String, String>>? = null
    /**
     * Subset currently shown. The click handler indexes into it by adapter position, so it must be
     * the same list last passed to submitList.
     */
    private var filteredList: ArrayList<Map<String, String>> = arrayListOf()

    private val adapter by lazy { MobileAreaAdapter() }
    override fun layoutId(): View {
        binding = ActivityMobileAreaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.headLayout.backIv.clickWithThrottle {
            finish()
        }
        binding.headLayout.titleTv.text =
            resources.getString(R.string.sel_country_area_title)
        binding.mobileNumberRv.adapter = adapter
        binding.mobileNumberRv.layoutManager = LinearLayoutManager(this)
        binding.searchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty query restores the full list instead of filtering, so clearing the box
                // shows every entry again.
                if (s == null || TextUtils.isEmpty(s)) {
                    filteredList.clear()
                    countryList?.let { filteredList.addAll(it) }
                    adapter.submitList(filteredList)
                    return
                }
                filterCountries(s.toString())
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val returnIntent = Intent()
            // The code is copied from the entry's "phone_code" field; an entry without that field
            // returns a null extra.
            returnIntent.putExtra("phoneCode", filteredList[position]["phone_code"])
            setResult(RESULT_OK, returnIntent)
            finish()
        }

        // Runs after the adapter is attached, so the loaded list has a place to show.
        loadCountryData()
    }

    /**
     * 按名称或区号过滤国家/地区
     */
    private fun filterCountries(query: String) {
        // Rebuilt from scratch on every keystroke, so results never depend on the previous query.
        filteredList.clear()
        countryList?.forEach { countryData ->
            val countryName = countryData[getString(R.string.country_name)]?.lowercase()
            val phoneCode = countryData["phone_code"]
            // Names match case-insensitively because both sides are lowercased: "aus" and "AUS"
            // both hit a name containing "Aus". Codes match exactly as typed. An entry missing
            // either field simply fails that test.
            if (countryName?.contains(query.lowercase(), ignoreCase = false) == true ||
                phoneCode?.contains(query, ignoreCase = false) == true
            ) {
                filteredList.add(countryData)
            }
        }
        adapter.submitList(filteredList)
    }

    /**
     * 加载本地数据
     */
    private fun loadCountryData() {
        val stringBuilder = StringBuilder()
        try {
            val bufferedReader =
                BufferedReader(InputStreamReader(assets.open("countryCodeAndPhoneCode.json")))
            var line: String?
            while ((bufferedReader.readLine().also { line = it }) != null) {
                stringBuilder.append(line)
            }
            bufferedReader.close()
            val jsonData = stringBuilder.toString()
            val gson = Gson()
            val type = object : TypeToken<List<Map<String, String>>>() {
            }.type
            countryList = gson.fromJson(jsonData, type)
            countryList?.let { filteredList.addAll(it) }
            adapter.submitList(filteredList)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
