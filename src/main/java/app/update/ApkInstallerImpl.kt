package app.update

import android.content.Intent
import androidx.core.content.FileProvider
import com.draranix.modular_base.base.appContext
import java.io.File

/**
 * Opens the system installer on the APK through the app's FileProvider
 * (authority <package>.fileprovider, declared in the manifest).
 */
class ApkInstallerImpl : ApkInstaller {

    override fun install(file: File) {
        val uri = FileProvider.getUriForFile(appContext, appContext.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        appContext.startActivity(intent)
    }
}
