package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.ludo.supreme.R;
import in.ludo.supreme.helpdesk.TicketDetailsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Uploads an image picked for a ticket comment to the help-desk attachment path. On success the
 * thumbnail is shown and the callback gets the attachment id the server gave it, to be sent with
 * the next comment; on failure a toast says so.
 */
public class AttachmentUploadTask extends AsyncTask<Void, Void, String> {
    public static final String UPLOAD_PATH = "/v1.0/user/uploadHelpdeskAttachment";

    public final TicketDetailsActivity activity;
    public final String filePath;
    public final AttachmentCallback callback;

    public AttachmentUploadTask(TicketDetailsActivity activity, String filePath, AttachmentCallback callback) {
        this.activity = activity;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoading(activity.getString(R.string.upload_in_progress));
    }

    /**
     * Returns the attachment id, or null when the upload failed.
     */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("attachment", file.getName(), requestFile);
            Response<ApiResponse> response = ApiService2.getInstance().uploadFile(UPLOAD_PATH, part).execute();
            if (!response.isSuccessful() || response.body() == null || response.body().response == null) {
                return null;
            }
            JsonElement element = response.body().response;
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject reply = element.getAsJsonObject();
            if (reply.has("success") && !reply.get("success").getAsBoolean()) {
                return null;
            }
            return reply.has("attachmentId") && !reply.get("attachmentId").isJsonNull() ? reply.get("attachmentId").getAsString() : null;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String attachmentId) {
        activity.hideLoading();
        if (attachmentId == null) {
            Toast.makeText(activity, R.string.error_while_upload, Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.attachmentImage != null) {
            // Read through a stream of its own: the host can't close the descriptors decodeFile opens.
            try (InputStream in = new FileInputStream(filePath)) {
                activity.attachmentImage.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                LogUtils.logException(e);
            }
            activity.attachmentImage.setVisibility(View.VISIBLE);
        }
        callback.onAttachmentUploaded(attachmentId, activity.attachmentIds.size() + 1);
    }
}
