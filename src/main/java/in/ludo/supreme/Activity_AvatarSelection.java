/*
 * Lets the player choose a profile avatar from a server-supplied list or make a new one from a
 * camera shot or gallery image. onCreate reads the avatar JSON from the launching intent into a
 * three-column grid, and AvatarAdapter's cell clicks either apply an owned avatar over the socket
 * or send a purchase request. Socket replies arrive through the static messageHandler, which
 * onResume registers with SocketConnectionManager, and are handled here or passed on to the
 * profile or game screen. The camera and gallery buttons run a permission check, then an image
 * pick, a square crop and a background copy of the cropped file, with onActivityResult carrying
 * each step to the next.
 */
package in.ludo.supreme;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppLogger2;
import unnamed.AppUtils;
import unnamed.AvatarData;
import unnamed.BaseGameActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.DialogListener;
import unnamed.EmitManager;
import unnamed.FinishCallback;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.ImageCopyTask;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.ProfileActivity2;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;

@SuppressWarnings("Convert2Lambda")
@Instrumented
public class Activity_AvatarSelection extends BaseGameActivity implements View.OnClickListener {

    private static final int OP_PICK_FROM_GALLERY = 1;
    private static final int OP_PICK_FROM_CAMERA = 2;
    private static final int OP_CROP = 69;
    /**
     * Shared loader used by every grid cell to fetch avatar images into their ImageView while
     * toggling the cell's progress bar.
     */
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public ImageView backButton;
    public TextView titleView;
    public ProgressLoader loader;
    public Button cameraButton;
    public Button galleryButton;
    public GameEventHandler alertDialog;
    public File photoFile;
    /**
     * Handed to ImageCopyTask after a crop, so the screen closes with a slide-out once the copy
     * reports back.
     */
    public FinishCallback finishListener = (result, msg) -> {
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    };
    public GameSession settings = GameSession.getInstance();
    public RecyclerView avatarList;
    /**
     * Shared by the camera and gallery buttons and every avatar cell, so any two taps less than
     * 1000 ms apart count once across all of them.
     */
    public long lastClickTime = 0;
    public ArrayList<AvatarData> avatars = new ArrayList<>();
    /**
     * Static so the socket layer and other screens can reach it. Each onCreate replaces it, and
     * onResume registers the current one with SocketConnectionManager.
     */
    public static Handler messageHandler;
    public AvatarAdapter adapter;
    /**
     * DIALOG_CAMERA and DIALOG_GALLERY only choose the action in requestPermissions, while
     * DIALOG_SETTINGS is the request code for the app settings screen.
     */
    private static final int DIALOG_CAMERA = 111;
    private static final int DIALOG_GALLERY = 222;
    private static final int DIALOG_SETTINGS = 101;
    public String logTag = "Permission";

    /**
     * Copies in 1024-byte chunks until read returns -1 and writes only the bytes actually read, so
     * a short last chunk is not padded. Neither stream is closed here, so the caller must close
     * both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int read = 0;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_selection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new ProgressLoader(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();
        initMessageHandler();
        populateAvatars(getIntent().getStringExtra("data"));
        // The photo file goes to shared external storage when it is mounted, otherwise to
        // app-private storage. openCamera only builds an output URI in the mounted case.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            photoFile = new File(Environment.getExternalStorageDirectory(), "ludo_photo.jpg");
        } else {
            photoFile = new File(getFilesDir(), "ludo_photo.jpg");
        }
    }

    public final void initViews() {
        avatarList = findViewById(R.id.recycler);
        backButton = findViewById(R.id.back_bt);
        titleView = findViewById(R.id.title_tv);
        titleView.setText(getString(R.string.dialog_select_avatar));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                closeScreen();
            }
        });
        cameraButton = findViewById(R.id.camera);
        cameraButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.gallery);
        galleryButton.setOnClickListener(this);

    }


    // Scales a height given for a 1280 px tall design to the screen
    public final int scaleHeight(int intHeight) {
        // Multiplies before dividing so integer division loses as little as possible, e.g. 10 on a
        // 1920 px tall screen gives 10 * 1920 / 1280 = 15.
        return ((intHeight * settings.screenHeight) / 1280);
    }

    // Scales a width given for a 720 px wide design to the screen
    public final int scaleWidth(int intWidth) {
        // For example, 24 on a 1080 px wide screen gives 24 * 1080 / 720 = 36.
        return ((intWidth * settings.screenWidth) / 720);
    }


    public final void initMessageHandler() {
        // Built on the thread running onCreate, so every branch runs on the main looper and can
        // touch views directly. Returning false lets the Handler's own handleMessage also run.
        messageHandler = new Handler(msg -> {
            // Code 70 carries a JSON object whose "message" text is shown in the progress loader.
            if (msg.what == 70) {
                JSONObject data = null;
                try {
                    data = new JSONObject(msg.obj.toString());
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                showMessage(data.optString("message"));

            } else if (msg.what == 71) {
                setLoaderState(0);
            } else if (msg.what == 3486) {
                // Hides the loader first. When "flag" is false, the avatar path from "data"
                // becomes the profile picture and the profile screen is told to refresh; when
                // true, a chips alert is shown. The screen finishes in both cases.
                setLoaderState(0);
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    boolean error = data.getBoolean("flag");

                    if (!error) {
                        JSONObject object = data.getJSONObject("data");
                        settings.profilePicture = object.getString("AvatarImage");
                        if (ProfileActivity2.messageHandler != null) {
                            Message message = new Message();
                            message.what = 10590;
                            ProfileActivity2.messageHandler.sendMessage(message);
                        }

                    } else {
                        showAlert("You have not enough chips to Purchase Avatar.", "Alert");
                    }
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);

                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 1063) {
                if (ProfileActivity2.messageHandler != null) {
                    Message message = new Message();
                    message.what = 1063;
                    ProfileActivity2.messageHandler.sendMessage(message);
                }
            } else {
                // Anything else goes on to the game screen
                if (PlayingScreen.messageHandler != null) {
                    // A fresh copy is needed because the incoming Message is still being
                    // dispatched, and Handler.sendMessage refuses a message that is already in
                    // use.
                    Message message = new Message();
                    message.copyFrom(msg);
                    PlayingScreen.messageHandler.sendMessage(message);
                }
            }
            return false;
        });
    }

    public final void showMessage(String message) {
        if (loader != null) {
            // Posted to the UI thread so callers on any thread can use it. The "%s" format turns a
            // null message into the text "null" instead of failing.
            runOnUiThread(() -> loader.show(String.format("%s", message)));
        }

    }

    /**
     * Does nothing once onDestroy has released and cleared the loader.
     */
    public void setLoaderState(int state) {
        if (loader != null) {
            loader.hide(state);
        }
    }

    public final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(Activity_AvatarSelection.this, "in.ludo.ninjalite.provider", photoFile);
            } else {
                imageUri = Uri.fromFile(photoFile);

            }
        }
        // When external storage is not mounted, imageUri stays null and the extra is set to null.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cameraIntent.putExtra("return-data", true);
        startActivityForResult(cameraIntent, OP_PICK_FROM_CAMERA);
    }

    public final void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, OP_PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "No App found to perform action.", Toast.LENGTH_LONG).show();
        }
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, DIALOG_SETTINGS);
    }

    /**
     * Expects the JSON at data.allAvatarData.newArray2. Each entry becomes one AvatarData, the
     * list is sorted by AvatarData's own ordering, and the grid is wired with three columns.
     */
    public final void populateAvatars(String data) {
        try {
            JSONObject object = new JSONObject(data);
            object = object.optJSONObject("data");
            object = object.optJSONObject("allAvatarData");
            JSONArray array = object.optJSONArray("newArray2");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                AvatarData avatarData = new AvatarData();
                avatarData.setAvatarId(item.optString("_id"));
                avatarData.setAvatarPath(item.optString("AvatarImage"));
                avatarData.setAvatarPrice(item.optLong("AvatarPrice"));
                avatarData.setIsPurchased(item.optInt("IsPurchase"));
                avatarData.setIsPurchased(item.optInt("IsPurchase"));
                // Only checks whether the "ispro" key exists, not its value, to mark the avatar as
                // selected.
                avatarData.setSelected(item.has("ispro"));
                avatars.add(avatarData);
            }
            Collections.sort(avatars);
            // The adapter copies the list, so later changes to avatars do not reach the grid
            // without a new adapter.
            adapter = new AvatarAdapter(avatars);
            GridLayoutManager layoutManager = new GridLayoutManager(Activity_AvatarSelection.this, 3);
            avatarList.setLayoutManager(layoutManager);
            avatarList.setItemAnimator(new DefaultItemAnimator());
            avatarList.setAdapter(adapter);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume so socket replies reach this screen, not a screen that was
        // in front before.
        SocketConnectionManager.setMessageHandler(messageHandler);
    }

    public void showAlert(final String msg, final String title) {
        // Dismisses any alert still showing so only one is on screen, and the new dialog replaces
        // the field that onConfirm dismisses.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new GameEventHandler(Activity_AvatarSelection.this, new DialogListener() {

            @Override
            public void onConfirm() {
                AnalyticsTracker.trackClick();
                alertDialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        alertDialog.show();
        alertDialog.setup(title, msg, getString(R.string.pos_ok), "Ok");
    }

    public final void showPermissionDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
                dialog.cancel();
                openAppSettings();
            });
            builder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
            AlertDialog alertDialog = builder.create();
            // Show without focus so the system UI flags can be copied before it takes focus
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.show();
            View decorView = alertDialog.getWindow().getDecorView();
            // Gives the dialog the activity's system UI visibility flags, so showing it keeps the
            // screen's current full-screen or immersive state.
            decorView.setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Crops to a 1:1 square of at most 600 by 600 px. UCrop returns its result to onActivityResult
     * with UCrop's request code 69, which OP_CROP matches. A null source or destination only shows
     * a toast.
     */
    public final void startCrop(Uri source, Uri des) {
        try {
            if (source == null || des == null) {
                Toast.makeText(this, getResources().getString(R.string.img_not_found), Toast.LENGTH_LONG).show();
                return;
            }
            UCrop.of(source, des)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(600, 600)
                    .start(Activity_AvatarSelection.this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger2.log(logTag, "onActivityResult -->\nREQUEST CODE --> " + requestCode + "\nRESULT CODE --> " + resultCode + "\nDATA --> " + data);
        // A return from app settings is only logged; permissions are checked again on the next
        // button tap.
        if (requestCode == DIALOG_SETTINGS) {
            AppLogger2.log(logTag, "onActivityResult: FROM OPEN SETTINGS ");
        }
        // Cancelled or failed results from any step end the chain here, so no crop or copy starts.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case OP_PICK_FROM_GALLERY:
                try {
                    // The picked image is first copied into photoFile. The crop then reads the
                    // original URI and writes over photoFile, so the pick flow and the camera flow
                    // end with the same file.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
                    if (inputStream != null) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    fileOutputStream.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    startCrop(data.getData(), Uri.fromFile(photoFile));
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                break;
            case OP_PICK_FROM_CAMERA:
                // The camera wrote straight to photoFile through EXTRA_OUTPUT, so that file is
                // both the crop source and its destination.
                startCrop(Uri.fromFile(photoFile), Uri.fromFile(photoFile));
                break;
            case OP_CROP:
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null && resultUri.getPath() != null) {
                    logMessage("FFFFFFFFF   1 " + resultUri.getPath());
                    // Copies the cropped file in the background. finishListener closes the screen
                    // when the task reports back.
                    AsyncTaskInstrumentation.execute(new ImageCopyTask(Activity_AvatarSelection.this, resultUri.getPath(), finishListener), new Void[0]);
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the debounce check, so taps ignored by the 1000 ms window
        // are still counted.
        AnalyticsTracker.trackClick();
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (v == cameraButton) {
            requestPermissions(DIALOG_CAMERA);
        } else if (v == galleryButton) {
            logMessage("click on gallery");
            requestPermissions(DIALOG_GALLERY);
        }
    }

    /**
     * Asks for storage and camera permissions for both actions, and goes on only when all three
     * are granted. A refusal that is not permanent does nothing, while a permanent one opens a
     * dialog leading to app settings. Because of onSameThread, the listener runs on the calling
     * thread.
     */
    public final void requestPermissions(int action) {
        Dexter.withActivity(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                if (report.areAllPermissionsGranted()) {
                    switch (action) {
                        case DIALOG_CAMERA:
                            openCamera();
                            break;
                        case DIALOG_GALLERY:
                            openGallery();
                            break;
                    }
                } else if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDialog();
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Asks again at once without showing a rationale.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Binds each AvatarData to a grid cell and turns a cell tap into an apply or purchase request
     * sent over the socket.
     */
    public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

        public ArrayList<AvatarData> avatars;

        public AvatarAdapter(ArrayList<AvatarData> data) {
            // Works on its own copy of the list given to the constructor.
            avatars = new ArrayList<>();
            avatars.addAll(data);
        }

        @NonNull
        @Override
        public AvatarAdapter.AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_earn, parent, false);
            return new AvatarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final AvatarAdapter.AvatarViewHolder holder, int position) {
            final AvatarData data = avatars.get(position);
            final String path = AppUtils.resolveUrl(data.getAvatarPath());
            if (data.isSelected()) {
                // INVISIBLE, unlike GONE, keeps the price row's space so selected and unselected
                // cells stay the same height.
                holder.priceLayout.setVisibility(View.INVISIBLE);
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.selectedIcon.setVisibility(View.GONE);
            }
            // A purchase flag of 1 shows the "free" label without the chip icon; otherwise the
            // formatted price and the icon are shown.
            if (data.getIsPurchased() == 1) {
                holder.priceText.setText(R.string.free);
                holder.priceIcon.setVisibility(View.GONE);
            } else {
                holder.priceText.setText(settings.formatNumber(data.getAvatarPrice()));
                holder.priceIcon.setVisibility(View.VISIBLE);
            }
            holder.progressBar.setVisibility(View.VISIBLE);
            imageLoader.loadImage(Activity_AvatarSelection.this, path, holder.avatarImage, holder.progressBar);
            // Uses the activity's lastClickTime, so taps on cells and on the camera and gallery
            // buttons share one 1000 ms debounce window.
            holder.clickArea.setOnClickListener(v -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                AnalyticsTracker.trackClick();
                JSONObject object = new JSONObject();
                // Free or already purchased avatars are applied, others are bought first
                if (data.getAvatarPrice() == 0 || data.getIsPurchased() == 1) {
                    try {
                        object.put("AvatarImage", data.getAvatarPath());
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                    // Sends only the image path under "UA", updates the stored profile picture at
                    // once, tells the profile screen to refresh, and closes without waiting for a
                    // reply.
                    EmitManager.sendSocketMessage(object, "UA");
                    settings.profilePicture = data.getAvatarPath();

                    if (ProfileActivity2.messageHandler != null) {
                        Message message = new Message();
                        message.what = 10590;
                        ProfileActivity2.messageHandler.sendMessage(message);
                    }
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                } else {
                    try {
                        object.put("AvatarId", data.getAvatarId());
                        object.put("Price", data.getAvatarPrice());
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                    // Sends the id and price under "PA" and leaves the loader showing;
                    // messageHandler hides it when a 71 or 3486 message arrives.
                    EmitManager.sendSocketMessage(object, "PA");
                    showMessage(getString(R.string.msg_purchase_avatar));
                }

            });

        }


        @Override
        public int getItemCount() {
            return avatars.size();
        }


        /**
         * Holds the cell's views and sizes them once, when the cell is created, so rebinding a
         * recycled cell does not rescale it.
         */
        public class AvatarViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public ImageView avatarImage;
            public Button button;
            public ImageView selectedIcon;
            public TextView priceText;
            public ImageView priceIcon;
            public FrameLayout clickArea;
            public FrameLayout frame;

            public LinearLayout priceLayout;

            public AvatarViewHolder(View itemView) {
                super(itemView);
                button = itemView.findViewById(R.id.capture);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
                button.setTypeface(settings.typeface);
                avatarImage = itemView.findViewById(R.id.profile_image);
                progressBar = itemView.findViewById(R.id.progressbar);
                priceText = itemView.findViewById(R.id.priceText);
                selectedIcon = itemView.findViewById(R.id.select);
                priceIcon = itemView.findViewById(R.id.priceIcon);
                priceLayout = itemView.findViewById(R.id.priceLayout);
                clickArea = itemView.findViewById(R.id.clickArea);
                frame = itemView.findViewById(R.id.frame);
                // Padding and text sizes follow the 720 by 1280 design, e.g. a 30 px side padding
                // becomes 30 * 1080 / 720 = 45 px on a 1080 px wide screen.
                frame.setPadding(scaleWidth(30), scaleHeight(10), scaleWidth(30), scaleHeight(10));
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(20));
                priceText.setTypeface(settings.typeface);
            }
        }
    }
}
