/*
 * Downloads an update package on a worker thread into a temporary file, posting progress to the
 * dashboard's UI thread as it goes. The download URL is read from the shared
 * ChallengeManager.config.label, and an empty or missing URL hands off to
 * AppUtils.openVersionUpdate instead. After a complete read the temporary file is renamed to the
 * final package path and InstallRunnable is posted. Any exception posts DownloadErrorRunnable. The
 * finally block closes both streams and disconnects the connection on every path, including the
 * early return.
 */
package unnamed;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public class ApkDownloadTask implements Runnable {
    /**
     * Final destination of the package. The temporary file is renamed to it only after the read
     * loop ends, so an interrupted download is never moved here.
     */
    final File apkFile;
    final DashboardActivity dashboard;
    /**
     * Receives bytes while the download is in progress.
     */
    final File tempFile;

    public ApkDownloadTask(DashboardActivity dashboard, File tempFile, File apkFile) {
        this.dashboard = dashboard;
        this.tempFile = tempFile;
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        InputStream input = null;
        HttpURLConnection urlConnection = null;
        try {
            if (ChallengeManager.config.label == null || ChallengeManager.config.label.isEmpty()) {
                AppUtils.openVersionUpdate(dashboard);
                return;
            }
            fos = new FileOutputStream(tempFile);
            URL url = new URL(ChallengeManager.config.label);
            urlConnection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            urlConnection.connect();
            // This can be -1 when the server sends no length, which is why the loop checks for a
            // positive value before dividing.
            int lengthOfFile = urlConnection.getContentLength();
            input = new BufferedInputStream(url.openStream());
            byte[] buffer = new byte[1024];

            long total = 0;
            int count;
            while ((count = input.read(buffer)) != -1) {
                total += count;
                int progress;
                if (lengthOfFile > 0) {
                    // The multiplication is done in long, so large files cannot overflow int. For
                    // example, 51200 bytes read of a 204800-byte file gives 5120000 / 204800 = 25.
                    progress = (int) ((total * 100) / lengthOfFile);
                } else {
                    // With no known length the bar holds at a fixed 50 until the install step
                    // replaces it.
                    progress = 50;
                }
                // One runnable is posted per chunk read. ProgressRunnable drops values of 100 or
                // more.
                dashboard.runOnUiThread(new ProgressRunnable(this, progress));
                // writing buffer data to the output file
                fos.write(buffer, 0, count);
            }
            // flushing output
            fos.flush();
            input.close();
            fos.close();
            // The rename happens after flush and close, so the installer is handed a fully written
            // file.
            tempFile.renameTo(apkFile);
            dashboard.runOnUiThread(new InstallRunnable(this));
        } catch (Exception e) {
            LogUtils.logException(e);
            dashboard.runOnUiThread(new DownloadErrorRunnable(this));
            LogUtils.logException(e);
        } finally {
            // These calls cover the early-return and failure paths. On success the streams were
            // already closed above and are closed again here.
            FontFileUtils.closeQuietly(input);
            FontFileUtils.closeQuietly(fos);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

   }
