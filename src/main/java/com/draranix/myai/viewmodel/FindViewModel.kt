/*
 * Fetches the banner and guidance lists through the shared request helper and publishes each
 * outcome to its own LiveData as an ApiResult. The success callback reports an empty result or the
 * data, and the error callback reports the failure with its message.
 */
package com.draranix.myai.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.request
import com.draranix.myai.model.FindBannerEntity
import com.draranix.myai.model.FindGuidanceEntity
import state.ApiResult
import app.network.api

class FindViewModel: BaseViewModel() {

   //首页swiper
   var bannerLiveData = MutableLiveData<ApiResult<FindBannerEntity>>()
   /**
    * Holds the guidance results, which are published as received, without the filtering that
    * banners get.
    */
   var guidanceLiveData = MutableLiveData<ApiResult<FindGuidanceEntity>>()

   fun requestSwiperList(){
      request ({
         api.getBannerList()
      },{
         // A null or empty list becomes a successful result with no data, so observers can tell an
         // empty list apart from a failure.
         if (it.isNullOrEmpty()) {
            bannerLiveData.value = ApiResult(success = true, isEmpty = true)
         } else {
            // 过滤掉thumb为空或null的元素
            bannerLiveData.value = ApiResult(success = true, isEmpty = false, data = it.filterBanners())
         }
      },{
         // Failures also set isEmpty to true, so observers must check success to tell an error
         // from an empty list.
         bannerLiveData.value = ApiResult(success = false, errorMsg = it.errorMsg, isEmpty = true)
      }, showLoading = true)
   }

   /**
    * 过滤banner列表，排除thumb为空或null的元素
    */
   private fun List<FindBannerEntity>.filterBanners(): List<FindBannerEntity> {
      // TextUtils.isEmpty treats null and "" alike, so thumbs ["a", "", null] keep only the first
      // item.
      return this.filter { !TextUtils.isEmpty(it.thumb) }
   }

   fun requestGuidanceList(){
      request ({
         api.getNurseGuidanceList()
      },{
         if (it.isNullOrEmpty()) {
            guidanceLiveData.value = ApiResult(success = true, isEmpty = true)
         } else {
            guidanceLiveData.value = ApiResult(success = true, isEmpty = false, data = it)
         }
      },{
         guidanceLiveData.value = ApiResult(success = false, errorMsg = it.errorMsg, isEmpty = true)
      }, showLoading = true)
   }
}
