/*
 * Holds the string names under which screens put values into an Intent's extras and read them
 * back, as compile-time constants in a companion object so callers write IntentKeys.xxx with no
 * instance. Sender and receiver must use the same constant. Only the string value links them, so
 * renaming a constant is harmless, but changing its value breaks that hand-off.
 */
package app.constants

/**主要存储页面通过intent传递的参数*/
class IntentKeys {
    companion object {
        const val selectedComparedRecordKey = "PARAM_SELECTED_COMPARED_RECORD"
        const val tokenExpireKey = "isTokenExpire"
        const val bleMacAddressKey = "BLE_MAC_ADDRESS"
        const val bleCidKey = "BLE_CID"
        const val bleVidKey = "BLE_VID"
        const val selNumKey = "SEL_NUM"
        const val selPositionKey = "SEL_POSITION"
        const val imageListKey = "IMAGE_LIST"
        const val currentIndexKey = "currentIndex"
        const val errorMessageKey = "PARAM_ERROR_MESSAGE"
        const val activityNumKey = "activityNum"
        const val zoomEnableKey = "PARAM_ZOOM_ENABLE"
        const val customerIdKey = "customerId"
        const val customerNameKey = "customerName"
        const val customerPhoneKey = "customerPhone"
        const val customerInfoKey = "customerInfo"
        const val serviceIdKey = "serviceId"
        const val serviceNameKey = "serviceName"
        const val activityPageKey = "PARAM_ACTIVITY_PAGE"
        const val idKey = "id"
        const val belongTypeKey = "belongType"
        /**
         * Same string as LoginKeys.pageTypeKey, PAGE_TYPE and testModeKey, so all of these name
         * one extra: a value written under any of them is read under the others.
         */
        const val pageTypeKey = "pageType"
        const val h5UrlKey = "PARAM_H5_URL"
        const val h5SplicingUrlKey = "H5_SPLICING_URL" //拼接后的
        const val showTitleKey = "PARAM_SHOW_TITLE"
        const val titleKey = "PARAM_TITLE"
        const val backHomeKey = "BACK_HOME"
        const val showWebTitleKey = "PARAM_SHOW_WEB_TITLE"
        const val canShareKey = "CAN_SHARE"
        const val shareUrlKey = "SHARE_URL"
        const val shareContentKey = "SHARE_CONTENT"
        const val isBuLineKey = "is_bu_line"
        const val classifyIndexKey = "PARAM_CLASSIFY_INDEX"
        const val classifyIdKey = "PARAM_CLASSIFY_ID"
        const val classifyTypeKey = "PARAM_CLASSIFY_TYPE"
        const val typeIdKey = "PARAM_TYPE_ID"
    }
}
