package in.ludo.supreme;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import in.ludo.supreme.utils.NetworkStateService;
import unnamed.ChallengeManager;
import unnamed.DashboardActivity;
import unnamed.GameSession;
import unnamed.ProfileActivity2;
import unnamed.SocketConnectionManager;
import unnamed.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the program under Robolectric, its host here, as a user would: it starts the game server's
 * stand-in (stubs/server), resolves the launcher activity from the manifest, starts it, and follows the
 * activities the app itself starts. After each screen or step it writes target/screens/NN-Activity.png
 * and prints the screen's visible texts. Actions are done on the foreground screen:
 * {@code click:<id name>; type:<id name>=<text>; row:<list id name>=<position>; clicktext:<text>;
 * wait:<seconds>; back}.
 */
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final File out = new File("target/screens");
    private int shot;

    /** Starts the server's stand-in and the manifest's launcher activity, then follows the app for 5 s. */
    public void launch() throws Exception {
        launch(null);
    }

    /** A start by the given intent (e.g. a notification's tap) in place of the launcher's. */
    public void launch(Intent start) throws Exception {
        out.mkdirs();
        StandInServer.start();
        // A start is a new process: no session is left from an earlier run in this JVM.
        if (GameSession.instance != null) {
            GameSession.instance.mainConnection.disconnectSocket();
            GameSession.reset();
        }
        for (Class<?> screen : new Class<?>[]{DashboardActivity.class, SplashActivity.class, SocketConnectionManager.class,
                ProfileActivity2.class, PlayWithFriends.class, Activity_AvatarSelection.class, PlayingScreen.class}) {
            for (Field field : screen.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == Handler.class) {
                    field.set(null, null);
                }
            }
        }
        // The app-wide state ChallengeManager keeps (the lobby's filter ids, the challenge) starts anew.
        ChallengeManager.pendingIds.clear();
        ChallengeManager.store = null;
        ChallengeManager.payoutConfig = null;
        ChallengeManager.lastId = ChallengeManager.lastState = ChallengeManager.lastType = "";
        ChallengeManager.active = false;
        ChallengeManager.initialized = true;
        // The file provider's roots are cached per process; this start's data folder is a new one.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // The host binds the app's own service as a device would (Robolectric hands out no binder by itself).
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkStateService.class),
                Robolectric.setupService(NetworkStateService.class).onBind(null));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        main.setClassName(app, launchers.get(0).activityInfo.name);
        open(start != null ? start : main);
        follow(5);
    }

    /** The foreground screen. */
    public Activity current() {
        return screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        settle(1);
        capture();
    }

    /** Lets the app run for up to the given seconds per screen, opening each activity it starts. */
    public void follow(int seconds) throws Exception {
        for (int step = 0; step < seconds * 4; step++) {
            settle(0.25);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null) {
                open(next);
                step = 0;
            } else if (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = screens.pop();
                done.pause().stop().destroy();
                if (screens.isEmpty()) {
                    System.out.println("== the app closed its last screen");
                    return;
                }
                returnResult(done.get(), screens.peek().get());
                screens.peek().restart().resume();
                capture();
            }
        }
        capture();
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    private void returnResult(Activity done, Activity below) {
        try {
            shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // The finished screen was not started for a result.
        }
    }

    private Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (ActivityController<? extends Activity> screen : screens) {
            if (next == null) {
                next = shadowOf(screen.get()).getNextStartedActivity();
            }
        }
        return next;
    }

    /** Advances the main looper by the given seconds while background threads (network) run for real. */
    public void settle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public void act(String action) throws Exception {
        String verb = action.contains(":") ? action.substring(0, action.indexOf(':')).trim() : action;
        String arg = action.contains(":") ? action.substring(action.indexOf(':') + 1).trim() : "";
        if (verb.equals("wait")) {
            settle(Double.parseDouble(arg));
        } else if (verb.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && ownedBy(dialog, current())) {
                dialog.onBackPressed();
            } else {
                screens.peek().get().onBackPressed();
            }
        } else if (verb.equals("click")) {
            find(arg).performClick();
        } else if (verb.equals("longclick")) {
            find(arg).performLongClick();
        } else if (verb.equals("type")) {
            ((TextView) find(arg.substring(0, arg.indexOf('=')).trim())).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (verb.equals("row")) {
            RecyclerView list = (RecyclerView) find(arg.substring(0, arg.indexOf('=')).trim());
            int position = Integer.parseInt(arg.substring(arg.indexOf('=') + 1).trim());
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else if (verb.equals("clicktext")) {
            View hit = null;
            // Every showing dialog, the latest first (a dialog may be shown over another).
            for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0 && hit == null; i--) {
                Dialog shown = ShadowDialog.getShownDialogs().get(i);
                hit = shown.isShowing() && ownedBy(shown, current()) ? byText(shown.getWindow().getDecorView(), arg) : null;
            }
            if (hit == null) {
                hit = byText(screens.peek().get().getWindow().getDecorView(), arg);
            }
            if (hit == null) {
                throw new IllegalArgumentException("No view with text " + arg);
            }
            hit.performClick();
        } else {
            throw new IllegalArgumentException("Unknown action: " + action);
        }
    }

    /** Whether the dialog belongs to the given screen (a screen's dialogs stay behind the screens opened over it). */
    private static boolean ownedBy(Dialog dialog, Activity activity) {
        android.content.Context context = dialog.getContext();
        while (context != activity && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    private View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finds a view by its R.id name, in the showing dialog first, then in the foreground screen. */
    public View find(String name) {
        Activity activity = screens.peek().get();
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (id != 0 && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null && id != 0) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view with id " + name + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private void capture() throws Exception {
        Activity activity = screens.peek().get();
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        write(root, String.format("%02d-%s.png", ++shot, name));
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            write(dialogRoot, String.format("%02d-%s-dialog.png", shot, name));
            texts.add("[dialog]");
            collect(dialogRoot, texts);
        }
        System.out.println("== screen " + shot + ": " + name + " " + texts);
    }

    private void write(View root, String file) throws Exception {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(new File(out, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
