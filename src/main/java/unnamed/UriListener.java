package unnamed;

import android.net.Uri;

/**
 * Receives a URI.
 */
public interface UriListener {

  /**
   * Called with a URI.
   *
   * @param uri The URI received.
   */
  void onUriReceived(Uri uri);
}
