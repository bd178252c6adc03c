package unnamed;

import android.content.Context;
import android.util.Log;

import com.misaria.sdk.MisariaAssistant;

/**
 * Helpers shared by the assistant's classes.
 */
public final class AssistantUtils {

    /**
     * Name of the assistant's folder inside the app's files directory.
     */
    public static final String ASSISTANT_DIRECTORY = "misaria_assistant";

    /**
     * Logs at the level given by its letter: 'e' error, 'w' warning, 'i' info, 'd' debug, anything
     * else verbose.
     */
    public static void log(char level, String tag, String message) {
        switch (level) {
            case 'e':
                Log.e(tag, message);
                break;
            case 'w':
                Log.w(tag, message);
                break;
            case 'i':
                Log.i(tag, message);
                break;
            case 'd':
                Log.d(tag, message);
                break;
            default:
                Log.v(tag, message);
        }
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The raw Lottie resource of a finger animation.
     */
    public static int getAnimationRes(MisariaAssistant.AnimationType type) {
        switch (type) {
            case ANIM_HOVER_NORMAL:
                return R.raw.anim_handgestureanimation;
            case ANIM_CLICK_BRIGHT:
                return R.raw.anim_click_bright;
            case ANIM_HOVER_BRIGHT:
                return R.raw.anim_hover_bright;
            case ANIM_SWIPE_LEFT_NORMAL:
                return R.raw.anim_swipe_left;
            case ANIM_SWIPE_RIGHT_NORMAL:
                return R.raw.anim_swipe_right;
            case ANIM_CLICK_NORMAL:
            default:
                return R.raw.anim_finger_new;
        }
    }

    /**
     * The assistant's folder, which holds one sub-folder of audio per language.
     */
    public static String getAssistantDirectory(String filesDir) {
        return filesDir + "/" + ASSISTANT_DIRECTORY;
    }
}
