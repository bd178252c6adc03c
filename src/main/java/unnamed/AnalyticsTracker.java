package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * The app's sound effects. A screen loads them once with new AnalyticsTracker(context); the
 * static calls then play the click and game sounds while the sound setting is on.
 */
public class AnalyticsTracker {
    public static SoundPool soundPool;
    public static int clickSound, killSound, safeSound, moveSound, homeSound, turnSound,
            coinSound, messageSound, timeoutSound, timeUpSound, timerSound;

    public AnalyticsTracker(Context context) {
        if (soundPool != null) return;
        soundPool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        Context app = context.getApplicationContext();
        clickSound = soundPool.load(app, R.raw.button_click, 1);
        killSound = soundPool.load(app, R.raw.token_kill, 1);
        safeSound = soundPool.load(app, R.raw.safe_place, 1);
        moveSound = soundPool.load(app, R.raw.token_move, 1);
        homeSound = soundPool.load(app, R.raw.reach_home, 1);
        turnSound = soundPool.load(app, R.raw.userturn, 1);
        coinSound = soundPool.load(app, R.raw.boot_value_collect, 1);
        messageSound = soundPool.load(app, R.raw.notification, 1);
        timeoutSound = soundPool.load(app, R.raw.timeout, 1);
        timeUpSound = soundPool.load(app, R.raw.time_up, 1);
        timerSound = soundPool.load(app, R.raw.turn_timer, 1);
    }

    public static void play(int soundId) {
        if (soundPool == null) {
            if (PreferenceManagerApp.getContext() == null) return;
            new AnalyticsTracker(PreferenceManagerApp.getContext());
        }
        if (soundId != 0 && PreferenceManagerApp.isSoundEnabled()) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    /** Button click. */
    public static void trackClick() {
        play(clickSound);
    }

    /** A token cut an opponent's token. */
    public static void onCapture() {
        play(killSound);
    }

    /** A token landed where it captures nobody: a safe place. */
    public static void onNoCapture() {
        play(safeSound);
    }

    public static void playStepSound() {
        play(moveSound);
    }

    public static void playHomeSound() {
        play(homeSound);
    }

    /** The user's turn started. */
    public static void trackEvent() {
        play(turnSound);
    }

    public static void trackCoinCollect() {
        play(coinSound);
    }

    public static void trackMessageShown() {
        play(messageSound);
    }

    public static void trackMessageTimerEnd() {
        play(timeoutSound);
    }

    public static void trackTimeBankExpired() {
        play(timeUpSound);
    }

    public static void trackTimeBankTick() {
        play(timerSound);
    }
}
