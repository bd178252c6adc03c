// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.view.View;

public class LayoutViewFactory {
    public static AnyProvider create(ActivityModule p0) { return null; }
}
