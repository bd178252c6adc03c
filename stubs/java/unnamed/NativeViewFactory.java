// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.view.View;

public class NativeViewFactory {
    public static AnyProvider create(ViewModule p0) { return null; }
}
