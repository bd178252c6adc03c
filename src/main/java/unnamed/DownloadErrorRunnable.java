/*
 * Runs on the UI thread after a failed download: closes the update dialog and falls back to
 * AppUtils.openVersionUpdate.
 */
package unnamed;

public class DownloadErrorRunnable implements Runnable {
    private final ApkDownloadTask task;

    public DownloadErrorRunnable(ApkDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dashboard.updateDialog.dismiss();
        AppUtils.openVersionUpdate(task.dashboard);
    }
}
