/*
 * Downloads a file from the activity's URL on a background thread into a temp file, which is
 * renamed to the target once the stream ends. Each chunk read posts a progress update to the UI
 * thread. Success posts a completion task there, and any exception posts an error task.
 */
package `in`.ludo.supreme

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import unnamed.LogUtils

@Instrumented
class FileDownloader(
        val activity: LockedAppActivity,
        val tempFile: File,
        val targetFile: File
) : Runnable {
    override fun run() {
        var fileOutputStream: FileOutputStream? = null
        var inputStream: BufferedInputStream? = null
        var connection: HttpURLConnection? = null
        try {
            // Passing false truncates any earlier partial temp file.
            fileOutputStream = FileOutputStream(tempFile, false)
            val url = URL(LockedAppActivity.getDownloadUrl(activity))
            connection = URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
            connection.connect()
            // This may be -1 when the server sends no length.
            val totalBytes = connection.contentLength
            // Use the default buffer size regardless of the reported length
            inputStream = BufferedInputStream(url.openStream())
            val data = ByteArray(1024)
            var totalCount = 0L
            var count = 0
            while(inputStream.read(data).also { count = it } != -1) {
                totalCount += count
                // Long arithmetic avoids overflow: 1024 of 2048 bytes gives 50, and an unknown
                // length shows a fixed 50.
                val progress = if (totalBytes > 0) (100 * totalCount / totalBytes).toInt() else 50
                activity.runOnUiThread(ProgressUpdater(this, progress))
                fileOutputStream.write(data, 0, count)
            }
            fileOutputStream.flush()
            inputStream.close()
            fileOutputStream.close()
            // Only a fully written temp file reaches the target name.
            tempFile.renameTo(targetFile)
            activity.runOnUiThread(DownloadCompleteTask(this))
        } catch(e: Exception) {
            LogUtils.logException(e)
            activity.runOnUiThread(DownloadErrorTask(this))
            LogUtils.logException(e)
        } finally {
            // Closing again after a normal close is harmless, and swallowed errors let cleanup
            // continue.
            try { inputStream?.close() } catch (e: Exception) {}
            try { fileOutputStream?.close() } catch (e: Exception) {}
            connection?.disconnect()
        }
    }
}
