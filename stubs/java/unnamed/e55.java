// Stand-in for the YouTube Android Player API's obfuscated player factory base (library not served here): the two factory methods YouTubePlayerFactory overrides.
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class e55 {
    public abstract h55 createDelegate(Context context, String key, s55.a callbacks, s55.b failureListener);

    public abstract EmbeddedPlayer createPlayerView(Activity activity, h55 client, boolean flag) throws com.google.android.youtube.player.internal.w.a;
}
