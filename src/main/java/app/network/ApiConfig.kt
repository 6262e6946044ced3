/*
 * Holds the server addresses and every API path the client calls. Environment2 lists three
 * deployments, each with an API base URL, a report base URL and a port. The companion fixes
 * ENV_RELEASE as the current environment, first letting two system properties overwrite its base
 * URL and port, and hands it out together with the MQTT host. The path constants are relative and
 * compile-time, so AiwoApi can name them inside its annotations.
 */
package app.network

class ApiConfig {
    /**
     * The three fields are var, so they can change at runtime. Each entry is one shared instance,
     * so a change shows wherever that entry is read. port is the value mqttPort reports.
     */
    enum class Environment2(var baseUrl: String, var baseH5Url: String, var port: Int) {
        // 测试环境
        ENV_TEST(
            "https://test1.vendor.example/api/",
            "https://report-test.vendor.example/",
            8883
        ),

        // 正式环境
        ENV_RELEASE(
            "https://api.vendor.example/api/", "https://report.vendor.example/",
            8884
        ),
        /**
         * The semicolon after the last entry is required because the enum declares a member after
         * its entries.
         */
        ENV_PRE_RELEASE(
            "https://pre.vendor.example/api/", "https://report-pre.vendor.example/",
            8882
        ), ;

        /** port, for callers that ask with the accessor. */
        @JvmName("portNumber")
        fun getPort(): Int = port
    }


    /**
     * The paths have no leading slash, so Retrofit appends them after the base URL's /api/
     * segment; a leading slash would replace that segment. They are const because annotation
     * arguments must be compile-time constants.
     */
    companion object {

        const val IGNORE_DETAIL_PATH = "aiwo-aiot-service/device/member/ignore/detail"
        const val IGNORE_VERSION_PATH = "aiwo-aiot-service/device/member/ignore/ignoreVersion"
        const val CHECK_PASSWORD_PATH = "aiwo-aiot-service/login/myai/checkPassword"

        /**
         * This endpoint takes a JSON ModifyPwBody, while CHANGE_PWD_PATH below takes the form
         * fields sms and password.
         */
        const val CHANGE_PASSWORD_PATH = "aiwo-aiot-service/login/myai/changePassword"

        const val SOLUTION_INFO_PATH = "aiwo-aiot-service/solution/getSolutionInfo"
        const val SOLUTION_DETAIL_PATH = "aiwo-aiot-service/solution/detail"
        const val BANNER_LIST_PATH = "aiwo-aiot-service/maneMaxNurseGuidance/bannerList"
        const val GUIDANCE_LIST_PATH = "aiwo-aiot-service/maneMaxNurseGuidance/list"
        const val GUIDANCE_DETAIL_PATH = "aiwo-aiot-service/maneMaxNurseGuidance/detail"
        const val MEMBER_BY_UNIONID_PATH =
            "aiwo-plat-customer/maneMaxMember/getManeMaxMemberByUnionid"
        const val BIND_UNIONID_PATH = "aiwo-plat-customer/maneMaxMember/bindUnionid"
        const val GET_UNIONID_PATH = "aiwo-aiot-service/login/myai/getUnionid"
        const val WECHAT_LOGIN_PATH = "aiwo-aiot-service/login/myai/wechat"

        const val APP_UPDATE_PATH = "aiwo-aiot-service/version/app/update"
        const val SEND_CODE_PATH = "aiwo-aiot-service/login/myai/sendCode"
        const val CODE_LOGIN_PATH = "aiwo-aiot-service/login/myai/code"
        const val LOGOUT_PATH = "aiwo-aiot-service/logout"
        const val PASSWORD_LOGIN_PATH = "aiwo-aiot-service/login/myai/pwd"
        const val CODE_CHECK_PATH = "aiwo-aiot-service/login/myai/codeCheck"
        const val MEMBER_INFO_PATH = "aiwo-plat-customer/maneMaxMember/getManeMaxMemberInfoMini"
        const val REGISTER_PATH = "aiwo-aiot-service/login/myai/register"
        const val CHANGE_PWD_PATH = "aiwo-aiot-service/login/myai/changPwd"
        const val UPDATE_MEMBER_PATH = "aiwo-plat-customer/maneMaxMember/updateManeMaxMemberByIdMini"
        const val MEMBER_DEVICE_LIST_PATH =
            "aiwo-aiot-service/maneMaxMemberDevice/getManeMaxMemberDeviceMini"
        const val DETECTION_LIST_PATH =
            "aiwo-aiot-service/maneMaxDetectionRecord/listPageMini"
        const val IGNORE_DETECTION_RESET_PATH =
            "aiwo-aiot-service/maneMaxDetectionRecord/ignoreDetectionReset"
        const val IGNORE_DETECTION_DELETE_PATH =
            "aiwo-aiot-service/maneMaxDetectionRecord/ignoreDetectionDel"
        /**
         * This is the same string as MEMBER_DEVICE_LIST_PATH, so both AiwoApi methods that use
         * these constants call one endpoint.
         */
        const val MEMBER_DEVICE_MINI_LIST_PATH =
            "aiwo-aiot-service/maneMaxMemberDevice/getManeMaxMemberDeviceMini"
        const val BIND_DEVICE_PATH =
            "aiwo-aiot-service/maneMaxMemberDevice/bind/device"
        const val ADD_ACTIVATE_DEVICE_PATH =
            "aiwo-aiot-service/maneMaxUseDevice/addActivateDevice"
        const val UPDATE_DEVICE_USE_TIME_PATH =
            "aiwo-aiot-service/maneMaxMemberDevice/update/device/use/time"
        const val CHECK_THUMB_PATH =
            "aiwo-aiot-service/maneMaxDetectionRecord/checkThumb"
        const val UPLOAD_NURSING_EVENT_PATH =
            "aiwo-aiot-service/maneMaxDetectionRecord/upload/nursing/event"
        const val NURSING_RECORD_LIST_PATH =
            "aiwo-aiot-service/maneMaxDetectionRecord/getNursingRecordListPageMini"

        const val MAX_VERSION_PATH =
            "aiwo-aiot-service/device/firmware/version/geMaxVersion"

        const val MAX_VERSION_INFO_PATH =
            "aiwo-aiot-service/device/firmware/version/geMaxVersionInfo"

        const val LOG_OFF_PATH =
            "aiwo-aiot-service/login/myai/logOff"



        /**
         * mqtt 服务器域名 (the system property myai.mqtt.host points the devices at a stand-in)
         */
        private val MQTT_HOST = System.getProperty("myai.mqtt.host", "mqtt.vendor.example")!!

        /**
         * 当前所处环境
         */
        private val CURRENT_ENVIRONMENT = Environment2.ENV_RELEASE.apply {
            // The system property myai.api.baseUrl (e.g. http://127.0.0.1:8080/api/) points the
            // API at a stand-in; without it the environment's URL stays.
            System.getProperty("myai.api.baseUrl")?.let { baseUrl = it }
            // Integer.getInteger yields null when the property is missing or not a decimal
            // integer, and the entry's own port then stays. Both overrides change the ENV_RELEASE
            // entry itself, once, when the companion's state is first initialized, so a property
            // set later has no effect.
            Integer.getInteger("myai.mqtt.port")?.let { port = it } // likewise the devices' cloud port
        }


        /***
         * 获取当前环境
         */
        fun getCurrentEnvironment() = CURRENT_ENVIRONMENT

        /**
         * The host comes from myai.mqtt.host if that property is set at initialization, otherwise
         * from the built-in default. getProperty with a default never yields null here, so the !!
         * cannot throw.
         */
        fun getMqttHost() = MQTT_HOST

        /** Property forms of the two getters above, as callers read them. */
        @get:JvmName("currentEnvironment")
        val currentEnvironment get() = CURRENT_ENVIRONMENT

        /**
         * The getter is renamed on the JVM because its default name, getMqttHost, would clash with
         * the function above; currentEnvironment is renamed for the same reason.
         */
        @get:JvmName("mqttHost")
        val mqttHost get() = MQTT_HOST

        /**
         * Each call creates a new ApiConfig. An instance keeps no state of its own, and its
         * mqttPort reads the shared current environment, so every instance reports the same port.
         */
        fun getInstance() = ApiConfig()
    }

    /** The MQTT port of the current environment. */
    val mqttPort get() = getCurrentEnvironment().port

}
