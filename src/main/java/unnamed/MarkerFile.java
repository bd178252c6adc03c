/*
 * Manages an empty marker file named fileName in the directory returned by hb5.b(). The path is
 * rebuilt on every call, so each check uses the directory's current value. createMarker returns
 * true only when it created a new file; it returns false when the file already existed or an
 * IOException occurred, which is logged.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class MarkerFile {

  public final String fileName;
  public final hb5 directoryProvider;

  public MarkerFile(String markerName, hb5 directoryProvider) {
    this.fileName = markerName;
    this.directoryProvider = directoryProvider;
  }

  public boolean createMarker() {
    boolean created;
    try {
      created = getFile().createNewFile();
    } catch (IOException e) {
      k75 logger = k75.f();
      logger.e("Error creating marker: " + this.fileName, e);
      created = false;
    }
    return created;
  }

  public final File getFile() {
    return new File(this.directoryProvider.b(), this.fileName);
  }

  public boolean isPresent() {
    return getFile().exists();
  }

  public boolean deleteMarker() {
    return getFile().delete();
  }
}
