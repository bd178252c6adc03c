package in.ludo.supreme;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing: the phone is verified by OTP first; UPI id, KYC and a bank account are added from the withdraw screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WithdrawTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
        System.clearProperty("signin.phone");
    }

    private void run(String actions, int seconds) throws Exception {
        for (String action : actions.split(";")) {
            app.act(action.trim());
            app.follow(seconds);
        }
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * From the first login to the withdraw screen, the phone verified with the OTP the server sent;
     * on the way a paid friends table may be won (the stand-in's seeded dice let the creator win).
     */
    private void toWithdraw(String email, String phone, boolean winATable) throws Exception {
        System.setProperty("signin.name", "Kiran");
        System.setProperty("signin.email", email);
        System.setProperty("signin.phone", "+91" + phone);
        app.launch();
        run("click:login_google_button; click:continue_btn; click:btn_next; "
                + "click:btn_next; click:btn_claim_bonus; click:btn_continue; clicktext:Accept", 3);
        if (winATable) {
            run("click:play_wf_btn; click:radio_2_players; clicktext:₹10; click:create; click:dialog_positive", 3);
            for (int tap = 0; tap < 30 && app.current() instanceof PlayingScreen; tap++) {
                run("click:bottom_piece_0", 1);
            }
            assertEquals(Activity_Winner.class, app.current().getClass());
            run("back", 3);
        }
        run("click:dashboard_wallet_icon; click:withdrawButton", 3);
        assertTrue(text("text_title").endsWith(phone));
        Matcher m = serverLog("OTP for \\+91" + phone + ": (\\d+)");
        assertTrue(m.find());
        String otp = m.group(1);
        run("type:edt_otp=" + (otp.equals("111111") ? "222222" : "111111") + "; click:btn_submit", 2);
        assertEquals("Incorrect OTP", text("text_otp_info"));
        run("type:edt_otp=" + otp + "; click:btn_submit", 2);
        assertEquals("Payment number verified", text("text_title"));
        run("click:btn_submit", 3);
        assertEquals(WithdrawAmountActivity.class, app.current().getClass());
    }

    @Test
    public void aVerifiedPhoneOpensTheWithdrawScreenWhereAUpiIdIsAddedAndTheWinningsBoundTheAmount() throws Exception {
        toWithdraw("kiran.otp@example.com", "9876500001", false);
        run("type:amountInput=20; click:submitButton", 1);
        assertEquals(app.current().getString(R.string.entered_coins_more_than_actual), ShadowToast.getTextOfLatestToast());
        run("click:addUpiButton; type:et_upi_id_UpiID=kiran@nowhere; click:btn_add_upi_submit", 2);
        assertEquals(AddUpiIdActivity.class, app.current().getClass());
        run("clicktext:OK; type:et_upi_id_UpiID=kiran@okaxis; click:btn_add_upi_submit; clicktext:OK", 2);
        assertEquals(WithdrawAmountActivity.class, app.current().getClass());
        assertEquals("kiran@okaxis", text("upiIdInput"));
    }

    @Test
    public void kycWithAnUploadedImageLetsABankAccountBeAdded() throws Exception {
        toWithdraw("kiran.kyc@example.com", "9876500002", false);
        run("click:addBankButton; type:nameinputET=Kiran Rao; type:ifscinputET=XXXX1234567; type:accountnumberinputET=123456789012; "
                + "type:confirmaccountnumberinputET=123456789012; click:submitButton", 2);
        assertTrue(byText("Invalid IFSC code"));
        run("clicktext:OK; click:completeKycButton", 4);
        KYCActivity kyc = (KYCActivity) app.current();
        // The PAN and name fields share one id: each is typed into by the hint it shows.
        run("clicktext:PAN card; type:10-character PAN=ABCDE1234F; type:Full name as on PAN=Kiran Rao; type:date_edit_text=01/01/1990", 1);
        // The gallery answers the pick with this image.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pan.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("pick.image", picked.getAbsolutePath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            run("click:select_image_container; click:dialog_negative", 3);
        } finally {
            System.clearProperty("pick.image");
        }
        assertEquals(KYCActivity.class, app.current().getClass());
        // The cropped document stays in the app's own folder, not in shared storage.
        assertTrue(kyc.captureFile.getPath().startsWith(kyc.getExternalFilesDir(null).getPath()));
        run("click:txt_submit", 8);
        assertTrue(byText(kyc.getString(R.string.kycVerified)));
        run("clicktext:" + kyc.getString(2131886565), 3);
        assertEquals(AddBankAccountActivity.class, app.current().getClass());
        run("type:ifscinputET=SBIN0001234; click:submitButton", 2);
        assertTrue(byText("Bank account added") || byText(app.current().getString(2131886121)));
    }

    @Test
    public void winningsFromAPaidTableAreWithdrawnToPaytm() throws Exception {
        toWithdraw("kiran.win@example.com", "9876500003", true);
        assertEquals("Current balance: ₹18", text("balanceText"));
        run("click:paytmRadio; type:amountInput=10; click:submitButton; clicktext:OK; clicktext:OK; back; click:dashboard_wallet_icon", 3);
        assertEquals("₹8", text("actualCoinsText"));
        assertTrue(serverLog("₹10 to Paytm \\+919876500003; winnings now 8\n").find());
    }

    private Matcher serverLog(String regex) throws Exception {
        return Pattern.compile(regex).matcher(
                new String(Files.readAllBytes(new File("target/stand-in-server.log").toPath()), StandardCharsets.UTF_8));
    }

    private boolean byText(String wanted) throws Exception {
        try {
            app.act("clicktext:" + wanted);
            return true;
        } catch (IllegalArgumentException none) {
            return false;
        }
    }
}
