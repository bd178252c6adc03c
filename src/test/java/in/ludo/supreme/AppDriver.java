package in.ludo.supreme;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Toast;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedChoreographer;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import in.ludo.supreme.utils.NetworkStateService;
import unnamed.ApiService2;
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
 * (the screen's window and the windows over it) and prints the screen's visible texts, and it prints each
 * toast. Actions are a finger's on the foreground screen (README: "Start"):
 * {@code click:<id name>; longclick:<id name>; type:<id name>=<text>; row:<list id name>=<position>;
 * clicktext:<text>; wait:<seconds>; back}.
 */
public class AppDriver {
    /** The run's screens, the foreground one first; kept for the JVM, so a new start takes down those of any earlier driver. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final File out = new File("target/screens");
    private int shot;
    private int toastsSeen;
    private final Deque<Intent> picks = new ArrayDeque<>();
    /** The intents the app handed to other apps (a share, a browser, a chat app), in order. */
    public final List<Intent> sent = new ArrayList<>();

    /** Starts the server's stand-in and the manifest's launcher activity, then follows the app for 5 s. */
    public void launch() throws Exception {
        launch(null);
    }

    /**
     * Ends the earlier run in this JVM as a kill ends its process: its screens still alive are taken down as the
     * host takes them down (the foreground one paused and stopped, then each destroyed), so their own onPause and
     * onDestroy stop their timers; its connections' timers and sockets stop,
     * its REST calls end (those still open after 10 s are cancelled), its windows go, and the work it left
     * for the main thread (replies, posted work, timers, frames, animations) is dropped unrun, as the host
     * drops it between tests. Nothing of that run reaches the new one, whatever its timing.
     */
    private void endEarlierRun() throws Exception {
        for (ActivityController<? extends Activity> screen : screens) {
            // A screen of an earlier test keeps its windows in that test's window manager; the host's reset between
            // tests dropped the frames they had scheduled, so none is left to cancel when they go.
            WindowManagerGlobal global = ReflectionHelpers.getField(screen.get().getWindowManager(), "mGlobal");
            for (String name : global.getViewRootNames()) {
                if (global != WindowManagerGlobal.getInstance()) {
                    ReflectionHelpers.setField(global.getRootView(name).getViewRootImpl(), "mTraversalScheduled", false);
                }
            }
        }
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        for (ActivityController<? extends Activity> screen; (screen = screens.poll()) != null; ) {
            screen.destroy();
        }
        if (GameSession.instance != null) {
            // Each socket closes as at a kill, with the app's own timers stopped.
            for (SocketConnectionManager old : new SocketConnectionManager[]{GameSession.instance.mainConnection, GameSession.instance.gamePlayConnection}) {
                if (old == null) {
                    continue;
                }
                old.idleDisconnected = true;
                for (java.util.Timer timer : new java.util.Timer[]{old.idleTimer, old.reconnectTimer, old.wellnessTimer}) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                if (old.socketClient != null && old.socketClient.getSocket() != null) {
                    old.socketClient.getSocket().disconnect();
                }
            }
            // The sockets' events are handled on one thread; once it has run this, the closes have been handled.
            java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);
            io.socket.thread.EventThread.exec(closed::countDown);
            closed.await(10, java.util.concurrent.TimeUnit.SECONDS);
            GameSession.reset();
        }
        Field instance = ApiService2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            Object service = java.lang.reflect.Proxy.getInvocationHandler(instance.get(null));
            Field retrofit = service.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(service)).callFactory()).dispatcher();
            for (long end = System.currentTimeMillis() + 10000; calls.runningCallsCount() + calls.queuedCallsCount() > 0; Thread.sleep(10)) {
                if (System.currentTimeMillis() > end) {
                    calls.cancelAll();
                }
            }
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        ReflectionHelpers.callStaticMethod(ShadowPausedChoreographer.class, "resetChoreographers");
        ShadowValueAnimator.reset();
    }

    /** A start by the given intent (e.g. a notification's tap) in place of the launcher's. */
    public void launch(Intent start) throws Exception {
        out.mkdirs();
        StandInServer.start();
        // A start is a new process: nothing is left from an earlier run in this JVM, nor an activity it asked for.
        endEarlierRun();
        picks.clear();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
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
        // The display's frames come as the clock goes on, as a device's do; by default the host moves its
        // clock on with each frame, so a running animation would run the app's timers ahead of real time.
        ShadowChoreographer.setPaused(true);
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
        run(seconds, true);
    }

    /**
     * Lets the app run for the given seconds (counted anew after each new screen when perScreen is set),
     * opening each activity it starts at once.
     */
    private void run(double seconds, boolean perScreen) throws Exception {
        long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
        while (SystemClock.uptimeMillis() < end) {
            settle(0.25);
            Intent next = nextStarted();
            if (next != null) {
                open(next);
                end = perScreen ? SystemClock.uptimeMillis() + (long) (seconds * 1000) : end;
            } else if (finishedBelow()) {
                continue;
            } else if (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = screens.pop();
                done.pause().stop().destroy();
                // As on a device, the windows a finished screen left open (its dialogs) go with it.
                WindowManagerGlobal.getInstance().closeAll(done.get().getActivityToken(), null, null);
                if (screens.isEmpty()) {
                    System.out.println("== the app closed its last screen");
                    return;
                }
                returnResult(done.get(), screens.peek().get());
                screens.peek().restart().resume();
                capture();
            } else if (!picks.isEmpty()) {
                answerPick(picks.poll());
            }
        }
        capture();
    }

    /** Ends the screens below the foreground one that have finished, with their windows, as a device does. */
    private boolean finishedBelow() {
        boolean ended = false;
        for (java.util.Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (screen != screens.peek() && screen.get().isFinishing()) {
                it.remove();
                screen.destroy();
                WindowManagerGlobal.getInstance().closeAll(screen.get().getActivityToken(), null, null);
                ended = true;
            }
        }
        return ended;
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    private void returnResult(Activity done, Activity below) {
        try {
            shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // The finished screen was not started for a result.
        }
    }

    /**
     * The next started activity of the app's own. An image pick or a camera capture that no activity of
     * the app handles is answered as a device's gallery or camera would, with the file of the property
     * "pick.image" (cancelled without it); any other intent for another app is printed and kept in sent.
     */
    private Intent nextStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            List<ResolveInfo> own = app.getPackageManager().queryIntentActivities(new Intent(next).setPackage(app.getPackageName()), 0);
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                return next;
            } else if (next.getComponent() == null && !own.isEmpty()) {
                return new Intent(next).setClassName(app, own.get(0).activityInfo.name);
            }
            String action = String.valueOf(next.getAction());
            if (action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
                // The system's permission dialog: the user taps Allow.
                String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(app).grantPermissions(names);
                System.out.println("== allowed: " + String.join(", ", names));
                shadowOf(current()).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
            } else if (action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_PICK)
                    || action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                // Answered once the screen that asked is in front (a permission screen may still be closing).
                picks.add(next);
            } else {
                sent.add(next);
                Intent shown = next.hasExtra(Intent.EXTRA_INTENT) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                Object what = shown.getStringExtra(Intent.EXTRA_TEXT) != null ? shown.getStringExtra(Intent.EXTRA_TEXT)
                        : shown.getStringExtra(Intent.EXTRA_SUBJECT) != null ? shown.getStringExtra(Intent.EXTRA_SUBJECT) : shown.getData();
                System.out.println("== sent: " + shown.getAction() + " " + (shown.getPackage() != null ? shown.getPackage() : shown.getType()) + " " + what);
            }
        }
        return null;
    }

    /** Answers a pick or a capture that the foreground screen started for a result. */
    private void answerPick(Intent pick) throws Exception {
        String image = System.getProperty("pick.image");
        if (image == null) {
            shadowOf(current()).receiveResult(pick, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent result = new Intent();
        Uri output = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pick.getAction()) && output != null) {
            try (OutputStream to = current().getContentResolver().openOutputStream(output)) {
                to.write(Files.readAllBytes(new File(image).toPath()));
            }
        } else {
            result.setData(Uri.fromFile(new File(image).getAbsoluteFile()));
        }
        System.out.println("== picked: " + image);
        shadowOf(current()).receiveResult(pick, Activity.RESULT_OK, result);
    }

    /** Advances the main looper by the given seconds while background threads (network) run for real. */
    public void settle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                System.out.println("== toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
            }
        }
    }

    public void act(String action) throws Exception {
        String verb = action.contains(":") ? action.substring(0, action.indexOf(':')).trim() : action;
        String arg = action.contains(":") ? action.substring(action.indexOf(':') + 1).trim() : "";
        if (verb.equals("wait")) {
            run(Double.parseDouble(arg), false);
        } else if (verb.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && ownedBy(dialog, current())) {
                dialog.onBackPressed();
            } else {
                screens.peek().get().onBackPressed();
            }
        } else if (verb.equals("click") || verb.equals("longclick")) {
            tap(find(arg), verb.equals("longclick"));
        } else if (verb.equals("type")) {
            String name = arg.substring(0, arg.indexOf('=')).trim();
            TextView field = (TextView) (id(name) != 0 ? find(name)
                    : onScreen(v -> v instanceof EditText && name.contentEquals(String.valueOf(((EditText) v).getHint()))));
            if (field == null) {
                throw new IllegalArgumentException("No field with id or hint " + name);
            }
            centre(field, name);
            field.setText(arg.substring(arg.indexOf('=') + 1));
        } else if (verb.equals("row")) {
            String name = arg.substring(0, arg.indexOf('=')).trim();
            View shown = find(name);
            centre(shown, name);
            int position = Integer.parseInt(arg.substring(arg.indexOf('=') + 1).trim());
            // A list scrolls to the row; a pager (its pages are a list too) is swiped to the page.
            RecyclerView list = (RecyclerView) (shown instanceof ViewPager2 ? ((ViewPager2) shown).getChildAt(0) : shown);
            if (shown instanceof ViewPager2) {
                ((ViewPager2) shown).setCurrentItem(position, false);
            } else {
                list.scrollToPosition(position);
            }
            settle(0.1);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row == null) {
                throw new IllegalArgumentException("No row " + position + " in " + name);
            }
            tap(row.itemView, false);
        } else if (verb.equals("clicktext")) {
            View hit = onScreen(v -> v instanceof TextView && arg.contentEquals(((TextView) v).getText()));
            if (hit == null) {
                throw new IllegalArgumentException("No view with text " + arg);
            }
            tap(hit, false);
        } else {
            throw new IllegalArgumentException("Unknown action: " + action);
        }
    }

    /**
     * Touches the view as a finger would: a press at the centre of its rectangle on screen, dispatched
     * to the window shown at that point (a view covered there by another gets no touch).
     */
    public void tap(View view, boolean longPress) throws Exception {
        int[] at = centre(view, name(view));
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, at[0], at[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? ViewConfiguration.getLongPressTimeout() + 100 : 50));
        touch(MotionEvent.ACTION_UP, down, at[0], at[1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives a touch at a point on screen to the top window of the foreground screen there: the window that
     * holds the point, or a modal one (a dialog) that takes every touch.
     */
    private void touch(int action, long down, int x, int y) {
        List<View> windows = windows(current());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight();
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || modal)) {
                window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0));
                return;
            }
        }
    }

    /** The screen's windows, bottom to top: its own, then the dialogs and popups it shows over it. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window == activity.getWindow().getDecorView() || window.isShown() && ownedBy(window.getContext(), activity)) {
                windows.add(window);
            }
        }
        return windows;
    }

    /**
     * The centre of the view on screen, scrolled into view as a finger would scroll its list or page;
     * refused for a view that isn't shown or whose centre lies outside its window's visible area.
     */
    private int[] centre(View view, String name) throws Exception {
        // The next frame lays out what the last step changed, as the screen the user sees.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle(0.1);
        }
        Rect visible = new Rect();
        int[] inWindow = new int[2];
        int[] onScreen = new int[2];
        view.getLocationInWindow(inWindow);
        view.getLocationOnScreen(onScreen);
        int x = inWindow[0] + view.getWidth() / 2;
        int y = inWindow[1] + view.getHeight() / 2;
        android.util.DisplayMetrics display = view.getResources().getDisplayMetrics();
        int screenX = onScreen[0] + view.getWidth() / 2;
        int screenY = onScreen[1] + view.getHeight() / 2;
        if (!view.isShown()) {
            throw new IllegalStateException("The view " + name + " isn't shown");
        }
        if (!view.getGlobalVisibleRect(visible) || !visible.contains(x, y)
                || screenX < 0 || screenY < 0 || screenX >= display.widthPixels || screenY >= display.heightPixels) {
            throw new IllegalStateException("The view " + name + " has its centre outside the visible screen (" + view.getWidth() + "x"
                    + view.getHeight() + " at " + onScreen[0] + "," + onScreen[1] + ", visible " + visible.toShortString() + ")");
        }
        return new int[]{screenX, screenY};
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException noName) {
            return view.getClass().getSimpleName();
        }
    }

    /** Whether the dialog belongs to the given screen (a screen's dialogs stay behind the screens opened over it). */
    private static boolean ownedBy(Dialog dialog, Activity activity) {
        return ownedBy(dialog.getContext(), activity);
    }

    private static boolean ownedBy(android.content.Context context, Activity activity) {
        while (context != activity && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    /** A shown view that is wanted (a text, a field's hint), in the foreground screen's windows, the top one first. */
    private View onScreen(java.util.function.Predicate<View> wanted) {
        List<View> windows = windows(current());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = search(windows.get(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View search(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int id(String name) {
        return current().getResources().getIdentifier(name, "id", current().getPackageName());
    }

    /** Finds a view by its R.id name, in the showing dialog first, then in the foreground screen. */
    public View find(String name) {
        Activity activity = current();
        int id = id(name);
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (id != 0 && dialog != null && dialog.isShowing() && ownedBy(dialog, activity)) {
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

    /** Writes the screen as shown (the screen's window and the windows over it) and prints its visible texts. */
    private void capture() throws Exception {
        Activity activity = screens.peek().get();
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        android.util.DisplayMetrics display = activity.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (View window : windows(activity)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream stream = new FileOutputStream(new File(out, String.format("%02d-%s.png", ++shot, name)))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && ownedBy(dialog, activity)) {
                texts.add("[dialog]");
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        System.out.println("== screen " + shot + ": " + name + " " + texts);
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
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
