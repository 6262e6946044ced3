package app.listener

/**
 * 索引监听，上报当前索引或一段范围。
 */
interface IndexListener {
    /** 当前索引通知。 */
    fun onIndex(index: Int)

    /** 范围通知。 */
    fun onRange(start: Int, endExclusive: Int)
}
