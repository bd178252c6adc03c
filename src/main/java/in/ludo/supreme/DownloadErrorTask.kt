/*
 * When a download fails, opens a website from the activity instead.
 */
package `in`.ludo.supreme

import unnamed.AppUtils

class DownloadErrorTask(
        val downloader: FileDownloader
) : Runnable {
    override fun run() {
        AppUtils.openWebsite(downloader.activity)
    }
}
