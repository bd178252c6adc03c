// Stand-in: obfuscated Crashlytics FileStore of the bundled Crashlytics (b() = files dir; not served here), member called by unnamed/MarkerFile.java only.
package unnamed;

import java.io.File;

public class hb5 {
    public File dir;

    public File b() {
        return dir;
    }
}
