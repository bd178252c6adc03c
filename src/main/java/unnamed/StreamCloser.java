/*
 * Closes an InputStream without letting an IOException escape, for callers that cannot act on a
 * close failure.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class StreamCloser {
    public static final Logger logger = Logger.getLogger(StreamCloser.class.getName());

  // Closes the stream, logging instead of throwing any IOException.
  public static void closeQuietly(@NullableDecl InputStream input) {
    // A null stream is ignored.
    if (input != null) {
      try {
        input.close();
        return;
      } catch (IOException e) {
        try {
          if (false) {
            throw (IOException) null;
          }
          // The failure is logged at WARNING, with Closeables.close recorded as source class and
          // method, and the method then returns normally.
          logger.logp(Level.WARNING, "com.google.common.io.Closeables", "close", "IOException thrown while closing Closeable.", e);
          return;
        } catch (IOException unexpected) {
          throw new AssertionError(unexpected);
        }
      }
    }
  }
}
