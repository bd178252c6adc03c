package in.ludo.supreme;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.List;

import in.ludo.supreme.utils.PreferenceManagerApp;
import unnamed.ActionData;
import unnamed.ActionHandler;
import unnamed.LocaleUtils;
import unnamed.SettingItem;
import unnamed.VideoPlayerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: language and switches across a restart, the legal pages, the how-to-play video, contests, the locked app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private AppDriver app = new AppDriver();

    private void step(String actions, Class<?> next) throws Exception {
        for (String action : actions.split(";")) {
            app.act(action.trim());
            app.follow(1);
        }
        app.follow(3);
        assertEquals(next, app.current().getClass());
    }

    private void toSettings() throws Exception {
        app.launch();
        app.act("click:login_guest_button");
        app.follow(5);
        // The same device signs in as the same guest, whose onboarding may be done already.
        if (app.current() instanceof SelectNameAndLanguageActivity) {
            step("type:enter_name_edit_text_view=Asha; click:continue_btn", ActivityWalkthrough.class);
            step("click:btn_next; click:btn_next; click:btn_claim_bonus", CongratulationActivity.class);
            step("click:btn_continue", Dashboard.class);
        }
        assertEquals(Dashboard.class, app.current().getClass());
        step("click:dashboard_settings_icon", Activity_Dashboard_Setting.class);
    }

    /** The settings row with the given key. */
    private int row(int key) {
        List<SettingItem> items = ((Activity_Dashboard_Setting) app.current()).settingItems;
        int position = 0;
        while (items.get(position).getKey() != key) {
            position++;
        }
        return position;
    }

    private SettingItem item(int key) {
        return ((Activity_Dashboard_Setting) app.current()).settingItems.get(row(key));
    }

    @Test
    public void theChosenLanguageAndTheSoundSwitchHoldAfterTheRestart() throws Exception {
        toSettings();
        step("row:settings_recycle_view=" + row(0), Activity_Dashboard_Setting.class);
        assertFalse(PreferenceManagerApp.isSoundEnabled());
        // AppUtils.restartApp ends the process; the host keeps running and starts the app again.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        boolean exited = false;
        try {
            app.act("row:settings_recycle_view=" + row(7));
            app.follow(5);
        } catch (SecurityException exit) {
            exited = true;
        } finally {
            System.setSecurityManager(host);
        }
        assertTrue(exited);

        app = new AppDriver();
        app.launch();
        app.follow(5);
        assertEquals(Dashboard.class, app.current().getClass());
        assertEquals("hi", LocaleUtils.getLanguage(app.current(), "en"));
        assertEquals("hi", app.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
        step("click:dashboard_settings_icon", Activity_Dashboard_Setting.class);
        assertFalse(item(7).isChecked());
        assertFalse(item(0).isChecked());
    }

    @Test
    public void eachLegalPageOpensInTheWebViewAndTheHowToPlayVideoOpensItsPlayer() throws Exception {
        toSettings();
        PreferenceManagerApp config = (PreferenceManagerApp) app.current().getApplicationContext();
        String[] pages = {config.remoteConfig.fairplay, config.remoteConfig.testimonials, config.remoteConfig.tnc, config.remoteConfig.privacy};
        for (int i = 0; i < pages.length; i++) {
            step("row:settings_recycle_view=" + row(9), SettingsMoreOptionsActivity.class);
            // The page replaces the options screen; closing it returns to the settings.
            step("row:options_list=" + i, WebviewActivity.class);
            assertEquals(pages[i], shadowOf((WebView) app.find("webview")).getLastLoadedUrl());
            step("click:webview_close", Activity_Dashboard_Setting.class);
        }
        step("row:settings_recycle_view=" + row(5), Activity_HowToPlayVideo.class);
        VideoPlayerFragment player = (VideoPlayerFragment) ((Activity_HowToPlayVideo) app.current())
                .getSupportFragmentManager().findFragmentByTag("YoutubePlayerFragment");
        assertTrue(shadowOf(player.webView).getLastLoadedUrl().contains(config.remoteConfig.howToPlayVideoId));
    }

    @Test
    public void aContestActionOpensTheContestScreen() throws Exception {
        toSettings();
        ActionData contest = new ActionData();
        contest.setType("IN_APP");
        contest.setValue("CONTEST");
        app.current().runOnUiThread(() -> new ActionHandler(app.current(), contest).handleAction());
        app.follow(3);
        assertEquals(ContestActivity.class, app.current().getClass());
    }

    private static void lockEveryone(boolean locked) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:3000/_stub/lockUser").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"uid\":\"*\",\"locked\":" + locked + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = post.getInputStream()) {
            in.readAllBytes();
        }
    }

    @Test
    public void aLockedUserReachesTheLockedAppScreenAndDownloadsTheApk() throws Exception {
        StandInServer.start();
        lockEveryone(true);
        try {
            app.launch();
            assertEquals(LockedAppActivity.class, app.current().getClass());
            step("click:locked_action_button", LockedAppActivity.class);
            app.follow(3);
        } finally {
            lockEveryone(false);
        }
        LockedAppActivity locked = (LockedAppActivity) app.current();
        assertFalse(locked.downloading);
        File apk = new File(locked.getCacheDir(), "app-update/supreme.apk");
        assertTrue(apk.length() > 0);
        assertTrue(new String(Files.readAllBytes(Paths.get("target/stand-in-server.log")), StandardCharsets.UTF_8)
                .contains("APK download: supreme"));
    }
}
