// Stand-in for the YouTube Android Player API's obfuscated service client (library not served here): holds the request; with no YouTube service to bind to, it has no binder.
package unnamed;

import android.content.Context;
import android.os.IBinder;

public final class p55 implements h55 {
    public final Context context;
    public final String key;
    public final String packageName;
    public final String version;
    public final s55.a callbacks;
    public final s55.b failureListener;

    public p55(Context context, String key, String packageName, String version, s55.a callbacks, s55.b failureListener) {
        this.context = context;
        this.key = key;
        this.packageName = packageName;
        this.version = version;
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    @Override
    public IBinder a() {
        return null;
    }
}
