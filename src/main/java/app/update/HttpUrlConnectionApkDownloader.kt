/*
 * Downloads an APK over HttpURLConnection on the IO dispatcher into the app's Download directory
 * under a time-stamped name, sending percent progress to an optional callback. A volatile
 * cancelled flag is checked between buffer reads; once it is set, the partial file is deleted.
 * Exceptions are printed and turned into a returned File, so callers must check exists() rather
 * than catch.
 */
package app.update

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.StorageUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class HttpUrlConnectionApkDownloader : ApkDownloader {
    private val downloadDir: String = StorageUtils.getAppDir() + "/Download"
    /**
     * Written from other threads, such as the update dialog's cancel action, and read in the copy
     * loop; downloadWithProgress resets it so an earlier cancel does not stop a new download.
     */
    @Volatile
    var cancelled: Boolean = false
    override suspend fun download(url: String): File = doDownload(url, null)

    override suspend fun downloadWithProgress(
        url: String,
        progressCallBack: (Int) -> Unit
    ): File = run {
        cancelled = false
        doDownload(url, progressCallBack)
    }

    private suspend fun doDownload(url: String, progressCallBack: ((Int) -> Unit)?): File =
        withContext(Dispatchers.IO) {
            try {

                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                // 下载后的文件名
                val fileName = "shopad" + System.currentTimeMillis()
                val fileLength = connection.contentLength // 根据响应获取文件大小

                val inputStream = connection.inputStream // 获取到文件流
                val targetDir = downloadDir ?:
                        StorageUtils.getRootDir() + "/Download"
                val saveFile = File(targetDir, "$fileName.apk")
                val parentDir = saveFile.parentFile
                if (parentDir != null && !parentDir.exists()) { parentDir.mkdirs()}

                val outputStream = FileOutputStream(saveFile)
                val bis = BufferedInputStream(inputStream)
                var len: Int
                val buffer = ByteArray(1024 * 3)
                var total = 0
                try {
                    len = bis.read(buffer)
                    // Stops at end of stream or at the first read after cancellation.
                    while (len != -1 && !cancelled) {
                        outputStream.write(buffer, 0, len)
                        total += len
                        // Example: with a length of 1,000,000 bytes and 300,000 read so far, the
                        // callback receives 30.
                        progressCallBack?.invoke((total * 1f / fileLength * 100).toInt())
                        len = bis.read(buffer)
                    }
                } finally {
                    // Streams and the connection are released even if a write throws; the outer
                    // catch then handles the exception.
                    outputStream.close()
                    bis.close()
                    inputStream.close()
                    connection.disconnect()
                }
                // The saved file is returned only when no cancel occurred.
                saveFile.takeIf { !cancelled } ?: File("").also { saveFile.delete() }
            } catch (e: Exception) {
                e.printStackTrace()
                File("")
            }
        }
}
