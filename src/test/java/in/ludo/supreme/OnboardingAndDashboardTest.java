package in.ludo.supreme;

import android.widget.TextView;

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

/** A first login walks through the onboarding steps to the Dashboard, whose buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingAndDashboardTest {
    private final AppDriver app = new AppDriver();

    private void step(String actions, Class<?> next) throws Exception {
        for (String action : actions.split(";")) {
            app.act(action.trim());
            app.follow(1);
        }
        app.follow(4);
        assertEquals(next, app.current().getClass());
    }

    @Test
    public void aNewUserIsWalkedToTheDashboardWhichShowsTheServersDataAndOpensItsScreens() throws Exception {
        app.launch();
        step("click:login_guest_button", SelectNameAndLanguageActivity.class);
        step("type:enter_name_edit_text_view=Asha; click:continue_btn", ActivityWalkthrough.class);
        step("click:btn_next; click:btn_next; click:btn_claim_bonus", CongratulationActivity.class);
        step("click:btn_continue", Dashboard.class);
        try (InputStream in = new URL("http://127.0.0.1:3000/_stub/users").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"Asha\""));
        }
        app.follow(5);
        assertTrue(((TextView) app.find("dashboard_bottom_ticker")).getText().toString().contains("Asha"));
        assertEquals("2", ((TextView) app.find("dashboard_notification_count")).getText().toString());
        step("click:dashboard_settings_icon", Activity_Dashboard_Setting.class);
    }
}
