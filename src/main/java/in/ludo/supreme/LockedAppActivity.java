package in.ludo.supreme;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.LogUtils;

/**
 * Shown when the config says this user belongs in the other app. It shows the invite texts from
 * the login screen's extras. With redirectToSupreme the button opens the other app when it is
 * installed; otherwise the download texts show and the button downloads the app's APK (progress
 * on the bar) and opens the installer.
 */
public class LockedAppActivity extends BaseGameActivity implements View.OnClickListener {
    public static final String SUPREME_PACKAGE = "in.ludo.supreme";

    public TextView inviteText;
    public TextView subText;
    public Button actionButton;
    public ProgressBar progressBar;

    public boolean redirectToSupreme;
    public String downloadUrl;
    public boolean downloading = false;

    public static ProgressBar getProgressBar(LockedAppActivity activity) {
        return activity.progressBar;
    }

    public static String getDownloadUrl(LockedAppActivity activity) {
        return activity.downloadUrl;
    }

    /** The APK is in place: the installer opens. */
    public static void onDownloadComplete(LockedAppActivity activity, File file) {
        activity.downloading = false;
        activity.progressBar.setProgress(100);
        activity.progressBar.setVisibility(View.GONE);
        activity.openInstaller(file);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_locked_app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inviteText = findViewById(R.id.locked_invite_text);
        subText = findViewById(R.id.locked_sub_text);
        actionButton = findViewById(R.id.locked_action_button);
        progressBar = findViewById(R.id.locked_progress);
        actionButton.setOnClickListener(this);

        Intent intent = getIntent();
        redirectToSupreme = intent.getBooleanExtra("redirectToSupreme", false);
        downloadUrl = intent.getStringExtra("supremeDownloadUrl");
        inviteText.setText(intent.getStringExtra("ninjaInviteText"));
        if (redirectToSupreme && isSupremeInstalled()) {
            subText.setText(intent.getStringExtra("ninjaSubText"));
            actionButton.setText(intent.getStringExtra("ninjaBtnText"));
        } else {
            subText.setText(intent.getStringExtra("ninjaSubTextDownload"));
            actionButton.setText(intent.getStringExtra("ninjaBtnTextDownload"));
        }
    }

    public boolean isSupremeInstalled() {
        try {
            getPackageManager().getPackageInfo(SUPREME_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.trackClick();
        if (redirectToSupreme && isSupremeInstalled()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(SUPREME_PACKAGE);
            if (launch != null) {
                startActivity(launch);
                finish();
            }
        } else if (!downloading && !TextUtils.isEmpty(downloadUrl)) {
            startDownload();
        }
    }

    public void startDownload() {
        File dir = new File(getCacheDir(), "app-update");
        dir.mkdirs();
        File target = new File(dir, "supreme.apk");
        File temp = new File(dir, "supreme.apk.part");
        downloading = true;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new FileDownloader(this, temp, target)).start();
    }

    public void openInstaller(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "in.ludo.ninjalite" + ".provider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.logException(e);
            AppUtils.openWebsite(this);
        }
    }
}
