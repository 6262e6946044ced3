/*
 * Runs a block on an AutoCloseable and always closes it afterward.
 */
package io.closeable

@SinceKotlin("1.2")
@PublishedApi
internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        // A failure in close is attached to the block's exception instead of replacing it.
        cause.addSuppressed(closeException)
    }
}

@SinceKotlin("1.2")
inline fun <T : AutoCloseable, R> T.useAndClose(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        // The exception is recorded so the finally block can pass it to closeFinally.
        exception = e
        throw e
    } finally {
        this.closeFinally(exception)
    }
}
