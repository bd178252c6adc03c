// Stand-in: the YouTube player API's IPlayerController binder interface (renamed; not served here), returned by unnamed/EmbeddedPlayer.java.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface PlayerController extends IInterface {
    abstract class Stub {
        public static PlayerController asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.youtube.player.internal.IPlayerController");
            return local instanceof PlayerController ? (PlayerController) local : null;
        }
    }
}
