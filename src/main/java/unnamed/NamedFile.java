/*
 * Pairs a java.io.File with a string name, exposed through two getters.
 */
package unnamed;

import java.io.File;

public interface NamedFile {
  public File getFile();

  public String getName();
}
