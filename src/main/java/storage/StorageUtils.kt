package storage

import android.os.Environment
import com.draranix.modular_base.base.appContext

object StorageUtils {

    /** The app's own external files folder (internal files folder when there is no external storage). */
    fun getAppDir(): String = (appContext.getExternalFilesDir(null) ?: appContext.filesDir).absolutePath

    /** The root of the shared external storage. */
    @Suppress("DEPRECATION")
    fun getRootDir(): String = Environment.getExternalStorageDirectory().absolutePath
}
