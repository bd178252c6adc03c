package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FontFileUtils {

    /**
     * Accepts null and swallows IOException from close, so it can run in finally blocks where the
     * stream may never have been opened.
     */
    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (final IOException ignoredException) {
        }
    }

    /**
     * Copies the raw resource into a temp file and maps it read-only. Returns null if no temp file
     * can be made, the copy fails or mapping fails.
     */
    public static ByteBuffer loadFontFromResource(Context context, Resources resources,
            int id) {
        final File tempFile = createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }

        try {
            if (!copyResourceToFile(tempFile, resources, id)) {
                return null;
            }

            return mapFile(tempFile);
        } finally {
            // Runs on every path, including after a successful map, so no temp file is left in the
            // cache dir.
            tempFile.delete();
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream in = null;
        try {
            in = resources.openRawResource(id);
            return copyStreamToFile(file, in);
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream in) {
        // Disk writes are allowed for this thread only during the copy. The previous policy is
        // restored in finally, even when the copy fails.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream out = null;
        try {
            // Passing false truncates any earlier content instead of appending to it.
            out = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = in.read(buffer)) != -1) {
                out.write(buffer, 0, readLen);
            }
            // An empty stream still returns true and leaves a zero-length file.
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Creates a new empty file in the cache dir. Returns null when there is no cache dir or all
     * 100 names fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Putting the pid and tid in the name keeps concurrent callers apart, e.g.
        // ".font1234-5678-0" through ".font1234-5678-99".
        final String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        // Check the cache file non-existence.
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false if the name already exists, so a file another caller
                // holds is never handed out twice.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Failed to create a file. Try next.
            }
        }
        return null;
    }

    /**
     * Returns null when the resolver gives no descriptor or on IOException. The mapping does not
     * depend on the channel, so closing it afterwards keeps the buffer usable.
     */
    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", cancellationSignal)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                final long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Maps the whole file read-only. The buffer outlives the closed stream, and an IOException
     * yields null.
     */
    public static ByteBuffer mapFile(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            FileChannel channel = in.getChannel();
            final long size = channel.size();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            return null;
        }
    }
}
