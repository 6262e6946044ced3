/*
 * Declares the client's HTTP endpoints as one Retrofit interface. Each suspend method maps to a
 * path constant from ApiConfig, and Retrofit builds the request from the annotations and reads the
 * response body into HttpsResponse<T> of the declared T. Arguments reach the server in three ways:
 * @Field values in a form-encoded body, @Body objects serialized by the Retrofit instance's
 * converter, and @Query values in the URL, including on the POST methods that use them.
 * loginByCode and loginByCodeWithUnionid post to the same path, the second adding unionid.
 * getMemberDeviceList and getMemberDeviceInfoList read one path into different element types.
 */
package app.network

import com.draranix.myai.model.BindDeviceBody
import com.draranix.myai.model.BindWechatBody
import com.draranix.myai.model.CheckPhotoBody
import com.draranix.myai.model.DetectionRecordData
import com.draranix.myai.model.DeviceInfo
import com.draranix.myai.model.FindBannerEntity
import com.draranix.myai.model.FindGuidanceEntity
import com.draranix.myai.model.HttpsResponse
import com.draranix.myai.model.IgnoreVersionBody
import com.draranix.myai.model.ModifyInfoBody
import com.draranix.myai.model.ModifyPwBody
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.model.NursingRecordPageData
import com.draranix.myai.model.PageData
import com.draranix.myai.model.ReportIdBody
import com.draranix.myai.model.ReportingBody
import com.draranix.myai.model.SolutionInfoEntity
import com.draranix.myai.model.StrategyDetailEntity
import com.draranix.myai.model.UpdateBody
import com.draranix.myai.model.UpdateContentEntity
import com.draranix.myai.model.UpdateVersionData
import com.draranix.myai.model.UserInfo

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, so each method must carry exactly one HTTP
 * annotation and only parameter annotations Retrofit knows, or it fails when Retrofit parses it.
 * Because each method is suspend, a transport failure or a non-2xx status is thrown to the caller
 * instead of returned. Every return type is nullable, so callers must null-check before reading
 * the HttpsResponse. A String? query or field that is null is left out of the request:
 * getSolutionDetail(null, "x") sends only rfid=x, and getDetectionRecordPage with both dates null
 * sends just its three paging values.
 */
interface AiwoApi {

    @FormUrlEncoded
    @POST(ApiConfig.CODE_CHECK_PATH)
    suspend fun checkCode(
        @Field("mobile") mobile: String,
        @Field("type") type: Int,
        @Field("code") code: String,
    ): HttpsResponse<Number>?

    @GET(ApiConfig.IGNORE_DETAIL_PATH)
    suspend fun getIgnoreDetail(
        @Query("deviceCode") deviceCode: String,
        @Query("version") version: String,
        ): HttpsResponse<Boolean>?

    @POST(ApiConfig.IGNORE_VERSION_PATH)
    suspend fun ignoreVersion(
        @Body body: IgnoreVersionBody,
        ): HttpsResponse<Boolean>?


    @POST(ApiConfig.CHECK_PASSWORD_PATH)
    suspend fun checkPassword(
        @Query("password") password: String,
    ): HttpsResponse<Boolean>?

    @POST(ApiConfig.CHANGE_PASSWORD_PATH)
    suspend fun changePassword(
        @Body body: ModifyPwBody
    ): HttpsResponse<Boolean>?

    @GET(ApiConfig.SOLUTION_INFO_PATH)
    suspend fun getSolutionInfoList(
    ): HttpsResponse<List<SolutionInfoEntity>>?

    @GET(ApiConfig.SOLUTION_DETAIL_PATH)
    suspend fun getSolutionDetail(
        @Query("id") id: String?,
        @Query("rfid") rfid: String?,
    ): HttpsResponse<SolutionInfoEntity>?

    @GET(ApiConfig.BANNER_LIST_PATH)
    suspend fun getBannerList(): HttpsResponse<List<FindBannerEntity>>?

    @GET(ApiConfig.GUIDANCE_LIST_PATH)
    suspend fun getNurseGuidanceList(): HttpsResponse<List<FindGuidanceEntity>>?

    @GET(ApiConfig.GUIDANCE_DETAIL_PATH)
    suspend fun getGuidanceDetail(
        @Query("id") id: String
    ): HttpsResponse<StrategyDetailEntity>?

    @GET(ApiConfig.MEMBER_BY_UNIONID_PATH)
    suspend fun getMemberByUnionid(
        @Query("unionid") unionid: String
    ): HttpsResponse<List<UserInfo>>?

    @POST(ApiConfig.BIND_UNIONID_PATH)
    suspend fun bindWechat(
        @Body body: BindWechatBody
    ): HttpsResponse<Boolean>?

    @GET(ApiConfig.GET_UNIONID_PATH)
    suspend fun getUnionid(
        @Query("code") code: String
    ): HttpsResponse<String>?

    @FormUrlEncoded
    @POST(ApiConfig.WECHAT_LOGIN_PATH)
    suspend fun loginByWechat(
        @Field("mobile") mobile: String,
        @Field("unionid") unionid: String
    ): HttpsResponse<UserInfo>?

    @POST(ApiConfig.APP_UPDATE_PATH)
    suspend fun checkAppUpdate(
        @Body body: UpdateBody
    ): HttpsResponse<UpdateVersionData>?

    @FormUrlEncoded
    @POST(ApiConfig.SEND_CODE_PATH)
    suspend fun sendCode(
        @Field("mobile") mobile: String,
        @Field("type") type: Int,
        @Field("country") country: String?
    ): HttpsResponse<String>?

    @FormUrlEncoded
    @POST(ApiConfig.CODE_LOGIN_PATH)
    suspend fun loginByCode(
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): HttpsResponse<UserInfo>?

    @FormUrlEncoded
    @POST(ApiConfig.CODE_LOGIN_PATH)
    suspend fun loginByCodeWithUnionid(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("unionid") unionid: String
    ): HttpsResponse<UserInfo>?

    @POST(ApiConfig.LOGOUT_PATH)
    suspend fun logout(): HttpsResponse<Boolean>?

    @FormUrlEncoded
    @POST(ApiConfig.PASSWORD_LOGIN_PATH)
    suspend fun loginByPassword(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): HttpsResponse<UserInfo>?

    @GET(ApiConfig.MEMBER_INFO_PATH)
    suspend fun getMemberInfo(): HttpsResponse<UserInfo>?

    @FormUrlEncoded
    @POST(ApiConfig.REGISTER_PATH)
    suspend fun register(
        @Field("sms") sms: Number,
        @Field("password") password: String
    ): HttpsResponse<Boolean>?

    @FormUrlEncoded
    @POST(ApiConfig.CHANGE_PWD_PATH)
    suspend fun changePwd(
        @Field("sms") sms: Number,
        @Field("password") password: String
    ): HttpsResponse<Boolean>?

    @POST(ApiConfig.LOG_OFF_PATH)
    suspend fun logOff(
        @Query("sms") sms: Number,
    ): HttpsResponse<Boolean>?

    @POST(ApiConfig.UPDATE_MEMBER_PATH)
    suspend fun updateMemberInfo(
        @Body body: ModifyInfoBody
    ): HttpsResponse<Boolean>?

    @GET(ApiConfig.MEMBER_DEVICE_LIST_PATH)
    suspend fun getMemberDeviceList(): HttpsResponse<List<MyDeviceEntity>>?

    @GET(ApiConfig.DETECTION_LIST_PATH)
    suspend fun getDetectionRecordPage(
        @Query("currPage") currPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("isIgnore") isIgnore: Int,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?
    ): HttpsResponse<PageData<DetectionRecordData>>?

    @POST(ApiConfig.IGNORE_DETECTION_RESET_PATH)
    suspend fun resetIgnoredDetection(
        @Body body: ReportIdBody
    ): HttpsResponse<Boolean>?

    @POST(ApiConfig.IGNORE_DETECTION_DELETE_PATH)
    suspend fun deleteIgnoredDetection(
        @Body body: ReportIdBody
    ): HttpsResponse<Boolean>?

    @GET(ApiConfig.MEMBER_DEVICE_MINI_LIST_PATH)
    suspend fun getMemberDeviceInfoList(): HttpsResponse<List<DeviceInfo>>?

    @POST(ApiConfig.BIND_DEVICE_PATH)
    suspend fun bindDevice(@Body body: BindDeviceBody): HttpsResponse<String?>?

    @POST(ApiConfig.ADD_ACTIVATE_DEVICE_PATH)
    suspend fun addActivateDevice(@Body body: BindDeviceBody): HttpsResponse<String?>?

    @POST(ApiConfig.UPDATE_DEVICE_USE_TIME_PATH)
    suspend fun updateDeviceUseTime(@Body body: BindDeviceBody): HttpsResponse<Boolean?>?

    @POST(ApiConfig.CHECK_THUMB_PATH)
    suspend fun checkThumb(@Body body: CheckPhotoBody): HttpsResponse<String?>?

    @POST(ApiConfig.UPLOAD_NURSING_EVENT_PATH)
    suspend fun uploadNursingEvent(@Body body: ReportingBody): HttpsResponse<String?>?

    @GET(ApiConfig.NURSING_RECORD_LIST_PATH)
    suspend fun getNursingRecordListPage(
        @Query("pageSize") pageSize: Int, @Query("currPage") currPage: Int
    ): HttpsResponse<NursingRecordPageData?>?

    @GET(ApiConfig.MAX_VERSION_PATH)
    suspend fun getMaxVersion(): HttpsResponse<String?>?

    @GET(ApiConfig.MAX_VERSION_INFO_PATH)
    suspend fun getMaxVersionInfo(): HttpsResponse<UpdateContentEntity?>?
}
