package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the cropped photo into the app's files as the user's own profile photo
 * (PROFILE_PHOTO_NAME), then tells the callback whether it worked.
 */
public class ImageCopyTask extends AsyncTask<Void, Void, Boolean> {
    public static final String PROFILE_PHOTO_NAME = "profile_photo.jpg";

    public final Context context;
    public final String sourcePath;
    public final FinishCallback callback;
    public String message = "";

    public ImageCopyTask(Context context, String sourcePath, FinishCallback callback) {
        this.context = context.getApplicationContext();
        this.sourcePath = sourcePath;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File target = new File(context.getFilesDir(), PROFILE_PHOTO_NAME);
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            message = target.getAbsolutePath();
            return true;
        } catch (Exception e) {
            LogUtils.logException(e);
            message = String.valueOf(e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onFinish(result, message);
        }
    }
}
