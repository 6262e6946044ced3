package state

/**
 * The outcome of a list request as a LiveData value. Callers name the arguments differently
 * (isSuccess/success, errMessage/errorMsg, listData/data/list), so every name is accepted; the
 * later synonyms default to the earlier ones.
 */
class ApiResult<T>(
    isSuccess: Boolean = false,
    errMessage: String = "",
    val isRefresh: Boolean = false,
    isEmpty: Boolean = false,
    listData: List<T>? = null,
    success: Boolean = isSuccess,
    errorMsg: String = errMessage,
    data: List<T>? = listData,
    list: List<T>? = data,
) {
    @get:JvmName("getIsSuccess")
    val isSuccess: Boolean = success

    @get:JvmName("getIsEmpty")
    val isEmpty: Boolean = isEmpty

    val errMessage: String = errorMsg

    val listData: ArrayList<T> = ArrayList(list ?: emptyList())

    /** Some readers ask as a function. */
    fun isSuccess(): Boolean = isSuccess

    fun isEmpty(): Boolean = isEmpty
}
