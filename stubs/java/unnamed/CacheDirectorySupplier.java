// Stand-in: Volley's DiskBasedCache.FileSupplier (renamed; the bundled Volley is not served here), implemented by unnamed/VolleyCacheDirProvider.java.
package unnamed;

import java.io.File;

public interface CacheDirectorySupplier {
    File getCacheDirectory();
}
