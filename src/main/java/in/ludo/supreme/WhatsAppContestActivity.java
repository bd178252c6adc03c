/*
 * Runs a share-streak contest screen: it asks the server over the socket for contest details,
 * draws a day-by-day streak strip, and lets the user send a cached banner image or a caption with
 * a deeplink to a fixed messaging package. It also lets the user pick screenshots into upload
 * slots, PUT each one to a signed URL on a worker thread, and submit the resulting file names. All
 * server replies and worker results arrive as messages on one Handler that onResume registers with
 * SocketConnectionManager, and the message code selects the step. State shared across these steps
 * is contestInfo, the slot-keyed shareItems map, sharePayload, and the urlsRequested and submitted
 * flags that stop duplicate requests. The slots must be filled before the signed URLs arrive,
 * because the URL reply copies them into the items that are already present.
 */
package in.ludo.supreme;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmitManager;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.DialogBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import com.bumptech.glide.RequestBuilder;
import unnamed.SocketConnectionManager;
import unnamed.ContestResponse;
import unnamed.GameSession;
import unnamed.UploadResponse;
import unnamed.ShareUrlsResponse;
import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import com.bumptech.glide.request.target.CustomTarget;
import unnamed.ShareDialog;
import unnamed.ContestInfo;
import androidx.core.content.ContextCompat;

/**
 * Screen for the contest, built on BaseGameActivity. Views are bound in onCreate and filled in
 * later by bindContest once the details reply arrives.
 */
@Instrumented
public class WhatsAppContestActivity extends BaseGameActivity {

    /**
     * Created in bindViews, then dismissed and set to null in finish. Every showLoader and
     * hideLoader call goes through this instance.
     */
    public ProgressLoader loader;

    public ImageView closeButton;
    public ImageView infoButton;
    public TextView streakTitle;
    public TextView streakStatus;
    public LinearLayout imageShareButton;
    public LinearLayout textShareButton;
    public TextView uploadButton;
    public TextView winningAmountText;
    public TextView uploadHourText;

    public TextView unavailableText;
    public ImageView previewImage;
    public TextView captionText;

    public LinearLayout optionsLayout;
    public LinearLayout shareList;

    /**
     * Built lazily by openUploadDialog and reused after that. onActivityResult pushes slot file
     * labels into it, and the submission reply pushes the success or error state into slot 0.
     */
    public ShareDialog uploadDialog;

    /**
     * Built in initHandler on the main thread, so its callback runs on the main looper. It is
     * registered as the socket message handler on every resume, and its queued messages are
     * dropped in finish.
     */
    public Handler handler;

    /**
     * FileProvider URI of the banner cached by loadShareImage. It stays null until Glide delivers
     * the bitmap, and shareImage does nothing while it is null.
     */
    public Uri shareUri;

    /**
     * Picked images keyed by slot. The handler gives slot 1 the banner URL and slot 2 the text
     * URL. The map is a ConcurrentHashMap because the upload thread iterates it and sets uploaded
     * flags while the main thread reads and edits it.
     */
    public Map<Integer, ShareItem> shareItems;
    public ShareUploadThread uploadThread;
    public ShareUrlsResponse.Data uploadData;

    /**
     * Built up across upload results under the keys "banner" and "text". The shown code only adds
     * or overwrites entries here.
     */
    public JSONObject sharePayload = new JSONObject();

    /**
     * Set when the submission is sent and cleared by the submission reply. Several upload results
     * can each find every item uploaded, and this flag keeps that from sending the shares more
     * than once.
     */
    public boolean submitted = false;
    /**
     * Slot under which the next picker result is stored. It is reset to 0 when the picker is
     * cancelled or no picker app exists.
     */
    public int selectedSlot = 0;

    public WhatsAppContestActivity() {
        GameSession.getInstance();
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. Formatting with "%s" keeps the
     * text as it is, and a null message shows as "null".
     */
    public void showLoader(String message) {
        try {
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
                loader.show(String.format("%s", message));
            });
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Runs on the caller's thread. Every caller shown here is a handler callback on the main
     * looper. A non-zero delay is handed to the loader unchanged.
     */
    public void hideLoader(int delayInSeconds) {
        try {
            loader.hide(delayInSeconds);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Sends a socket event with shareType "banner" or "text". Both share methods call it before
     * startActivity, so the event goes out even when the target app is missing.
     */
    public final void trackShare(String type) {
        try {
            JSONObject trackPayload = new JSONObject();
            trackPayload.put("shareType", type);
            EmitManager.sendSocketMessage(trackPayload, "WHATSAPP_SHARE_EVENT");
        } catch(Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Sends the cached banner to the fixed package as a JPEG stream. The read-permission flag lets
     * the receiving app open the FileProvider URI. Any Throwable from startActivity, such as
     * ActivityNotFoundException when the package is absent, shows the not-installed toast.
     */
    public final void shareImage() {
        if (shareUri == null) {
            return;
        }

        final ArrayList<Uri> uriList = new ArrayList<>();
        uriList.add(shareUri);

        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Share Story");
        sendIntent.setType("image/jpeg");
        sendIntent.setPackage("com.whatsapp");
        // setFlags replaces every flag on the intent with this one read grant.
        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            trackShare("banner");
            this.startActivity(sendIntent);
        } catch (Throwable t) {
            Toast.makeText(this, getString(R.string.whatsapp_not_installed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the caption and deeplink as plain text to the fixed package. It returns early when
     * contest details are missing or the caption is empty.
     */
    public final void shareText() {
        if (contestInfo == null || TextUtils.isEmpty(contestInfo.text)) {
            return;
        }

        // Joined with one space: text "Join me" and deeplink "X" give "Join me X". A null deeplink
        // is appended as the word "null".
        final String text = contestInfo.text + " " + contestInfo.deeplinkUrl;

        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Share Story");
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            trackShare("text");
            this.startActivity(sendIntent);
        } catch (Throwable t) {
            Toast.makeText(this, getString(R.string.whatsapp_not_installed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One picked image in one slot. uploadUrl and filename come from the signed-URL reply, and the
     * upload thread sets uploaded.
     */
    public class ShareItem {
        public int slot;
        public long screenshotTime;
        public Uri uri;
        public String uploadUrl;
        public String filename;
        public boolean uploaded = false;

        public ShareItem(int slot, long screenshotTime, Uri uri) {
            this.slot = slot;
            this.uri = uri;
            this.screenshotTime = screenshotTime;
        }
    }

    /**
     * Uploads every ShareItem in turn and posts one result message for each item instead of one
     * for the whole batch.
     */
    @Instrumented
    public class ShareUploadThread extends Thread {

        /**
         * Puts the status into a Gson JsonObject. The handler reads it back by parsing
         * msg.obj.toString(), for example {"success":true}, with org.json. The message goes to
         * SocketConnectionManager.messageHandler, which onResume points at this activity's
         * handler.
         */
        public void sendResult(boolean status) {
            Message msg = new Message();
            // upload result, handled by the activity's handler
            msg.what = 2781;

            JsonObject successObject = new JsonObject();
            successObject.addProperty("success", status);
            msg.obj = successObject;
            SocketConnectionManager.messageHandler.sendMessage(msg);
        }

        @Override
        public void run() {
            super.run();
            // The ConcurrentHashMap iterator is weakly consistent, so the main thread removing a
            // slot during uploads does not throw. An item with no uploadUrl fails in new URL, and
            // that failure is caught as an IOException and reported as false.
            for (ShareItem item : shareItems.values()) {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(item.uploadUrl);
                    connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                    // Only the connect timeout is set, at 5 seconds. The read timeout keeps its
                    // default.
                    connection.setConnectTimeout(5000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("PUT");
                    connection.setRequestProperty("Content-Type", "image/jpeg");

                    DataOutputStream os = new DataOutputStream(connection.getOutputStream());

                    // Decodes the full image through the content resolver and re-encodes it as
                    // JPEG at quality 90. The uploaded bytes therefore differ from the picked
                    // file.
                    Bitmap itemToUpload = MediaStore.Images.Media.getBitmap(WhatsAppContestActivity.this.getApplicationContext().getContentResolver(), item.uri);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    itemToUpload.compress(Bitmap.CompressFormat.JPEG, 90, stream);

                    byte[] byteArray = stream.toByteArray();

                    os.write(byteArray);
                    os.flush();
                    os.close();

                    // Only HTTP 200 marks the item as uploaded. Any other code, including other
                    // 2xx codes, reports failure. On success the response body is read and then
                    // discarded.
                    int status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                            sb.append('\r');
                        }
                        reader.close();

                        // The flag is set before sendResult, so a result handled later can already
                        // see this item as uploaded.
                        item.uploaded = true;
                        sendResult(true);
                    } else {
                        item.uploaded = false;
                        sendResult(false);
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                    item.uploaded = false;
                    sendResult(false);
                } finally {
                    // Also disconnects when an IOException skipped the disconnect inside the try
                    // block.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
    }

    /**
     * Filled from the details reply, and null until then. Many click handlers check it for null
     * before using it.
     */
    public ContestInfo contestInfo;

    /**
     * Returns the capture time in milliseconds, or 0 in three cases: the cursor is null, it is
     * empty, or the lookup throws and the exception is logged. It uses DATE_TAKEN first and falls
     * back to DATE_ADDED when that is 0.
     */
    public long getPhotoTimestamp(Uri uri) {
        long timestamp = 0L;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    timestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    if (timestamp == 0L) {
                        timestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                        // date_added is in seconds, convert to milliseconds
                        if (timestamp < Long.parseLong("1000000000000")) {
                            timestamp *= 1000;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                cursor.close();
            }
        }
        return timestamp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_whatsapp_contest;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            try {
                if (data != null && data.getData() != null && data.getData().getPath() != null) {
                    long fileSize = AppUtils.getFileSize(WhatsAppContestActivity.this, data.getData());
                    // Integer division floors to whole mebibytes. With a limit of 5, a file of
                    // 6,000,000 bytes gives 5 and passes, while 6,291,456 bytes gives 6 and is
                    // rejected.
                    long finalFileSize = fileSize / 1048576;
                    if (finalFileSize > imageSizeLimit) {
                        Toast.makeText(this, String.format(getString(R.string.image_size_exceed), imageSizeLimit), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    long screenShotTime = getPhotoTimestamp(data.getData());

                    if (shareItems == null) {
                        shareItems = new ConcurrentHashMap<>();
                    }

                    shareItems.put(selectedSlot, new ShareItem(selectedSlot, screenShotTime, data.getData()));

                    if (uploadDialog != null) {
                        uploadDialog.updateSlot(selectedSlot, ShareDialog.ACTION_SET_FILE, data.getData().getLastPathSegment());
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
                Toast.makeText(getApplicationContext(), "Error while selecting file", Toast.LENGTH_LONG).show();
            }
        } else {
            selectedSlot = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with a slide-out exit animation and no enter animation. The close button and a
        // failed details reply both end up here.
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must run first, because it creates the loader that fetchShareDetails shows and
        // the views the handler later fills.
        bindViews();
        initHandler();
        fetchShareDetails();
    }

    /**
     * With share true and a URI already cached, it shares at once. Otherwise it loads contest
     * imageUrl as a bitmap with Glide, caches it, shows it in the preview, and shares only when
     * asked to. bindContest calls it with false to prefetch the banner.
     */
    public final void loadShareImage(boolean share) {
        if (shareUri != null && share) {
            shareImage();
        } else {
            try {
                RequestBuilder<Bitmap> request = Glide.with(WhatsAppContestActivity.this).asBitmap();

                request.load(contestInfo.imageUrl);

                CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            // The files directory under app-share holds the banner that
                            // FileProvider exposes. mkdirs runs only when the folder is absent.
                            File cachePath = new File(WhatsAppContestActivity.this.getFilesDir(), "app-share");
                            if (!cachePath.exists()) {
                                cachePath.mkdirs();
                            }

                            // The day name makes the file name, so refetching the same day
                            // overwrites one file. When day is null, the current milliseconds give
                            // a new name each time.
                            String day = contestInfo.day != null ? contestInfo.day :  String.valueOf(System.currentTimeMillis());

                            File file = new File(cachePath, (day + ".jpg"));
                            FileOutputStream stream = new FileOutputStream(file);
                            // Quality 100 keeps the shared banner as close to the downloaded
                            // bitmap as JPEG allows.
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.close();

                            shareUri = FileProvider.getUriForFile(WhatsAppContestActivity.this, String.format("%s.provider", "in.ludo.ninjalite"), file);

                            if (shareUri != null && share) {
                                shareImage();
                            }

                            previewImage.setImageBitmap(resource);
                        } catch (IOException e) {
                            LogUtils.logException(e);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                };

                request.into(target);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Blocks a second URL request while one is pending. It is cleared when the URL reply arrives,
     * whether that reply succeeded or not.
     */
    public boolean urlsRequested = false;

    /**
     * Limit in mebibytes, compared against file bytes divided by 1048576. bindContest copies it
     * from the contest.
     */
    public int imageSizeLimit;

    /**
     * Creates the dialog only once, so the type passed on the first call stays in use. Missing
     * contest details fall back to empty hints and to the stored size limit. The dialog is shown
     * only if it is not already added, and an IllegalStateException from show is logged.
     */
    public void openUploadDialog(int type) {
        try {
            if (uploadDialog == null) {
                uploadDialog = new ShareDialog(WhatsAppContestActivity.this, type);

                uploadDialog.setUploadBannerHint(contestInfo != null ? contestInfo.uploadBannerHint : "");
                uploadDialog.setUploadTextHint(contestInfo != null ? contestInfo.uploadTextHint : "");
                uploadDialog.setImageSizeLimit(contestInfo != null ? contestInfo.uploadImageSizeLimit : imageSizeLimit);

                uploadDialog.setListener(new ShareDialog.Listener() {

                    @Override
                    public void onShareUrlsRequested() {
                        // Sends GET_WHATSAPP_SHARE_URLS once and shows a loader. The reply arrives
                        // as message 2783.
                        if (!urlsRequested) {
                            urlsRequested = true;
                            showLoader(getString(R.string.please_wait));
                            EmitManager.sendSocketMessage(new JSONObject(), "GET_WHATSAPP_SHARE_URLS");
                        }
                    }

                    @Override
                    public void onCancel() {
                        WhatsAppContestActivity.this.onBackPressed();
                    }

                    @Override
                    public void onSlotClicked(int slot, boolean hasItem) {
                        selectedSlot = slot;

                        if (hasItem) {
                            showConfirmDialog(getString(R.string.edit_image), success -> {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    startActivityForResult(intent, 10);
                                } catch (ActivityNotFoundException ex) {
                                    LogUtils.logException(ex);
                                    selectedSlot = 0;
                                    Toast.makeText(getApplicationContext(), "No App found to perform action.", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            if (uploadDialog != null) {
                                uploadDialog.updateSlot(selectedSlot, ShareDialog.ACTION_CLEAR, null);
                            }
                            if (shareItems != null && shareItems.containsKey(selectedSlot)) {
                                shareItems.remove(selectedSlot);
                            }
                        }
                    }
                });
            }

            if (!uploadDialog.isAdded()) {
                uploadDialog.show(getSupportFragmentManager(), uploadDialog.getTag());
            }
        } catch (IllegalStateException ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * A finished streak gets the complete and congratulation strings with the success icon.
     * Otherwise the day label is formatted with shareCount, so 3 fills the day string with 3, and
     * the dismiss icon is used. The dialog has a single positive button.
     */
    public void showStreakDialog(boolean streakComplete, int shareCount) {
        String title;
        String message;
        String positiveButton;

        if (streakComplete) {
            title = getString(R.string.share_streak_complete);
            message = getString(R.string.congratulations);
            positiveButton = getString(R.string.check_tick_mark);
        } else {
            title = String.format(getString(R.string.share_day), shareCount);
            message = getString(R.string.share_streak_step_complete_message);
            positiveButton = getString(R.string.share_with_friends_and_family);
        }

        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage(title);
        dialog.setTitle(message);
        dialog.setIcon(streakComplete ? ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.ic_success) : ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.ic_dismiss));
        dialog.setPositiveButton(positiveButton);
        dialog.show();
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void bindContest() {
        if (contestInfo == null) {
            return;
        }

        imageSizeLimit = contestInfo.uploadImageSizeLimit;

        winningAmountText.setText(String.format(getString(R.string.earn_tickets), contestInfo.maxWinningAmount));
        uploadHourText.setText(String.format(getString(R.string.upload_text), contestInfo.minHourToUpload));

        setUploadEnabled(contestInfo.isUploadActive);
        setImageShareEnabled(!contestInfo.isUploadActive);

        int processedCount = 0;
        // Seven days is the fallback when no streak info exists.
        int maxStreakCount = 7;
        if (contestInfo.streakInfo != null) {
            processedCount = contestInfo.streakInfo.processedSharesCount;
            maxStreakCount = contestInfo.streakInfo.getMaxShareCount();

            // The streak dialog appears only when the launching intent carries a positive
            // whatsAppShareCount.
            if (getIntent().hasExtra("whatsAppShareCount") && getIntent().getIntExtra("whatsAppShareCount", -1) > 0) {
                showStreakDialog(contestInfo.streakInfo.streakComplete, contestInfo.streakInfo.processedSharesCount);
            }

            if (contestInfo.streakInfo.streakComplete || contestInfo.streakInfo.challengeComplete) {
                streakTitle.setText(getString(R.string.share_title_end));
                streakStatus.setText(getString(R.string.congratulations));
                if (contestInfo.streakInfo.streakComplete == false) {
                    streakStatus.setVisibility(View.INVISIBLE);
                }
                // These null listeners are replaced right away by setUploadEnabled(false) and
                // setImageShareEnabled(false). After that, taps only record the click, because the
                // streak is finished.
                textShareButton.setOnClickListener(null);
                imageShareButton.setOnClickListener(null);
                imageShareButton.setBackground(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.share_btn_unavailable_bg));
                textShareButton.setBackground(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.share_btn_unavailable_bg));
                setUploadEnabled(false);
                setImageShareEnabled(false);
            } else if (!contestInfo.streakInfo.isStreakPossible){
                unavailableText.setVisibility(View.VISIBLE);
                shareList.setVisibility(View.INVISIBLE);
            }

            // The info listener is set only when streak info exists. With no shares processed yet,
            // it is clicked automatically to show the rules.
            infoButton.setOnClickListener(v -> {
                ShareDialog dialog = new ShareDialog(WhatsAppContestActivity.this, ShareDialog.TYPE_INFO);
                dialog.setRules(contestInfo.rules);
                dialog.setVideoUrl(contestInfo.watchVideo);
                dialog.show(getSupportFragmentManager(), "info");
            });

            if (processedCount < 1) {
                infoButton.callOnClick();
            }
        }

        shareList.removeAllViews();

        // With 7 days and 3 processed, days 1 to 3 are green with the gift icon and a selected
        // line, days 4 to 6 are golden, and day 7 shows the disabled trophy labelled as the mega
        // gift. With 7 processed, day 7 shows the green selected trophy and keeps its day label.
        for (int i = 1; i <= maxStreakCount; i++) {
            // The first day has no connector line before it, so its line is hidden.
            boolean lineColor = (( i == 1 ) ? false : true);

            View  progressItem = LayoutInflater.from(this).inflate(R.layout.item_share_progress, null);
            View streakLine = progressItem.findViewById(R.id.streak_line);
            ImageView streakShareIcon = progressItem.findViewById(R.id.streak_share_icon);
            // This local variable shadows the streakTitle field, so inside the loop it refers to
            // the inflated item.
            TextView streakTitle = progressItem.findViewById(R.id.streak_title);

            if (lineColor) {
                streakLine.setVisibility(View.VISIBLE);
            } else {
                streakLine.setVisibility(View.GONE);
            }

            streakTitle.setText(String.format(getString(R.string.share_day), i));

            streakShareIcon.setSelected(false);

            if ((processedCount >= maxStreakCount) && i == maxStreakCount) {
                streakLine.setSelected(true);
                streakShareIcon.setImageDrawable(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.ic_trophy_share));
                streakShareIcon.setSelected(true);
                streakTitle.setTextColor(ContextCompat.getColor(WhatsAppContestActivity.this, R.color.color_green));
            } else {
                if (i == maxStreakCount) {
                    streakShareIcon.setImageDrawable(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.ic_trophy_disabled));
                    streakShareIcon.setSelected(true);
                    streakTitle.setText(getString(R.string.share_mega_gift));
                    streakTitle.setTextColor(ContextCompat.getColor(WhatsAppContestActivity.this, R.color.golden_gift));
                } else {
                    if (processedCount >= i) {
                        streakLine.setSelected(true);
                        streakShareIcon.setImageDrawable(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.gift_ic_test));
                        streakTitle.setTextColor(ContextCompat.getColor(WhatsAppContestActivity.this, R.color.color_green));
                    } else {
                        streakLine.setSelected(false);
                        streakTitle.setTextColor(ContextCompat.getColor(WhatsAppContestActivity.this, R.color.golden_gift));
                    }
                }
            }
            shareList.addView(progressItem);
        }

        if (!TextUtils.isEmpty(contestInfo.text)) {
            captionText.setText(contestInfo.text);
        }

        // Passing false only caches and previews the banner, so a later tap can share it at once.
        loadShareImage(false);
    }

    @Override
    public void finish() {
        // After finishing, the loader is dismissed and nulled, and queued handler messages are
        // dropped so no reply runs against a closing screen.
        super.finish();
        try {
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Finds the views, wires the close button, and creates the loader. Upload and sharing start
     * disabled until bindContest runs. At this point contestInfo is null, so the disabled taps
     * only record the click.
     */
    public final void bindViews() {
        closeButton = findViewById(R.id.activity_whatsapp_contest_close);
        infoButton = findViewById(R.id.activity_whatsapp_contest_info);
        streakTitle = findViewById(R.id.whatsapp_contest_streak_title);
        streakStatus = findViewById(R.id.whatsapp_contest_streak_status);

        imageShareButton = findViewById(R.id.whatsapp_contest_share_button);
        textShareButton = findViewById(R.id.whatsapp_contest_text_share_button);

        uploadButton = findViewById(R.id.whatsapp_contest_upload);
        winningAmountText = findViewById(R.id.whatsapp_contest_win_amount);
        uploadHourText = findViewById(R.id.whatsapp_contest_upload_note);
        unavailableText = findViewById(R.id.share_limit_exceed);
        previewImage = findViewById(R.id.activity_whatsapp_contest_banner_img);
        captionText = findViewById(R.id.whatsapp_contest_caption_text);

        optionsLayout = findViewById(R.id.dialog_share_upload_options);
        shareList = findViewById(R.id.activity_whatsapp_contest_share_list);

        closeButton.setOnClickListener(v -> { AnalyticsTracker.trackClick();
        onBackPressed(); });

        unavailableText.setVisibility(View.GONE);

        loader = new ProgressLoader(WhatsAppContestActivity.this);

        setUploadEnabled(false);
        setImageShareEnabled(false);
    }

    /**
     * Enables sharing only when asked and the streak is neither complete nor its challenge done.
     * Otherwise taps show shareInactiveReasonText, but only while the streak is still running and
     * the text is present.
     */
    public void setImageShareEnabled(boolean enable) {
        if (enable && contestInfo != null && contestInfo.streakInfo != null && (!contestInfo.streakInfo.streakComplete && !contestInfo.streakInfo.challengeComplete)) {
            imageShareButton.setOnClickListener(v -> { AnalyticsTracker.trackClick();
            shareImage(); });
            textShareButton.setOnClickListener(v -> { AnalyticsTracker.trackClick();
                shareText();
                // Only a text-share tap pushes the analytics share event. Image shares are tracked
                // only through trackShare.
                AnalyticsSdk.getInstance().getClient(WhatsAppContestActivity.this).pushEvent(AnalyticsSdk.getInstance().shareEvent);
            });
            imageShareButton.setBackground(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.share_btn_bg));
            textShareButton.setBackground(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.share_btn_bg));
        } else {
            imageShareButton.setOnClickListener(v -> {
                AnalyticsTracker.trackClick();
                if (contestInfo != null && contestInfo.streakInfo != null && (!contestInfo.streakInfo.streakComplete && !contestInfo.streakInfo.challengeComplete)) {
                    if (contestInfo.shareInactiveReasonText != null) {
                        Toast.makeText(WhatsAppContestActivity.this, contestInfo.shareInactiveReasonText, Toast.LENGTH_LONG).show();
                    }
                }
            });

            textShareButton.setOnClickListener(v -> { AnalyticsTracker.trackClick();
                if (contestInfo != null && contestInfo.streakInfo != null && (!contestInfo.streakInfo.streakComplete && !contestInfo.streakInfo.challengeComplete)) {
                    if (contestInfo.shareInactiveReasonText != null) {
                        Toast.makeText(WhatsAppContestActivity.this, contestInfo.shareInactiveReasonText, Toast.LENGTH_LONG).show();
                    }
                }
            });
            imageShareButton.setBackground(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.share_btn_unavailable_bg));
            textShareButton.setBackground(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.share_btn_unavailable_bg));
        }
    }

    /**
     * Enabling opens the upload dialog without any streak check. When disabled, taps show
     * uploadInactiveReasonText under the same running-streak condition as the share buttons.
     */
    public void setUploadEnabled(boolean enable) {
        if (enable) {
            uploadButton.setOnClickListener(v -> { AnalyticsTracker.trackClick();
                openUploadDialog(ShareDialog.TYPE_UPLOAD); });
            uploadButton.setBackground(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.share_btn_bg));
        } else {
            uploadButton.setOnClickListener(v -> { AnalyticsTracker.trackClick();
                if (contestInfo != null && contestInfo.streakInfo != null && (!contestInfo.streakInfo.streakComplete && !contestInfo.streakInfo.challengeComplete)) {
                    if (contestInfo.uploadInactiveReasonText != null) {
                        Toast.makeText(WhatsAppContestActivity.this, contestInfo.uploadInactiveReasonText, Toast.LENGTH_LONG).show();
                    }
                } });
            uploadButton.setBackground(ContextCompat.getDrawable(WhatsAppContestActivity.this, R.drawable.share_btn_unavailable_bg));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume, so socket replies and upload results are routed to
        // this handler.
        SocketConnectionManager.setMessageHandler(handler);
    }

    /**
     * The details reply comes back as message 2782, which hides this loader.
     */
    public void fetchShareDetails() {
        showLoader(getString(R.string.please_wait));
        EmitManager.sendSocketMessage(new JSONObject(), "GET_WHATSAPP_SHARE_DETAILS");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void initHandler() {
        // Returning false lets Handler.handleMessage run too, and it does nothing here.
        handler = new Handler(message -> {
            switch (message.what) {
                // show loader
                case 70:
                    try {
                        showLoader(new JSONObject(message.obj.toString()).optString("message"));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                    break;
                // hide loader
                case 71:
                    hideLoader(0);
                    break;
                // share details response
                case 2782:

                    hideLoader(0);
                    try {
                        ContestResponse response = GsonInstrumentation.fromJson(new Gson(), message.obj.toString(), ContestResponse.class);
                        // A successful reply stores the data and binds the screen. A reply with an
                        // error text shows it and leaves. A parse failure shows a generic error
                        // and also leaves.
                        if (response != null && response.isSuccess()) {
                            contestInfo = response.data;
                            bindContest();
                        } else if (!TextUtils.isEmpty(response.getError())) {
                            Toast.makeText(this, response.getError(), Toast.LENGTH_LONG).show();
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, getResources().getString(R.string.error_api_while_bind), Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                    break;
                // signed upload URLs response
                case 2783:
                    hideLoader(0);

                    // Cleared before parsing, so the dialog can request URLs again even if this
                    // reply fails.
                    urlsRequested = false;

                    try {
                        ShareUrlsResponse shareResponse = GsonInstrumentation.fromJson(new Gson(), message.obj.toString(), ShareUrlsResponse.class);
                        if (shareResponse != null && shareResponse.isSuccess()) {
                            uploadData = shareResponse.data;
                            // Slot 1 gets the banner URL and file name, and slot 2 gets the text
                            // ones. An item in any other slot gets no URL, so its upload fails.
                            if (shareItems.containsKey(1)) {
                                shareItems.get(1).filename = uploadData.banner.filename;
                                shareItems.get(1).uploadUrl = uploadData.banner.signedUrl;
                            }
                            if (shareItems.containsKey(2)) {
                                shareItems.get(2).filename = uploadData.text.filename;
                                shareItems.get(2).uploadUrl = uploadData.text.signedUrl;
                            }

                            showLoader(getString(R.string.upload_in_progress));

                            // A new thread is started for each URL reply. The loader stays up
                            // until the upload results arrive.
                            uploadThread = new ShareUploadThread();
                            uploadThread.start();
                        } else if (!TextUtils.isEmpty(shareResponse.getError())) {
                            Toast.makeText(this, shareResponse.getError(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                        Toast.makeText(this, getString(R.string.error_while_upload), Toast.LENGTH_LONG).show();
                    }

                    break;
                // result of a single upload from ShareUploadThread
                case 2781:

                    try {
                        JSONObject result = new JSONObject(message.obj.toString());
                        // Rebuilds the payload from every uploaded item each time and submits once
                        // all of them are done. For example, with two slots where both uploads
                        // finish before the first result is handled, the first result submits, and
                        // the second sees submitted true and skips.
                        if (result.has("success") && result.getBoolean("success")) {
                            boolean uploadComplete = true;
                            for (ShareItem item : shareItems.values()) {
                                if (item.uploaded) {
                                    if (item.slot == 1) {
                                        JSONObject banner = new JSONObject();
                                        banner.put("fileName", item.filename);
                                        banner.put("screenshotTs", item.screenshotTime);
                                        sharePayload.put("banner", banner);
                                    } else {
                                        JSONObject text = new JSONObject();
                                        text.put("fileName", item.filename);
                                        text.put("screenshotTs", item.screenshotTime);
                                        sharePayload.put("text", text);
                                    }
                                } else {
                                    uploadComplete = false;
                                }
                            }
                            if (uploadComplete && !submitted) {
                                hideLoader(0);

                                submitted = true;
                                showLoader(getString(R.string.upload_in_progress));
                                EmitManager.sendSocketMessage(sharePayload, "SUBMIT_WHATSAPP_SHARES");
                            }
                        } else {
                            hideLoader(0);
                            Toast.makeText(WhatsAppContestActivity.this, getString(R.string.upload_failed), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        hideLoader(0);
                        LogUtils.logException(e);

                        Toast.makeText(WhatsAppContestActivity.this, getString(R.string.upload_failed), Toast.LENGTH_LONG).show();
                    }


                    break;
                // share submission response
                case 2784:
                    // Clearing submitted allows another submission. The outcome is shown in dialog
                    // slot 0 with the server's message, and only when the dialog exists.
                    submitted = false;
                    hideLoader(0);
                    try {
                        UploadResponse uploadResponse = GsonInstrumentation.fromJson(new Gson(), message.obj.toString(), UploadResponse.class);
                        if (uploadResponse != null && uploadResponse.isSuccess() && uploadDialog != null) {
                            uploadDialog.updateSlot(0, ShareDialog.STATE_SUCCESS, uploadResponse.message);
                        } else if (uploadResponse != null && !uploadResponse.isSuccess() && uploadDialog != null) {
                            uploadDialog.updateSlot(0, ShareDialog.STATE_ERROR, uploadResponse.message);
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                    break;
            }
            return false;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Interrupts the upload thread and drops the reference, so the next URL reply starts a new
        // thread.
        if (uploadThread != null) {
            uploadThread.interrupt();
            uploadThread = null;
        }
    }
}
