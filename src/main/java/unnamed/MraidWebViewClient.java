/*
 * Intercepts web requests from an ad web view: a request for a file named mraid.js gets a response
 * built from a configured location, and every other request goes to the superclass handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.zzp;

import java.io.File;
import java.util.Collections;
import java.util.Map;

@TargetApi(11)
public class MraidWebViewClient extends z11 {
  public MraidWebViewClient(
      w11 webViewBridge, au3 adSettings,
      boolean shouldNotifyAdLoader) {
    super(webViewBridge, adSettings, shouldNotifyAdLoader);
  }

  // Serves the configured mraid.js in place of a requested mraid.js file.
  public final WebResourceResponse interceptMraidRequest(WebView webView, String url, Map<String, String> headers) {
    if (!(webView instanceof w11)) {
      ix0.i( "Tried to intercept request from a WebView that wasn't an AdWebView.");
      return null;
    }

    w11 adWebView = (w11) webView;

    // The s listener, when set, is told about every request before the file name is checked.
    if (this.s != null) {
      this.s.b(url, headers, 1);
    }

    final String mraidFilename = "mraid.js";
    // File.getName keeps only the text after the last slash and the match ignores case, so a path
    // ending in /js/MRAID.js matches, but one with a trailing query string does not.
    if (mraidFilename.equalsIgnoreCase(new File(url).getName())) {
      if (adWebView.M() != null) {
        adWebView.M().d();
      }

      String mraidJsLocation;

      final p60<String> cParam;
      // The setting key is chosen by priority: c().e() first, then o(), else the D key.
      if (adWebView.c().e()) {
        cParam = a70.F;
      } else if (adWebView.o()) {
        cParam = a70.E;
      } else {
        cParam = a70.D;
      }

      mraidJsLocation = gx3.e().c(cParam);

      zzp.zzkp();

      return nu0.O(adWebView.getContext(), adWebView.b().a,
          mraidJsLocation);
    } else {
      // A null header map is replaced with an empty one before delegating.
      return super.M(url, headers == null ? Collections.emptyMap() : headers);

    }
  }
}
