package app.update

import java.io.File

/**
 * 安装 APK 的抽象接口。
 */
interface ApkInstaller {
    /**
     * 根据已下载好的 APK 文件进行安装。
     */
    fun install(file: File)
}
