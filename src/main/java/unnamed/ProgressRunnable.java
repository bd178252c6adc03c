/*
 * Carries one percentage from the download thread to the UI thread for display in the update
 * dialog.
 */
package unnamed;

public class ProgressRunnable implements Runnable {
    private final ApkDownloadTask task;
    private final int progress;

    public ProgressRunnable(ApkDownloadTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        if(task.dashboard.updateDialog != null && task.dashboard.updateDialog.isShowing()) {
            // Values of 100 or more are dropped, so the bar stops at its last reading below 100
            // until the install step closes the dialog.
            if( progress < 100 ) {
                task.dashboard.updateDialog.setProgress(progress);
            }
        }
    }
}
