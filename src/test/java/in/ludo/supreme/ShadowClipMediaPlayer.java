package in.ludo.supreme;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host support only: Robolectric's MediaPlayer refuses a data source it has no media info for.
 * Here every clip (a raw resource or a file) is playable and lasts CLIP_MS, as the app's short
 * voice clips would on a device. A looping clip (the menu music) plays once: Robolectric's player
 * restarts a looping clip at its end without letting time pass, which never ends.
 */
@Implements(MediaPlayer.class)
public class ShadowClipMediaPlayer extends ShadowMediaPlayer {

    public static final int CLIP_MS = 1500;

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null)
            addMediaInfo(dataSource, new MediaInfo(CLIP_MS, 0));
        super.doSetDataSource(dataSource);
    }

    @Implementation
    @Override
    protected void setLooping(boolean looping) {
        super.setLooping(false);
    }
}
