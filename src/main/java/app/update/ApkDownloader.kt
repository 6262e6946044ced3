/*
 * Declares fetching an APK from a URL into a File, optionally reporting integer progress.
 */
package app.update

import java.io.File

interface ApkDownloader {
    suspend fun download(url: String): File
    suspend fun downloadWithProgress(url: String, progressCallBack: (Int) -> Unit): File
}
