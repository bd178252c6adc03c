package in.ludo.supreme;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import in.ludo.supreme.service.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notification list read, cleared and cleared all with the Dashboard's count; a push opens the splash and its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
    }

    private void toDashboard(String email) throws Exception {
        System.setProperty("signin.name", "Asha");
        System.setProperty("signin.email", email);
        app.launch();
        for (String action : ("click:login_google_button; click:continue_btn; "
                + "click:btn_next; click:btn_next; click:btn_claim_bonus; click:btn_continue; clicktext:Accept").split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
        app.follow(3);
        assertEquals(Dashboard.class, app.current().getClass());
    }

    private RecyclerView list() {
        return (RecyclerView) app.find("notifications_list");
    }

    @Test
    public void notificationsAreReadClearedAndClearedAll() throws Exception {
        toDashboard("asha.notes@example.com");
        assertEquals("2", ((TextView) app.find("dashboard_notification_count")).getText().toString());
        app.act("click:dashboard_notification_icon");
        app.follow(3);
        assertEquals(2, list().getAdapter().getItemCount());
        app.act("click:notification_item_container");
        app.follow(3);
        assertEquals(WalletActivity.class, app.current().getClass());
        app.act("back");
        app.follow(3);
        assertEquals("1", ((TextView) app.find("dashboard_notification_count")).getText().toString());
        app.act("click:dashboard_notification_icon");
        app.follow(3);
        app.tap(((Activity_Notifications.NotificationsAdapter.NotificationViewHolder) list().findViewHolderForAdapterPosition(0)).deleteIcon, false);
        app.follow(2);
        assertEquals(1, list().getAdapter().getItemCount());
        app.act("click:clear_all_button");
        app.follow(2);
        assertEquals(0, list().getAdapter().getItemCount());
        app.act("back");
        app.follow(3);
        assertEquals(View.GONE, app.find("dashboard_notification_count").getVisibility());
    }

    @Test
    public void aPushOpensTheSplashAndTheScreenItNames() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Invite friends");
        data.put("body", "Earn coins for each friend");
        data.put("type", "3");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("server", data, null));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(617);
        assertEquals("Invite friends", posted.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Activity_splash.class.getName(), tap.getComponent().getClassName());
        // The tap starts the app; the user signs in and the Dashboard opens the screen the push names.
        System.setProperty("signin.name", "Asha");
        System.setProperty("signin.email", "asha.push@example.com");
        app.launch(tap);
        for (String action : ("click:login_google_button; click:continue_btn; "
                + "click:btn_next; click:btn_next; click:btn_claim_bonus; click:btn_continue").split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
        app.follow(3);
        assertEquals(ActivityReferral.class, app.current().getClass());
    }
}
