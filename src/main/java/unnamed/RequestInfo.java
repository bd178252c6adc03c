/*
 * Holds a request's URL string, parsed Uri and header map, built from a WebResourceRequest or from
 * a bare URL.
 */
package unnamed;

import android.annotation.TargetApi;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class RequestInfo {

  public final String url;
  public final Uri uri;
  public final Map<String, String> headers;

  @TargetApi(21)
  public RequestInfo(WebResourceRequest request) {
    this(request.getUrl().toString(), request.getUrl(), request.getMethod(),
        request.getRequestHeaders());
  }

  public RequestInfo(String uri) {
    // Parses the string into the Uri and passes no method and no headers.
    this(uri, Uri.parse(uri), null, null);
  }

  public RequestInfo(String str, Uri uri, String method,
      Map<String, String> headers) {
    this.url = str;
    this.uri = uri;
    // A null header map becomes an empty map, so this field is never null.
    this.headers = headers == null ? Collections.emptyMap() : headers;
  }
}
