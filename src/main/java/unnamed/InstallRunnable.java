/*
 * Posted on the UI thread once the package file is in place.
 */
package unnamed;

public class InstallRunnable implements Runnable {
    private final ApkDownloadTask task;

    public InstallRunnable(ApkDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // If the dialog was closed during the download, nothing opens, and the cached file is
        // reused by a later startApkUpdate.
        if(task.dashboard.updateDialog != null && task.dashboard.updateDialog.isShowing()) {
            task.dashboard.updateDialog.dismiss();
            task.dashboard.openApkInstaller(task.apkFile);
        }
    }
}
