// Stand-in: the YouTube player API's IEmbeddedPlayerClient binder interface (renamed; not served here), passed to unnamed/EmbeddedPlayer.java.
package unnamed;

import android.os.IInterface;

public interface EmbeddedPlayerCallback extends IInterface {
}
