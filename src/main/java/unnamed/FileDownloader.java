package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads a file into the app's cache folder on a background thread. The status listener hears
 * STATUS_RUNNING when the same file is already being downloaded and STATUS_FAILED when the
 * download fails; the downloaded listener gets the finished file. Both are called on the main
 * thread.
 */
public class FileDownloader {

    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_FAILED = 2;

    private static final Set<String> running = new HashSet<>();

    public final Context context;
    public final String fileName;
    public final String url;
    public final OnStatusListener statusListener;
    public final OnDownloadedListener downloadedListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileDownloader(Builder builder) {
        this.context = builder.context;
        this.fileName = builder.fileName;
        this.url = builder.url;
        this.statusListener = builder.statusListener;
        this.downloadedListener = builder.downloadedListener;
    }

    public void start() {
        final File target = new File(context.getCacheDir(), fileName);
        synchronized (running) {
            if (running.contains(target.getPath())) {
                postStatus(STATUS_RUNNING);
                return;
            }
            running.add(target.getPath());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File temp = new File(context.getCacheDir(), fileName + ".part");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    try (InputStream in = connection.getInputStream();
                            FileOutputStream out = new FileOutputStream(temp, false)) {
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                        out.flush();
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("Cannot move " + temp + " to " + target);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadedListener != null) {
                                downloadedListener.onDownloaded(target);
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtils.logException(e);
                    temp.delete();
                    postStatus(STATUS_FAILED);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    synchronized (running) {
                        running.remove(target.getPath());
                    }
                }
            }
        }).start();
    }

    private void postStatus(final int status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onStatus(status);
                }
            }
        });
    }

    public interface OnStatusListener {
        void onStatus(int status);
    }

    public interface OnDownloadedListener {
        void onDownloaded(File file);
    }

    public static class Builder {
        public final Context context;
        public final String fileName;
        public final String url;
        public OnStatusListener statusListener;
        public OnDownloadedListener downloadedListener;

        public Builder(Context context, String fileName, String url) {
            this.context = context;
            this.fileName = fileName;
            this.url = url;
        }

        public Builder setOnStatusListener(OnStatusListener statusListener) {
            this.statusListener = statusListener;
            return this;
        }

        public Builder setOnDownloadedListener(OnDownloadedListener downloadedListener) {
            this.downloadedListener = downloadedListener;
            return this;
        }

        public FileDownloader build() {
            return new FileDownloader(this);
        }
    }
}
