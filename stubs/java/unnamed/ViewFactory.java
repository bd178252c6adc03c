// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.view.View;

public class ViewFactory {
    public static AnyProvider create(SessionModule p0) { return null; }
}
