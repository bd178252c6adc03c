// Stand-in for the YouTube Android Player API's internal player loader (library not served here): the YouTube app's player can't be loaded here, so c() reports that through its exception a.
package com.google.android.youtube.player.internal;

import android.app.Activity;
import android.os.IBinder;

import unnamed.EmbeddedPlayer;

public final class w {
    public static EmbeddedPlayer c(Activity activity, IBinder binder, boolean flag) throws a {
        throw new a("The YouTube player is not available");
    }

    public static final class a extends Exception {
        public a(String message) {
            super(message);
        }
    }
}
