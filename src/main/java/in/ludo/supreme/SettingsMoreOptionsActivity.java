/*
 * Settings sub-screen: shows the version text, an optional certificate row and a list of option
 * rows built from the remote config held by the application object. Tapping a row maps its key to
 * a webview page or, for logout, to a confirmation dialog. onCreate creates the loader, reads the
 * session singleton, binds views, builds the socket handler and then the option list; onResume
 * hands the handler to the socket manager. The handler drives only the loader itself and passes
 * every message on. alertDialog holds at most one alert, replaced by each showAlertDialog and
 * dismissed in onDestroy.
 */
package in.ludo.supreme;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.DashboardActivity;
import unnamed.DialogListener;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.LogUtils;
import unnamed.LogoutCancelListener;
import unnamed.LogoutConfirmListener;
import unnamed.MessageDialog;
import unnamed.ProgressLoader;
import unnamed.RemoteConfig;
import unnamed.SettingItem;
import unnamed.SettingsAdapter;
import unnamed.SocketConnectionManager;
import unnamed.TimeUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class SettingsMoreOptionsActivity extends BaseGameActivity {
    public GameEventHandler alertDialog;
    public SettingsAdapter adapter;
    public GameSession configManager;
    public ImageView closeButton;
    public LinearLayout certificateLayout;
    public Handler handler;
    public ProgressLoader loader;
    public TextView titleText;
    public TextView versionText;
    public RecyclerView optionsList;
    public List<SettingItem> options;

    /**
     * Static accessor used by the confirm callback in showAlertDialog; it reads the field at click
     * time, so it dismisses whichever dialog the field then holds.
     */
    public static GameEventHandler getAlertDialog(SettingsMoreOptionsActivity activity) {
        return activity.alertDialog;
    }

    public static GameSession getConfigManager(SettingsMoreOptionsActivity activity) {
        return activity.configManager;
    }

    /**
     * Dismisses any showing alert before replacing it, so only one is on screen. Note the order:
     * str2 goes to setup first and str second, after show; cancel does nothing and confirm only
     * dismisses.
     */
    public void showAlertDialog(String str, String str2) {
        Dialog dialog = this.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        this.alertDialog = new GameEventHandler(this, new DialogListener() {
            @Override // unnamed.DialogListener
            public void onCancel() {
            }

            @Override // unnamed.DialogListener
            public void onConfirm() {
                AnalyticsTracker.trackClick();
                SettingsMoreOptionsActivity.getAlertDialog(SettingsMoreOptionsActivity.this).dismiss();
            }
        });
        this.alertDialog.show();
        this.alertDialog.setup(str2, str, getResources().getString(R.string.ok), null);
    }

    public final void showLoader(String str) {
        try {
            runOnUiThread(() -> displayLoader(str));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void hideLoader(int i) {
        try {
            this.loader.hide(i);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: initViews must run before setupOptions, which attaches the adapter to
        // optionsList, and the handler must exist before onResume registers it.
        super.onCreate(bundle);
        this.loader = new ProgressLoader(this);
        this.configManager = GameSession.getInstance();
        initViews();
        initHandler();
        setupOptions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity, which Android would
        // report as a leaked window.
        Dialog dialog = this.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.alertDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on each resume so socket messages reach this screen while it is in front.
        SocketConnectionManager.setMessageHandler(this.handler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_more_options;
    }

    public final void initViews() {
        this.optionsList = findViewById(R.id.options_list);
        this.titleText = findViewById(R.id.titleText);
        this.versionText = findViewById(R.id.titleVersion);
        this.certificateLayout = findViewById(R.id.rng_certificate);
        TextView textView = this.versionText;
        // The version format string is filled with a fixed version text.
        textView.setText(String.format(getString(R.string.version_name), "1.2105.01_LITE"));
        this.closeButton = findViewById(R.id.chatsBackButton);
        this.titleText.setText(getString(R.string.settings));
        // Two checks in order: when real money is locked the row is hidden whatever the
        // certificate setting says; otherwise it shows only if isRngCertificateShown is true.
        // Example: locked false and shown true gives VISIBLE; locked true and shown true gives
        // GONE.
        if (AppUtils.hasLockedRealMoney(this)) {
            this.certificateLayout.setVisibility(View.GONE);
        } else if (AppUtils.isRngCertificateShown(this)) {
            this.certificateLayout.setVisibility(View.VISIBLE);
        } else {
            this.certificateLayout.setVisibility(View.GONE);
        }
        // The listener is set even when the row is GONE; a gone view takes no clicks.
        this.certificateLayout.setOnClickListener(this::onCertificateClicked);
        this.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCertificateClicked(View view) {
        // The application object is cast to PreferenceManagerApp; without a remote config the
        // click does nothing. Otherwise an analytics event with uid, package name and server-time
        // date is pushed before the certificate URL is opened.
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) getApplicationContext();
        if (preferenceManagerApp != null && preferenceManagerApp.remoteConfig != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("uid", PreferenceManagerApp.getUid());
            hashMap.put("packageName", "in.ludo.ninja");
            // Date(long) reads the server time as epoch milliseconds.
            hashMap.put("date", new Date(TimeUtils.getServerTime()));
            AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().rngCertificateClickEvent, hashMap);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(preferenceManagerApp.remoteConfig.rngCertificateUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no app handles the VIEW intent, the exception is only printed and the user
                // sees nothing.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void onCloseClicked(View view) {
        AnalyticsTracker.trackClick();
        closeScreen();
    }

    public final void initHandler() {
        this.handler = new Handler(this::handleSocketMessage);
    }

    public void openWebview(Context context, String str) {
        Intent intent = new Intent(context, WebviewActivity.class);
        // The target page reaches WebviewActivity through the "webviewUrl" extra.
        intent.putExtra("webviewUrl", str);
        launchActivity(intent, true);
    }

    public final void setupOptions() {
        // The adapter receives the same list that buildOptions stores in options, so
        // onOptionClicked can index options with the adapter position it is given.
        this.adapter = new SettingsAdapter(this, buildOptions());
        this.optionsList.setLayoutManager(new LinearLayoutManager(this));
        this.optionsList.setItemAnimator(new DefaultItemAnimator());
        this.optionsList.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this::onOptionClicked);
    }

    public final List<SettingItem> buildOptions() {
        // Builds a fresh list on every call. Without the remote config it returns an empty list,
        // with no logout row either. Otherwise rows are added in key order 1 to 5, each only when
        // its config text is non-empty, and fairplay, terms and privacy also only when real money
        // is not locked; logout is always added. Example: locked with all texts set gives
        // testimonials (key 2) at position 0 and logout (key 5) at position 1.
        this.options = new ArrayList();
        // The double negation reduces to: the application object is non-null and its remoteConfig
        // is non-null.
        if (!(!(((PreferenceManagerApp) getApplicationContext()) != null) || ((PreferenceManagerApp) getApplicationContext()).remoteConfig == null)) {
            RemoteConfig remoteConfig = ((PreferenceManagerApp) getApplicationContext()).remoteConfig;
            if (!remoteConfig.fairplay.isEmpty() && !AppUtils.hasLockedRealMoney(this)) {
                SettingItem fairplayOption = new SettingItem();
                fairplayOption.setType(1);
                fairplayOption.setText(getString(R.string.fairplay));
                fairplayOption.setResource(R.drawable.fair_play);
                fairplayOption.setKey(1);
                fairplayOption.setVisible(true);
                this.options.add(fairplayOption);
            }
            if (!((PreferenceManagerApp) getApplicationContext()).remoteConfig.testimonials.isEmpty()) {
                SettingItem testimonialsOption = new SettingItem();
                testimonialsOption.setType(1);
                testimonialsOption.setText(getString(R.string.testimonials));
                testimonialsOption.setResource(R.drawable.testimonials_new);
                testimonialsOption.setKey(2);
                testimonialsOption.setVisible(true);
                this.options.add(testimonialsOption);
            }
            if (!((PreferenceManagerApp) getApplicationContext()).remoteConfig.tnc.isEmpty() && !AppUtils.hasLockedRealMoney(this)) {
                SettingItem termsOption = new SettingItem();
                termsOption.setType(1);
                termsOption.setText(getString(R.string.terms));
                termsOption.setResource(R.drawable.terms_and_condition);
                termsOption.setKey(3);
                termsOption.setVisible(true);
                this.options.add(termsOption);
            }
            if (!((PreferenceManagerApp) getApplicationContext()).remoteConfig.privacy.isEmpty() && !AppUtils.hasLockedRealMoney(this)) {
                SettingItem privacyOption = new SettingItem();
                privacyOption.setType(1);
                privacyOption.setText(getString(R.string.privacy));
                privacyOption.setResource(R.drawable.privacy_policy);
                privacyOption.setKey(4);
                privacyOption.setVisible(true);
                this.options.add(privacyOption);
            }
            SettingItem logoutOption = new SettingItem();
            logoutOption.setType(1);
            logoutOption.setText(getString(R.string.logout));
            logoutOption.setResource(R.drawable.ic_logout);
            logoutOption.setKey(5);
            logoutOption.setVisible(true);
            this.options.add(logoutOption);
        }
        return this.options;
    }

    private void onOptionClicked(int i) {
        AnalyticsTracker.trackClick();
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) getApplicationContext();
        // Clicks act only with a remote config present and on rows of view type 1, which every row
        // built above has; the key, not the position, picks the action.
        if (preferenceManagerApp != null && preferenceManagerApp.remoteConfig != null && this.adapter.getItemViewType(i) == 1) {
            if (this.options.get(i).getKey() == 1) {
                openWebview(this, preferenceManagerApp.remoteConfig.fairplay);
            } else if (this.options.get(i).getKey() == 2) {
                openWebview(this, preferenceManagerApp.remoteConfig.testimonials);
            } else if (this.options.get(i).getKey() == 3) {
                // The real-money lock is checked again at click time; when set, a fixed page
                // replaces the configured terms page, and likewise for privacy below.
                openWebview(this, AppUtils.hasLockedRealMoney(this) ? "https://games.example/terms.html" : preferenceManagerApp.remoteConfig.tnc);
            } else if (this.options.get(i).getKey() == 4) {
                openWebview(this, AppUtils.hasLockedRealMoney(this) ? "https://games.example/privacy.html" : preferenceManagerApp.remoteConfig.privacy);
            } else if (this.options.get(i).getKey() == 5) {
                // Logout goes through a confirmation dialog; the yes and cancel listeners each
                // receive this activity.
                MessageDialog messageDialog = new MessageDialog(this, 0);
                messageDialog.setMessage(getResources().getString(R.string.logout_confirm_message));
                messageDialog.setPositiveButton(getResources().getString(R.string.yes), new LogoutConfirmListener(this));
                messageDialog.setNegativeButton(getResources().getString(R.string.cancel), new LogoutCancelListener(this));
                messageDialog.show();
            }
        }
        // Runs after every click, including ones that matched no key.
        this.adapter.notifyDataSetChanged();
    }

    private void displayLoader(String str) {
        this.loader.show(String.format("%s", str));
    }

    private boolean handleSocketMessage(Message message) {
        if (message.what == 70) {
            try {
                showLoader(new JSONObject(message.obj.toString()).optString("message"));
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        } else if (message.what == 71) {
            hideLoader(0);
        }
        // every message is also forwarded to the dashboard's handler
        if (DashboardActivity.mainHandler != null) {
            Message message2 = new Message();
            // A copy is sent because the looper recycles the original Message once this callback
            // returns, and a Message already queued cannot be sent again; copyFrom carries over
            // its code, args, obj and data.
            message2.copyFrom(message);
            DashboardActivity.mainHandler.sendMessage(message2);
        }
        // Returning false also lets the Handler's own handleMessage run.
        return false;
    }
}
