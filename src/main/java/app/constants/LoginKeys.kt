package app.constants

class LoginKeys {
    companion object {
        /**
         * These are plain vals, not const, so they cannot appear in annotations or const
         * expressions.
         */
        val loginTypeKey: String = "loginType"
        val pageTypeKey: String = "pageType"

        /**
         * The same extra as pageTypeKey: the screens that start TestingActivity write the test
         * mode under PAGE_TYPE / pageTypeKey, and it reads it as testModeKey.
         */
        const val PAGE_TYPE: String = "pageType"
        val testModeKey: String = "pageType"

        @JvmName("pageTypeKeyName")
        fun getPageTypeKey(): String = pageTypeKey
    }
}
