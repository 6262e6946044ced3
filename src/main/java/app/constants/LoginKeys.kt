package app.constants

class LoginKeys {
    companion object {
        /**
         * These are plain vals, not const, so they cannot appear in annotations or const
         * expressions.
         */
        val loginTypeKey: String = "loginType"
        val pageTypeKey: String = "pageType"
    }
}
