package in.ludo.supreme;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.GameSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Splash → login → signed in, each way the login screen offers, and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
    }

    private static String users() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:3000/_stub/users").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void signedInTo(Class<?> next) {
        assertEquals(next, app.current().getClass());
    }

    @Test
    public void theLauncherOpensTheLoginScreen() throws Exception {
        app.launch();
        signedInTo(Activity_Login.class);
    }

    @Test
    public void aGuestIsCreatedAndTakenToTheFirstOnboardingStep() throws Exception {
        app.launch();
        app.act("click:login_guest_button");
        app.follow(5);
        signedInTo(SelectNameAndLanguageActivity.class);
        assertTrue(users().contains("\"guest\""));
        // A guest is asked for a name, and no error shows before one is refused.
        assertTrue(app.find("enter_name_edit_text_view").isShown());
        assertEquals(View.GONE, app.find("text_name").getVisibility());
        assertEquals(View.GONE, app.find("error_message").getVisibility());
        app.act("type:enter_name_edit_text_view=");
        app.act("click:continue_btn");
        app.follow(1);
        assertEquals(View.VISIBLE, app.find("error_message").getVisibility());
        assertEquals(app.current().getString(R.string.please_enter_name_to_proceed),
                ((TextView) app.find("error_message")).getText().toString());
        signedInTo(SelectNameAndLanguageActivity.class);
    }

    @Test
    public void aPhoneUserSignsInWithTheOtpTheServerSent() throws Exception {
        app.launch();
        app.act("click:login_phone_button");
        app.act("type:login_phone_input=9812345678");
        app.act("click:login_send_otp_button");
        app.follow(3);
        Matcher otp = Pattern.compile("OTP for \\+919812345678: (\\d+)")
                .matcher(new String(Files.readAllBytes(Paths.get("target/stand-in-server.log")), StandardCharsets.UTF_8));
        assertTrue(otp.find());
        app.act("type:login_otp_input=" + otp.group(1));
        app.act("click:login_verify_otp_button");
        app.follow(5);
        signedInTo(SelectNameAndLanguageActivity.class);
        assertTrue(users().contains("9812345678"));
    }

    @Test
    public void anEmptyPhoneNumberIsRefused() throws Exception {
        app.launch();
        app.act("click:login_phone_button");
        app.act("click:login_send_otp_button");
        app.follow(2);
        signedInTo(Activity_Login.class);
        assertEquals(View.GONE, app.find("login_otp_layout").getVisibility());
        assertEquals(app.current().getString(R.string.h2b_enter_valid_phone), ShadowToast.getTextOfLatestToast());
    }

    private void signInWith(String button, String email) throws Exception {
        System.setProperty("signin.name", "Asha");
        System.setProperty("signin.email", email);
        app.launch();
        app.act("click:" + button);
        app.follow(5);
        signedInTo(SelectNameAndLanguageActivity.class);
        // The account's name is the user's: the onboarding greets them by it and asks no name.
        TextView greeting = (TextView) app.find("text_name");
        assertEquals(View.VISIBLE, greeting.getVisibility());
        assertEquals(app.current().getString(R.string.welcome_back_user, "Asha"), greeting.getText().toString());
        assertEquals(View.GONE, app.find("name_field_group").getVisibility());
        assertFalse(app.find("enter_name_edit_text_view").isShown());
        assertEquals(View.GONE, app.find("error_message").getVisibility());
    }

    @Test
    public void aGoogleAccountSignsIn() throws Exception {
        signInWith("login_google_button", "asha.google@example.com");
        assertTrue(users().contains("asha.google@example.com"));
    }

    @Test
    public void aFacebookAccountSignsIn() throws Exception {
        signInWith("login_facebook_button", "asha.fb@example.com");
        assertTrue(users().contains("\"FB\""));
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() throws Exception {
        app.launch();
        app.act("click:login_guest_button");
        app.follow(5);
        signedInTo(SelectNameAndLanguageActivity.class);
        app.current().runOnUiThread(() -> GameSession.getInstance().mainConnection.forceLogout());
        app.follow(5);
        signedInTo(Activity_Login.class);
    }
}
