// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.graphics.drawable.Drawable;

public class v50 {
    public static u50 Z0(Drawable p0) { return null; }
}
