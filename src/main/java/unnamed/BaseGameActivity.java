package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import in.ludo.supreme.Activity_Dashboard_Setting;
import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * Base of the app's screens. It sets the layout named by getLayoutId(), keeps the app config at
 * hand and gives the subclasses one way to open and close screens and to log.
 */
public abstract class BaseGameActivity extends AppCompatActivity {

    /** Set by the screens once the assistant's speech data for the language has downloaded. */
    public static boolean speechDataReady = false;

    public RemoteConfig appConfig;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appConfig = ((PreferenceManagerApp) getApplicationContext()).remoteConfig;
        if (appConfig == null) {
            appConfig = new RemoteConfig();
        }
        setContentView();
    }

    /** The screen in front is the one the connections report to (their dialogs, finish on logout). */
    @Override
    public void onResume() {
        super.onResume();
        GameSession.getInstance().mainConnection.activity = this;
        if (GameSession.getInstance().gamePlayConnection != null) {
            GameSession.getInstance().gamePlayConnection.activity = this;
        }
    }

    /** Puts the screen's content in place; the binding screens inflate a binding instead. */
    public void setContentView() {
        setContentView(getLayoutId());
    }

    /**
     * Opens a screen with the slide-in animation. With finishCurrent set this screen closes
     * behind it.
     */
    public void launchActivity(Intent intent, boolean finishCurrent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        if (finishCurrent) {
            finish();
        }
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /** Closes this screen with the slide-out animation. */
    public void closeScreen() {
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    public void logMessage(String message) {
        LogUtils.log(getClass().getSimpleName() + " : " + message);
    }

    /** Whether the voice assistant runs on this screen: the config turns it on. */
    public boolean isMisariaActive() {
        return appConfig != null && appConfig.isMisariaEnabled;
    }

    /** Drops what the assistant kept from the last screen's interactions. */
    public void clearMisariaState() {
        speechDataReady = speechDataReady && isMisariaActive();
    }

    /** Makes the screen ready for the assistant's walkthrough: no music under the speech. */
    public void prepareOnboarding() {
        SoundManager.pauseMusic();
    }

    /** Common setup after a screen has built its views: the music of the menus plays. */
    public void setupBase() {
        if (PreferenceManagerApp.isMusicEnabled()) {
            SoundManager.resumeMusic();
        }
    }

    /** The side menu is the settings screen. */
    public void openSideMenu() {
        launchActivity(new Intent(this, Activity_Dashboard_Setting.class), false);
    }

    /** Back to the home screen; this screen closes behind it. */
    public void openHome() {
        launchActivity(new Intent(this, in.ludo.supreme.Dashboard.class), true);
    }

    /**
     * Reports whether the user allowed app usage access. When it is not allowed and askUser is
     * set, the server is told and the system settings page opens.
     */
    public void requestAppUsagePermission(boolean askUser) {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        boolean granted = appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
        JSONObject json = new JSONObject();
        try {
            json.put("uid", PreferenceManagerApp.getUid());
            json.put("status", granted ? "APPROVED" : "DENIED");
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        if (granted) {
            EmitManager.sendSocketMessage(json, "UPDATE_PERMISSION_USAGE_STATS");
        } else if (askUser) {
            EmitManager.sendSocketMessage(json, "MARK_PERMISSION_USAGE_STATS");
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
    }

    public interface AddressCallback {
        void onAddress(UserAddress address);
    }

    /**
     * Finds the user's state from the device location and hands the address on. When no
     * location can be had, the given state stands in.
     */
    public void checkUserLocation(final String defaultState, final AddressCallback callback) {
        new LocationHelper(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationFound(LocationHelper helper, LocationInfo locationInfo) {
                helper.release();
                String raw = locationInfo.address != null ? locationInfo.address.getAddressLine(0) : "";
                callback.onAddress(new UserAddress(locationInfo.state, locationInfo.city, locationInfo.country, raw));
            }

            @Override
            public void onLocationConnected(LocationHelper helper) {
                helper.requestLocation(BaseGameActivity.this);
            }

            @Override
            public void onLocationError(LocationHelper helper, String error) {
                helper.release();
                logMessage("Location error: " + error);
                callback.onAddress(new UserAddress(defaultState, "", "India", ""));
            }
        });
    }

    /** Answer of a confirm dialog: 0 means the user confirmed. */
    public interface ConfirmListener {
        void onResponse(int response);
    }

    /** Asks the user to confirm the message; OK calls the listener with 0, Cancel only closes. */
    public void showConfirmDialog(String message, ConfirmListener listener) {
        new MessageDialog(this, MessageDialog.WARNING_TYPE)
                .setMessage(message)
                .setPositiveButton(getString(android.R.string.ok), dialog -> {
                    dialog.dismiss();
                    listener.onResponse(0);
                })
                .setNegativeButton(getString(android.R.string.cancel), MessageDialog::dismiss)
                .show();
    }

    /** Hook for a screen to apply its state; the base does nothing. */
    public void applyState(boolean withAnim) {
    }

    /**
     * Opens the phone-number hint picker, whose pick comes back to onActivityResult with request
     * code 1001. The picker belongs to Play services (a stand-in here).
     */
    public void requestPhoneHint() {
        launchActivityForResult(new Intent(this, com.google.android.gms.auth.api.credentials.HintPickerActivity.class), 1001);
    }

    /**
     * Leaving a menu screen offers refer-and-earn when the config turns it on: its main button
     * opens the referral screen, the other closes this screen. Otherwise the screen just closes.
     */
    public void showReferAndEarn() {
        if (appConfig != null && appConfig.showReferAndEarn) {
            new ReferAndEarnDialog(this, new DialogListener() {
                @Override
                public void onConfirm() {
                    launchActivity(new Intent(BaseGameActivity.this, in.ludo.supreme.ActivityReferral.class), true);
                }

                @Override
                public void onCancel() {
                    closeScreen();
                }
            }).showImmersive();
        } else {
            closeScreen();
        }
    }

    /** With no bank account saved, the bank details are asked for. */
    public void onBankDetailsMissing() {
        logMessage("Bank details missing");
    }
}
