/*
 * Hands the finished downloaded file to the activity on the UI thread.
 */
package `in`.ludo.supreme

class DownloadCompleteTask(
        val downloader: FileDownloader
) : Runnable {
    override fun run() {
        LockedAppActivity.onDownloadComplete(downloader.activity, downloader.targetFile)
    }
}
