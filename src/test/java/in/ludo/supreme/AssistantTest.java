package in.ludo.supreme;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import com.misaria.sdk.MisariaAssistant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import unnamed.IntentKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Dashboard's voice assistant: it syncs its data, shows its avatar, takes a language from its
 * picker, guides the player to Play online, shows its no-network state offline, and back online
 * fetches nothing its stored versions hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssistantTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearSettings() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
        System.clearProperty("assistant");
    }

    private static String serverLog() throws Exception {
        return new String(Files.readAllBytes(Paths.get("target/stand-in-server.log")), StandardCharsets.UTF_8);
    }

    @Test
    public void theAssistantSyncsOnceTakesALanguageAndGuidesToPlayOnline() throws Exception {
        System.setProperty("signin.name", "Asha");
        System.setProperty("signin.email", "asha.assistant@example.com");
        System.setProperty("assistant", "1");
        app.launch();
        for (String action : ("click:login_google_button; click:continue_btn;"
                + " click:btn_next; click:btn_next; click:btn_claim_bonus; click:btn_continue").split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
        app.follow(10);
        assertEquals(Dashboard.class, app.current().getClass());
        View avatar = app.find("img_assitant");
        assertTrue(avatar.isShown());

        // A new user first accepts the terms the Dashboard asks for; then the avatar is free to touch.
        app.act("clicktext:Accept");
        app.follow(3);
        app.act("longclick:img_assitant");
        app.follow(3);
        app.act("row:rv_language=1");
        app.follow(8);
        assertEquals("hi", MisariaAssistant.getCurrentLanguage());
        String firstStart = serverLog();
        assertTrue(firstStart.contains("assistant audio zip: hi"));

        // A notification's message reaches the open Dashboard; once it is read, the guidance for
        // Play online plays in the chosen language, the finger pointing at the button.
        Dashboard dashboard = (Dashboard) app.current();
        List<View> added = new ArrayList<>();
        ((ViewGroup) dashboard.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        dashboard.onNewIntent(new Intent(dashboard, Dashboard.class).putExtra(IntentKeys.KEY_MESSAGE, "Your bonus is added"));
        app.follow(1);
        app.act("click:dialog_positive");
        app.follow(1);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(tts.getSpokenTextList().toString(), tts.getSpokenTextList().contains(
                "\u0916\u0947\u0932 \u0936\u0941\u0930\u0942 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u092a\u094d\u0932\u0947 \u0911\u0928\u0932\u093e\u0907\u0928 \u0926\u092c\u093e\u090f\u0902"));
        assertTrue(added.stream().anyMatch(view -> view instanceof LottieAnimationView));

        // Offline, the picker shows the no-network state; back online, the assistant syncs again
        // with its stored versions and nothing is fetched anew.
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        dashboard.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.act("longclick:img_assitant");
        app.follow(3);
        assertTrue(app.find("textview_no_internet").isShown());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        dashboard.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.follow(4);
        String again = serverLog().substring(firstStart.length());
        assertTrue(again.contains("audio-data hi: held=1 current=1 -> unchanged"));
        assertFalse(again.contains("data sent"));
        assertFalse(again.contains("audio zip"));
    }
}
