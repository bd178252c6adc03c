/*
 * Builds the two objects an e55 needs: createDelegate wraps the context, the key, the context's
 * package name and x55.e(context) in a p55, and createPlayerView passes the activity, client.a()
 * and the flag to w.c.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class YouTubePlayerFactory extends e55 {
    @Override
    public final h55 createDelegate(Context context, String key, s55.a callbacks, s55.b failureListener) {
        String packageName = context.getPackageName();
        return new p55(context, key, packageName, x55.e(context), callbacks, failureListener);
    }

    @Override
    public final EmbeddedPlayer createPlayerView(Activity activity, h55 client, boolean flag) throws com.google.android.youtube.player.internal.w.a {
        return com.google.android.youtube.player.internal.w.c(activity, client.a(), flag);
    }
}
