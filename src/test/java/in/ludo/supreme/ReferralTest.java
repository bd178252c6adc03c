package in.ludo.supreme;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.GameSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refer and earn: the code copied and shared (WhatsApp with the creative), the policy; Telegram: a wrong code and an empty pick refused, invites sent; the WhatsApp contest: a share proved with screenshots. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReferralTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
        System.clearProperty("pick.image");
    }

    private void run(String actions) throws Exception {
        for (String action : actions.split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
    }

    private void googleUserToReferral(String email) throws Exception {
        System.setProperty("signin.name", "Asha");
        System.setProperty("signin.email", email);
        run("click:login_google_button; click:continue_btn; click:btn_next; "
                + "click:btn_next; click:btn_claim_bonus; click:btn_continue; clicktext:Accept; click:dashboard_wallet_icon; click:referralButton");
        assertEquals(ActivityReferral.class, app.current().getClass());
        // The referral policy opens by itself; the user reads and closes it.
        run("clicktext:" + app.current().getString(R.string.h2b_ok));
    }

    private static String fromServerLog(String pattern) throws Exception {
        Matcher found = Pattern.compile(pattern).matcher(new String(Files.readAllBytes(Paths.get("target/stand-in-server.log")), StandardCharsets.UTF_8));
        String last = null;
        while (found.find()) {
            last = found.group(1);
        }
        return last;
    }

    @Test
    public void theCodeIsCopiedSharedAndItsPolicyShown() throws Exception {
        app.launch();
        googleUserToReferral("asha.refer@example.com");
        String code = ((TextView) app.find("text_refer_code")).getText().toString();
        assertTrue(code.length() > 0);
        app.act("click:button_copy_code");
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.act("click:button_share_whatsapp");
        app.follow(1);
        Intent share = app.sent.get(app.sent.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code.toUpperCase()));
        // WhatsApp gets the server's creative with the code; the loader goes, so the policy link takes the next tap.
        app.act("click:button_share_image");
        app.follow(6);
        Intent whatsapp = app.sent.get(app.sent.size() - 1);
        assertEquals(Intent.ACTION_SEND_MULTIPLE + " com.whatsapp", whatsapp.getAction() + " " + whatsapp.getPackage());
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).contains(code.toUpperCase()));
        app.act("click:text_refer_policy");
        app.follow(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void telegramInvitesGoToTheUsersContacts() throws Exception {
        // A friend signs up with a phone first, so the Telegram contacts hold one user.
        app.launch();
        run("click:login_phone_button; type:login_phone_input=9812300001; click:login_send_otp_button");
        run("type:login_otp_input=" + fromServerLog("OTP for \\+919812300001: (\\d+)") + "; click:login_verify_otp_button");
        app.current().runOnUiThread(() -> GameSession.getInstance().mainConnection.forceLogout());
        app.follow(3);
        app.launch();
        googleUserToReferral("asha.telegram@example.com");
        openBanner(0);
        run("click:dialog_positive; type:phoneInput=9812300002; click:submitButton");
        String code = fromServerLog("Telegram code for \\+919812300002: (\\d+)");
        run("type:codeInput=" + (code.charAt(0) == '1' ? '2' : '1') + code.substring(1) + "; click:submitButton");
        assertEquals("Incorrect code", ShadowToast.getTextOfLatestToast());
        assertTrue(app.find("codeInput").isShown());
        run("type:codeInput=" + code + "; click:submitButton; click:h11_send_button");
        assertEquals(app.current().getString(R.string.h11_select_contacts), ShadowToast.getTextOfLatestToast());
        run("row:h11_contacts_list=0; click:h11_send_button");
        assertTrue(fromServerLog("(Telegram invites: user=\\d+ sent to 1 )") != null);
    }

    /** The user waits for the carousel to bring the banner at the position (Telegram 0, WhatsApp 1) and taps it. */
    private void openBanner(int position) throws Exception {
        ViewPager2 pager = (ViewPager2) app.find("pager_referral_banners");
        for (int i = 0; i < 40 && pager.getCurrentItem() != position; i++) {
            app.settle(0.5);
        }
        app.settle(1);
        RecyclerView banners = (RecyclerView) pager.getChildAt(0);
        app.tap(banners.findViewHolderForAdapterPosition(position).itemView, false);
        app.follow(3);
    }

    @Test
    public void aWhatsAppShareIsProvedWithScreenshots() throws Exception {
        app.launch();
        googleUserToReferral("asha.whatsapp@example.com");
        openBanner(1);
        Activity contest = app.current();
        assertEquals(WhatsAppContestActivity.class, contest.getClass());
        // The contest's rules open by themselves until a share is counted; the user reads and closes them.
        app.act("clicktext:" + contest.getString(R.string.h2b_ok));
        app.act("click:whatsapp_contest_text_share_button");
        app.follow(2);
        assertEquals("com.whatsapp", app.sent.get(app.sent.size() - 1).getPackage());
        // Back from WhatsApp later, the user opens the contest again to upload the proof.
        app.act("click:activity_whatsapp_contest_close");
        app.follow(2);
        openBanner(1);
        contest = app.current();
        assertEquals(WhatsAppContestActivity.class, contest.getClass());
        app.act("clicktext:" + contest.getString(R.string.h2b_ok));
        app.act("click:whatsapp_contest_upload");
        app.follow(2);
        // Each slot: tap it, confirm, and pick the screenshot in the gallery.
        for (int slot = 1; slot <= 2; slot++) {
            File shot = new File("target/shot" + slot + ".png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(shot)) {
                Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.setProperty("pick.image", shot.getPath());
            app.act("clicktext:" + contest.getString(R.string.h2b_add_screenshot, slot));
            app.act("clicktext:" + contest.getString(android.R.string.ok));
            app.follow(1);
        }
        app.act("clicktext:" + contest.getString(R.string.h2b_submit));
        app.follow(6);
        assertTrue(fromServerLog("(WhatsApp proof: user=\\d+ day=\\S+ streak=1)") != null);
    }
}
