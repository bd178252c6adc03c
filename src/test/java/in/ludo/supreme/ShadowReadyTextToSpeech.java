package in.ludo.supreme;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Host support only: Robolectric's TextToSpeech never reports that its engine is ready (there is
 * no engine service to bind). Here the engine binds as on a device with a speech engine
 * installed (English and Hindi voices): the OnInitListener hears SUCCESS once the caller's turn on the main thread is over.
 */
@Implements(TextToSpeech.class)
public class ShadowReadyTextToSpeech extends ShadowTextToSpeech {

    @Implementation
    @Override
    protected int initTts() {
        // The engine's voices on such a device: English and Hindi.
        addLanguageAvailability(new Locale("en"));
        addLanguageAvailability(new Locale("hi"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getOnInitListener() != null)
                getOnInitListener().onInit(TextToSpeech.SUCCESS);
        });
        return TextToSpeech.SUCCESS;
    }
}
