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
        try {
            val fileOutputStream = FileOutputStream(tempFile, false)
            val url = URL(LockedAppActivity.getDownloadUrl(activity))
            val connection = URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
            connection.connect()
            val totalBytes = connection.contentLength
            // Unknown length (-1) would be an invalid buffer size, so use the default buffer then
            val inputStream = if (totalBytes > 0) BufferedInputStream(url.openStream(), totalBytes) else BufferedInputStream(url.openStream())
            val data = ByteArray(1024)
            var totalCount = 0L
            var count = 0
            while(inputStream.read(data).also { count = it } != -1) {
                totalCount += count
                val progress = if (totalBytes > 0) (100 * totalCount / totalBytes).toInt() else 50
                activity.runOnUiThread(ProgressUpdater(this, progress))
                fileOutputStream.write(data, 0, count)
            }
            fileOutputStream.flush()
            inputStream.close()
            fileOutputStream.close()
            tempFile.renameTo(targetFile)
            activity.runOnUiThread(DownloadCompleteTask(this))
        } catch(e: Exception) {
            LogUtils.logException(e)
            activity.runOnUiThread(DownloadErrorTask(this))
            LogUtils.logException(e)
        }
    }
}
