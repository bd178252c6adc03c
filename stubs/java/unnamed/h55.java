// Stand-in for the YouTube Android Player API's obfuscated service client type (library not served here): a() hands out the binder of the YouTube service.
package unnamed;

import android.os.IBinder;

public interface h55 {
    IBinder a();
}
