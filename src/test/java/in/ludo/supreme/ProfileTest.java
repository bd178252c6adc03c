package in.ludo.supreme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import in.ludo.supreme.utils.PreferenceManagerApp;
import unnamed.GameSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile shows the stored user and refuses an unknown referral code; avatars are applied, bought and taken from the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
        System.clearProperty("pick.image");
    }

    private void toProfile(String email) throws Exception {
        System.setProperty("signin.name", "Asha");
        System.setProperty("signin.email", email);
        app.launch();
        for (String action : ("click:login_google_button; click:continue_btn; "
                + "click:btn_next; click:btn_next; click:btn_claim_bonus; click:btn_continue; clicktext:Accept; click:dashboard_profile_picture").split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
        assertEquals(ProfileActivity.class, app.current().getClass());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theProfileShowsTheStoredUserAndRefusesAnUnknownCode() throws Exception {
        toProfile("asha.profile@example.com");
        assertTrue(((TextView) app.find("name_text")).getText().toString().contains(PreferenceManagerApp.getUserName()));
        assertTrue(shows(app.current().getWindow().getDecorView(), "asha.profile@example.com"));
        assertTrue(shows(app.current().getWindow().getDecorView(), "₹15"));
        app.act("type:referral_input=NOSUCH1");
        app.act("click:referral_btn");
        app.follow(3);
        assertEquals("Invalid referral code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarsAreAppliedBoughtAndTakenFromTheGallery() throws Exception {
        toProfile("asha.avatar@example.com");
        app.act("click:pro_avt_edit_btn");
        app.follow(3);
        app.act("row:recycler=0");
        app.follow(3);
        assertTrue(GameSession.getInstance().profilePicture.endsWith("/avatar-1.png"));
        app.act("click:pro_avt_edit_btn");
        app.follow(3);
        app.act("row:recycler=3");
        app.follow(3);
        assertEquals(ProfileActivity.class, app.current().getClass());
        assertTrue(GameSession.getInstance().profilePicture.endsWith("/avatar-4.png"));
        assertTrue(shows(app.current().getWindow().getDecorView(), "₹10"));

        // The user picks a wide photo from the gallery; it is cropped to a square and set.
        File picked = new File("target/picked-avatar.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("pick.image", picked.getPath());
        app.act("click:pro_avt_edit_btn");
        app.follow(3);
        Activity avatars = app.current();
        app.settle(1.1);
        app.act("click:gallery");
        app.follow(4);
        assertEquals(ProfileActivity.class, app.current().getClass());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(new File(avatars.getFilesDir(), "profile_photo.jpg"))) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals(600, size.outWidth);
        assertEquals(600, size.outHeight);
    }
}
