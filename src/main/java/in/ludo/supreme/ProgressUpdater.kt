/*
 * Sets the activity's progress bar from the UI thread, skipping values of 100 or more.
 */
package `in`.ludo.supreme

class ProgressUpdater(
        val downloader: FileDownloader,
        val progress: Int
) : Runnable {
    override fun run() {
        if (progress < 100) {
            LockedAppActivity.getProgressBar(downloader.activity).progress = progress
        }
    }
}
