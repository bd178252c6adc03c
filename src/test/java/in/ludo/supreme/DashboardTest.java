package in.ludo.supreme;

import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A Google user reaches the Dashboard, which shows the stored user, asks for the terms and opens its header screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    private static final String EMAIL = "asha.dashboard@example.com";
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
    }

    private void step(String actions, Class<?> next) throws Exception {
        for (String action : actions.split(";")) {
            app.act(action.trim());
            app.follow(1);
        }
        app.follow(3);
        assertEquals(next, app.current().getClass());
    }

    private static JSONObject storedUser() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:3000/_stub/users").openStream()) {
            JSONArray users = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                if (EMAIL.equals(users.getJSONObject(i).getString("email"))) {
                    return users.getJSONObject(i);
                }
            }
        }
        throw new AssertionError("No user " + EMAIL + " on the server");
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void theDashboardShowsTheStoredUserTakesTheTermsAndOpensItsHeaderScreens() throws Exception {
        System.setProperty("signin.name", "Asha");
        System.setProperty("signin.email", EMAIL);
        app.launch();
        step("click:login_google_button", SelectNameAndLanguageActivity.class);
        step("click:continue_btn", ActivityWalkthrough.class);
        step("click:btn_next; click:btn_next; click:btn_claim_bonus", CongratulationActivity.class);
        step("click:btn_continue", Dashboard.class);
        app.follow(3);

        JSONObject user = storedUser();
        String name = user.getString("name");
        int balance = user.getInt("actualCoins") + user.getInt("addedCoins") + user.getInt("bonusCoins");
        assertEquals(name, text("dashboard_username_text"));
        assertTrue(text("dashboard_wallet_icon").contains(String.valueOf(balance)));
        assertTrue(user.getString("fcmToken").length() > 0);
        assertEquals(0, user.getLong("tncAcceptedAt"));

        step("clicktext:Accept", Dashboard.class);
        assertTrue(storedUser().getLong("tncAcceptedAt") > 0);

        String[][] header = {{"dashboard_wallet_icon", "WalletActivity"}, {"dashboard_notification_icon", "Activity_Notifications"},
                {"dashboard_profile_picture", "ProfileActivity"}, {"video_icon", "Activity_HowToPlayVideo"}};
        for (String[] button : header) {
            step("click:" + button[0], Class.forName("in.ludo.supreme." + button[1]));
            step("back", Dashboard.class);
            // Back on the Dashboard, the name is still the stored user's name.
            assertEquals(name, text("dashboard_username_text"));
        }
        // The settings screen's back offers refer-and-earn first, so it comes last.
        step("click:dashboard_settings_icon", Activity_Dashboard_Setting.class);
    }
}
