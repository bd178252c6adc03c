package in.ludo.supreme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric (README: "Start"): the launcher screen and the screens the app
 * opens, then the user's steps from the system property "actions", e.g.
 * {@code click:<id name>; type:<id name>=<text>; row:<list id name>=<position>; clicktext:<text>;
 * wait:<seconds>; back}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        for (String action : System.getProperty("actions", "").split(";")) {
            action = action.trim();
            if (!action.isEmpty()) {
                System.out.println("== action: " + action);
                app.act(action);
                app.follow(5);
            }
        }
    }
}
