package in.ludo.supreme;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import in.ludo.supreme.helpdesk.NewTicketActivity;
import in.ludo.supreme.helpdesk.TicketDetailsActivity;
import in.ludo.supreme.helpdesk.TicketsListActivity;
import unnamed.ActionData;
import unnamed.ActionHandler;
import unnamed.GameEventHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Help-desk tickets (raised from the settings, listed, opened, commented with an image) and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpDeskTest {
    private final AppDriver app = new AppDriver();

    private void step(String actions, Class<?> next) throws Exception {
        for (String action : actions.split(";")) {
            app.act(action.trim());
            app.follow(1);
        }
        app.follow(3);
        assertEquals(next, app.current().getClass());
    }

    private void toDashboard() throws Exception {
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
    }

    private static String support() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:3000/_stub/support").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aTicketIsRaisedListedAndOpenedAndAnImageCommentShows_anEmptyTextIsRefused() throws Exception {
        toDashboard();
        step("click:dashboard_settings_icon", Activity_Dashboard_Setting.class);
        Activity_Dashboard_Setting settings = (Activity_Dashboard_Setting) app.current();
        int tickets = 0;
        while (settings.settingItems.get(tickets).getKey() != 6) {
            tickets++;
        }
        step("row:settings_recycle_view=" + tickets, TicketsListActivity.class);
        step("click:btn_new_ticket", NewTicketActivity.class);
        // The last topic is listed too.
        step("clicktext:Account and other; click:help_header; clicktext:Money was debited but not added", NewTicketActivity.class);

        step("click:form_submit", NewTicketActivity.class);
        assertEquals(app.current().getString(R.string.empty_description_error), ShadowToast.getTextOfLatestToast());
        assertFalse(support().contains("Money was debited"));

        step("type:form_description=I paid 50 but no coins came; click:form_submit", NewTicketActivity.class);
        step("click:dialog_positive", TicketsListActivity.class);
        assertEquals("Money was debited but not added", ((TextView) app.find("ticket_subject")).getText().toString());
        step("row:tickets_recycler_view=0", TicketDetailsActivity.class);

        // The user taps the camera button, allows the storage and camera permissions and picks an
        // image in the gallery app.
        File picked = new File(app.current().getCacheDir(), "receipt.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("pick.image", picked.getPath());
        try {
            app.act("click:camera_button");
            app.follow(4);
        } finally {
            System.clearProperty("pick.image");
        }
        step("type:comment_input=Here is the receipt; click:submit_button", TicketDetailsActivity.class);

        RecyclerView comments = (RecyclerView) app.find("comments_list");
        boolean shown = false;
        for (int i = 0; i < comments.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) comments.getChildAt(i);
            if ("Here is the receipt".contentEquals(((TextView) row.findViewById(R.id.comment_body)).getText())) {
                shown = ((ViewGroup) row.findViewById(R.id.comment_attachments)).getChildCount() == 1;
            }
        }
        assertTrue(shown);
        assertTrue(support().contains("\"comments\":3"));
    }

    @Test
    public void feedbackIsSentAndStored() throws Exception {
        toDashboard();
        ActionData feedback = new ActionData();
        feedback.setType("IN_APP");
        feedback.setValue("FEEDBACK");
        app.current().runOnUiThread(() -> new ActionHandler(app.current(), feedback).handleAction());
        app.follow(3);
        assertEquals(Activity_Feedback.class, app.current().getClass());
        step("type:edt_email=asha@example.com; type:edt_feedback=Lovely game; click:btn_submit", Dashboard.class);
        assertTrue(support().contains("Lovely game"));
        assertEquals(app.current().getString(R.string.referral_code_redeem_fail2),
                ((GameEventHandler) ShadowDialog.getLatestDialog()).messageView.getText().toString());
    }
}
