/*
 * Small file helpers based on the app cache directory. They read a whole file as text and write
 * text or bytes by replacing the file, reporting the path or null.
 */
package app.util

import app.core.AppContext
import com.blankj.utilcode.util.CloseUtils
import app.log.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 文件工具
 *
 */
object FileUtils2 {

    /**
     * 获取缓存文件
     */
    fun getCacheFile(filename: String?): File {
        return File(AppContext.getApplication().cacheDir, filename)
    }

    /**
     * 读取文本
     */
    fun readText(file: File): String {
        if (!file.exists()) {
            // A missing file reads as an empty string rather than throwing.
            return ""
        }
        val stream = FileInputStream(file)
        val bufferedStream = stream.buffered()
        val reader = bufferedStream.reader()
        val text = reader.readText()
        // Closes all three stream layers quietly, ignoring errors on close.
        CloseUtils.closeIOQuietly(stream, bufferedStream, reader)
        return text
    }

    /**
     * 写入文本
     * @param str 文本
     */
    fun writeText(str: String, file: File): String? {
        return writeBytes(str.toByteArray(), file)
    }

    fun writeBytes(bytes: ByteArray?, file: File): String? {
        //已存在就先删除，再创建
        if (file.exists())
            file.delete()
        // Returns the absolute path on success; any exception while creating or writing the file
        // is logged and yields null.
        try {
            file.createNewFile()
            val out = FileOutputStream(file)
            out.write(bytes)
            out.flush()
            out.close()
        } catch (ex: Exception) {
            Logger.logException(ex)
            return null
        }
        return file.absolutePath
    }
}
