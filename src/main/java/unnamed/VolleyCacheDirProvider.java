package unnamed;

import android.content.Context;

import java.io.File;

public final class VolleyCacheDirProvider
    implements CacheDirectorySupplier {
  public final Context context;
  public File cacheDir;

  public VolleyCacheDirProvider(Context context) {
    this.context = context;
    this.cacheDir = null;
  }

  /**
   * Returns the "volley" folder inside the app's cache directory, resolved on first use.
   *
   * @return cache directory
   */
  @Override
  public final File getCacheDirectory() {
    // Resolved lazily without locking. new File only builds a path, so the directory itself is not
    // created here.
    if (cacheDir == null) {
      File file = new File(context.getCacheDir(), "volley");

      this.cacheDir = file;
    }

    return cacheDir;
  }
}
