/*
 * Shows the settings screen as a list of rows in a RecyclerView and acts on taps: it flips the
 * sound and music preferences, asks the server to change the language, or opens other screens.
 * onCreate runs initHandler, initViews and setupAdapter in that order. setupAdapter needs the
 * recyclerView found by initViews, and it fills settingItems through buildSettingItems; the click
 * listener later reads that list by position. onResume hands mHandler to SocketConnectionManager,
 * so socket replies are handled here and a copy of each is passed on to the dashboard's handler.
 * Many actions also push an analytics event carrying uid, package name and server-time date.
 */
package in.ludo.supreme;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import in.ludo.supreme.helpdesk.TicketsListActivity;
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
import unnamed.EmitManager;
import unnamed.FeatureConfigDialog;
import unnamed.FeatureFlags;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.LocaleUtils;
import unnamed.LogUtils;
import unnamed.LoggerIntentFactory;
import unnamed.ProgressLoader;
import unnamed.SettingItem;
import unnamed.SettingsAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.SocketConnectionManager;
import unnamed.TimeUtils;
import unnamed.UserDetailResponse;

public class Activity_Dashboard_Setting extends BaseGameActivity {

    /**
     * Loader behind showMessage and updateLoader; it is created in onCreate before any handler or
     * view setup.
     */
    public ProgressLoader messageHelper;
    public GameSession configManager;
    /**
     * Set in buildSettingItems from remote config and the real-money lock, and read there to
     * decide on the refer-and-earn row; it stays false when remote config is absent.
     */
    public boolean showReferAndEarn = false;
    public RecyclerView recyclerView;
    public SettingsAdapter adapter;
    /**
     * Rows in display order, rebuilt by each call to buildSettingItems; the click listener fetches
     * items by adapter position and changes their checked state in place.
     */
    public List<SettingItem> settingItems;
    /**
     * Both dialogs are dismissed and cleared in onDestroy; nothing in this class assigns them.
     */
    public GameEventHandler progressDialog;
    public GameEventHandler alertDialog;
    public LinearLayout certificateLayout;

    /**
     * Posts to the UI thread so socket-driven code can call it from the handler; formatting with
     * "%s" turns a null message into the text "null" instead of failing.
     */
    public final void showMessage(final String str_msg) {
        try {
            runOnUiThread(() -> {
                messageHelper.show(String.format("%s", str_msg));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The code is passed straight to the loader's hide; any exception is logged, not thrown.
     */
    public void updateLoader(final int what) {
        try {
            messageHelper.hide(what);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public TextView titleView;
    public ImageView backButton;
    public TextView versionView;

    public final void initViews() {
        recyclerView = findViewById(R.id.settings_recycle_view);
        recyclerView = findViewById(R.id.settings_recycle_view);
        titleView = findViewById(R.id.back_title_bar);
        versionView = findViewById(R.id.app_version);
        certificateLayout = findViewById(R.id.certificateLayout);
        // The version label is the version_name string resource with a fixed version literal
        // filled into its placeholder.
        versionView.setText(String.format(getString(R.string.version_name), "1.2105.01_LITE"));
        backButton = findViewById(R.id.back_image);
        titleView.setText(getString(R.string.setting));
        // The certificate row shows only when real money is not locked and the certificate flag is
        // on; otherwise GONE, so it takes no layout space.
        if (!AppUtils.hasLockedRealMoney(this) && AppUtils.isRngCertificateShown(this)) {
            certificateLayout.setVisibility(View.VISIBLE);
        } else {
            certificateLayout.setVisibility(View.GONE);
        }

        // Does nothing unless remote config is loaded; otherwise it logs the event, then opens the
        // configured URL in whatever app handles ACTION_VIEW, and a missing handler is caught
        // instead of crashing.
        certificateLayout.setOnClickListener(view -> {
            // The cast assumes the application object is a PreferenceManagerApp; any other
            // application class would throw ClassCastException here.
            PreferenceManagerApp elevenApp = (PreferenceManagerApp) getApplicationContext();
            if (elevenApp != null && elevenApp.remoteConfig != null) {
                HashMap<String, Object> eventParams = new HashMap<>();
                eventParams.put("uid", PreferenceManagerApp.getUid());
                eventParams.put("packageName", "in.ludo.ninja");
                eventParams.put("date", new Date(TimeUtils.getServerTime()));
                AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().rngCertificateEvent, eventParams);

                String certificateUrl = elevenApp.remoteConfig.rngCertificateUrl;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(certificateUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // The back arrow and the system back key both go through showReferAndEarn(), so both ways
        // of leaving behave the same.
        backButton.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            showReferAndEarn();
        });
    }

    @Override
    public void onBackPressed() {
        showReferAndEarn();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageHelper = new ProgressLoader(this);
        configManager = GameSession.getInstance();
        initHandler();
        initViews();
        setupAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SocketConnectionManager.setMessageHandler(mHandler);
    }

    public Handler mHandler;


    public final void initHandler() {
        // Created in onCreate, so the handler runs on the main thread and may touch views. Each
        // branch is chosen by msg.what and reads msg.obj as JSON text; codes with no branch are
        // only forwarded.
        mHandler = new Handler(msg -> {
            if (msg.what == 70) {
                try {
                    // optString returns an empty string when "message" is missing, so the loader
                    // then shows empty text.
                    JSONObject feedobj = new JSONObject(msg.obj.toString());
                    String feedmsg = feedobj.optString("message");
                    showMessage(feedmsg);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }

            } else if (msg.what == 71) {
                updateLoader(0);

            } else if (msg.what == 2738) {
                try {
                    // A missing "success" key gives a null and throws NullPointerException, which
                    // is caught and logged like a parse error. The language is applied only when
                    // success is true and "language" is present.
                    JsonObject jsonObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();

                    if (success && jsonObject.has("language")) {
                        String language = jsonObject.get("language").getAsString();
                        LocaleUtils.setLanguage(Activity_Dashboard_Setting.this, language);

                        HashMap<String, Object> eventParams = new HashMap<>();

                        eventParams.put("uid", PreferenceManagerApp.getUid());
                        eventParams.put("packageName", "in.ludo.ninja");
                        eventParams.put("date", new Date(TimeUtils.getServerTime()));
                        eventParams.put("language", language);
                        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().languageChangedEvent, eventParams);

                        // The toast names "English" for "en" and "Hindi" for any other code;
                        // restartApp is called after the toast is queued.
                        Toast.makeText(this, String.format(getString(R.string.message_lang_changed_success), jsonObject.get("language").getAsString().equals("en") ? "English" : "Hindi"), Toast.LENGTH_SHORT).show();

                        AppUtils.restartApp(this);

                    }
                } catch (JsonParseException | IllegalStateException | NullPointerException e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 1004) {
                updateLoader(0);
                // The raw reply text goes to ProfileActivity as "data"; REORDER_TO_FRONT brings an
                // existing instance in the task forward instead of stacking a new one.
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("data", msg.obj.toString());
                launchActivity(intent, false);
            }

            // Forward a copy of every message to the dashboard screen
            if (DashboardActivity.mainHandler != null) {
                // A copy is sent because the original message is still being dispatched and is
                // recycled afterwards, so the same instance cannot be queued again; copyFrom
                // carries over what, arg1, arg2, obj and the data bundle.
                final Message message = new Message();
                message.copyFrom(msg);
                DashboardActivity.mainHandler.sendMessage(message);
            }
            // Returning false means the message is not marked as consumed, so the Handler's own
            // handleMessage still runs after this callback.
            return false;
        });
    }


    /**
     * Taps are routed first by view type (0 for toggle rows, 1 for rows that open something) and
     * then by the item's key. Keys stay fixed while positions shift with the flags that decide
     * which rows exist.
     */
    public final void setupAdapter() {
        adapter = new SettingsAdapter(this, buildSettingItems());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(position -> {
            if (adapter.getItemViewType(position) == 0) {
                if (settingItems.get(position).getKey() == 0) {
                    // The checked state is set to the opposite of the stored preference before the
                    // preference flips. Example: sound on → row unchecked, "sound off" event
                    // pushed, preference saved as off. Turning sound back on logs no event.
                    settingItems.get(position).setChecked(!PreferenceManagerApp.isSoundEnabled());
                    if (PreferenceManagerApp.isSoundEnabled()) {
                        HashMap<String, Object> eventParams = new HashMap<>();
                        eventParams.put("uid", PreferenceManagerApp.getUid());
                        eventParams.put("date", new Date(TimeUtils.getServerTime()));
                        eventParams.put("packageName", "in.ludo.ninja");
                        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().soundOffEvent, eventParams);
                    }
                    PreferenceManagerApp.setSoundEnabled(!PreferenceManagerApp.isSoundEnabled());
                } else if (settingItems.get(position).getKey() == 1) {
                    // Same pattern as sound: the row is checked to the new state, and an event is
                    // pushed only when the tap turns music off.
                    settingItems.get(position).setChecked(!PreferenceManagerApp.isMusicEnabled());
                    if (PreferenceManagerApp.isMusicEnabled()) {
                        HashMap<String, Object> eventParams = new HashMap<>();
                        eventParams.put("uid", PreferenceManagerApp.getUid());
                        eventParams.put("packageName", "in.ludo.ninja");
                        eventParams.put("date", new Date(TimeUtils.getServerTime()));
                        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().musicOffEvent, eventParams);
                    }
                    PreferenceManagerApp.setMusicEnabled(!PreferenceManagerApp.isMusicEnabled());

                } else if (settingItems.get(position).getKey() == 7) {
                    // Toggles only between "en" and "hi", defaulting to "en". Checked means
                    // English, so a tap while English unchecks the row at once; the locale itself
                    // changes only when the server's reply reaches the handler.
                    String currentLanguage = LocaleUtils.getLanguage(this, "en");
                    settingItems.get(position).setChecked(!currentLanguage.equals("en"));

                    JSONObject object = new JSONObject();
                    try {
                        object.put("language", currentLanguage.equals("en") ? "hi" : "en");
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                    EmitManager.sendSocketMessage(object, "CHANGE_LANGUAGE_PREFERENCE");
                }
            } else if (adapter.getItemViewType(position) == 1) {
                if (settingItems.get(position).getKey() == 2) {
                    // The "MP" request and its loader message go out only when the main connection
                    // has a non-empty socket URL, but the analytics event is pushed either way.
                    if (configManager.mainConnection.getSocketUrl() != null && configManager.mainConnection.getSocketUrl().length() > 0) {
                        JSONObject mpJson = new JSONObject();
                        try {
                            mpJson.put("uid", PreferenceManagerApp.getUid());
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                        showMessage(getResources().getString(R.string.mp_url_msg));
                        EmitManager.sendSocketMessage(mpJson, "MP");
                    }

                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("uid", PreferenceManagerApp.getUid());
                    eventParams.put("packageName", "in.ludo.ninja");
                    eventParams.put("date", new Date(TimeUtils.getServerTime()));
                    eventParams.put("initiated_from", "dashboard");
                    AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().multiPlayEvent, eventParams);
                } else if (settingItems.get(position).getKey() == 3) {
                    // Keys 3, 4, 5, 6 and 8 finish this screen after launching, so it is not left
                    // beneath; keys 9, 10 and 11 keep it open.
                    Intent i = new Intent(this, WalletActivity.class);
                    i.putExtra("initiated_from", "settings_screen");
                    launchActivity(i, false);
                    finish();
                } else if (settingItems.get(position).getKey() == 4) {
                    launchActivity(new Intent(this, ActivityReferral.class), false);
                    finish();

                } else if (settingItems.get(position).getKey() == 5) {
                    launchActivity(new Intent(this, Activity_HowToPlayVideo.class), false);
                    finish();
                } else if (settingItems.get(position).getKey() == 6) {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("uid", PreferenceManagerApp.getUid());
                    eventParams.put("packageName", "in.ludo.ninja");
                    eventParams.put("date", new Date(TimeUtils.getServerTime()));

                    AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().myTicketsEvent, eventParams);
                    launchActivity(new Intent(this, TicketsListActivity.class), false);
                    finish();
                } else if (settingItems.get(position).getKey() == 8) {
                    PreferenceManagerApp elevenApp = (PreferenceManagerApp) getApplicationContext();
                    // The FAQ row opens the remote-config URL in WebviewActivity; with no remote
                    // config the tap does nothing and the screen stays.
                    if (elevenApp != null && elevenApp.remoteConfig != null) {
                        Intent intent = new Intent(this, WebviewActivity.class);
                        intent.putExtra("webviewUrl", elevenApp.remoteConfig.faqs);
                        launchActivity(intent, true);
                        finish();
                    }
                } else if (settingItems.get(position).getKey() == 9) {
                    launchActivity(new Intent(this, SettingsMoreOptionsActivity.class), false);
                } else if (settingItems.get(position).getKey() == 10) {
                    new FeatureConfigDialog(this).display();
                } else if (settingItems.get(position).getKey() == 11) {
                    launchActivity(LoggerIntentFactory.create(this), false);
                }
            }
            // Runs after every tap, including ones that have just finished the activity, and
            // redraws all rows so toggled checked states show.
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Builds a fresh list each call and replaces settingItems with it. Type 0 rows (keys 7, 0, 1)
     * are toggles and type 1 rows open something. Example: with real money locked, music
     * unavailable and no staff email, the rows are language, sound, multiplayer, how to play and
     * more options, five in all, with more options at position 4.
     */
    public final List<SettingItem> buildSettingItems() {
        settingItems = new ArrayList<>();
        PreferenceManagerApp elevenApp = (PreferenceManagerApp) getApplicationContext();
        // Without remote config showReferAndEarn keeps its earlier value, which is false on first
        // build.
        if (elevenApp != null && elevenApp.remoteConfig != null)
            showReferAndEarn = elevenApp.remoteConfig.showReferAndEarn && !AppUtils.hasLockedRealMoney(this);

        SettingItem musicItem = new SettingItem();
        musicItem.setType(0);
        musicItem.setText(getString(R.string.language));
        musicItem.setResource(R.drawable.ic_setting_language);
        musicItem.setKey(7);
        // Checked when the stored language is English, matching the meaning the click handler
        // uses.
        musicItem.setChecked(LocaleUtils.getLanguage(this, "en").equals("en"));
        musicItem.setLanguage(true);
        musicItem.setVisible(true);
        settingItems.add(musicItem);

        SettingItem soundItem = new SettingItem();
        soundItem.setType(0);
        soundItem.setText(getString(R.string.sound));
        soundItem.setResource(R.drawable.ic_setting_sound);
        soundItem.setKey(0);
        soundItem.setChecked(PreferenceManagerApp.isSoundEnabled());
        soundItem.setVisible(true);
        settingItems.add(soundItem);

        if (FeatureFlags.INSTANCE.isMusicAvailable(this)) {
            SettingItem musicItem2 = new SettingItem();
            musicItem2.setType(0);
            musicItem2.setText(getString(R.string.music));
            musicItem2.setResource(R.drawable.ic_setting_music);
            musicItem2.setKey(1);
            musicItem2.setChecked(PreferenceManagerApp.isMusicEnabled());
            musicItem2.setVisible(true);
            settingItems.add(musicItem2);
        }

        SettingItem wallet = new SettingItem();
        wallet.setType(1);
        wallet.setText(getString(R.string.text_Multi_play));
        wallet.setResource(R.drawable.ic_setting_multiple_game);
        wallet.setKey(2);
        settingItems.add(wallet);

        if (!AppUtils.hasLockedRealMoney(this)) {
            SettingItem transaction = new SettingItem();
            transaction.setType(1);
            transaction.setText(getString(R.string.transaction_history));
            transaction.setResource(R.drawable.ic_setting_history);
            transaction.setKey(3);
            settingItems.add(transaction);
        }

        // The refer-and-earn row needs both the remote flag and unlocked real money.
        if (showReferAndEarn && !AppUtils.hasLockedRealMoney(this)) {
            SettingItem referAndEarn = new SettingItem();
            referAndEarn.setType(1);
            referAndEarn.setText(getString(R.string.refer_and_earn));
            referAndEarn.setResource(R.drawable.ic_setting_refer_and_earn);
            referAndEarn.setReferAndEarn(true);
            referAndEarn.setKey(4);
            settingItems.add(referAndEarn);
        }

        SettingItem howToPlay = new SettingItem();
        howToPlay.setType(1);
        howToPlay.setText(getString(R.string.how_to_play));
        howToPlay.setResource(R.drawable.ic_setting_how_to_play);
        howToPlay.setKey(5);
        settingItems.add(howToPlay);


        if (!AppUtils.hasLockedRealMoney(this)) {
            SettingItem howToPlay2 = new SettingItem();
            howToPlay2.setType(1);
            howToPlay2.setText(getString(R.string.my_tickets));
            howToPlay2.setResource(R.drawable.ic_setting_ticket);
            howToPlay2.setKey(6);
            settingItems.add(howToPlay2);
        }

        if (!AppUtils.hasLockedRealMoney(this)) {
            SettingItem faqs = new SettingItem();
            faqs.setType(1);
            faqs.setText(getString(R.string.faqs));
            faqs.setResource(R.drawable.ic_setting_faq);
            faqs.setKey(8);
            faqs.setVisible(true);
            settingItems.add(faqs);
        }

        SettingItem moreOption = new SettingItem();
        moreOption.setType(1);
        moreOption.setText(getString(R.string.more_options));
        moreOption.setResource(R.drawable.ic_setting_more);
        moreOption.setKey(9);
        settingItems.add(moreOption);

        // Debug entries are only offered to staff accounts
        try {
            // The cast and getters sit inside the try; any exception is logged and the list is
            // returned without the debug rows, while every row already added stays. The rows need
            // a user detail with a non-empty email ending in a fixed staff domain.
            UserDetailResponse userDetailResponse = ((PreferenceManagerApp) getApplicationContext()).userDetailResponse;
            if (userDetailResponse != null && userDetailResponse.getUserDetail() != null && !TextUtils.isEmpty(userDetailResponse.getUserDetail().getEmail())
                    && userDetailResponse.getUserDetail().getEmail().endsWith("@staff.example")) {

                SettingItem moreOption2 = new SettingItem();
                moreOption2.setType(1);
                moreOption2.setText("Show Feature Config");
                moreOption2.setResource(R.drawable.ic_setting_more);
                moreOption2.setKey(10);
                settingItems.add(moreOption2);

                SettingItem moreOption3 = new SettingItem();
                moreOption3.setType(1);
                moreOption3.setText("Open Logger");
                moreOption3.setResource(R.drawable.ic_setting_more);
                moreOption3.setKey(11);
                settingItems.add(moreOption3);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return settingItems;
    }
}
