/*
 * Runs JavaScript in a WebView. It uses evaluateJavascript on KitKat and later when a one-time
 * probe shows that method works, and loads a javascript: URL otherwise.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebView;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.util.VisibleForTesting;

import javax.annotation.concurrent.GuardedBy;

public final class WebViewJsBridge {

  /**
   * Null until the first probe; after that it caches the result for every WebView.
   */
  @GuardedBy("InvokeJavascriptWorkaround.class") @VisibleForTesting
  public static Boolean evaluateJavascriptSupported;

  @TargetApi(19)
  public static void evaluateJavascript(WebView webView, String javascript) {
    // If we're running on Android 4.4+, try invoking evaluateJavascript if we
    // didn't access it before.
    if (PlatformVersion.isAtLeastKitKat() && isEvaluateJavascriptSupported(webView)) {
      webView.evaluateJavascript(javascript, null);

    } else {

      String loadUrlValue = String.valueOf(javascript);
      // String.valueOf turns a null script into "null", so the URL is never built from a null, and
      // an empty script yields just the prefix.
      webView.loadUrl(loadUrlValue.length() != 0 ? "javascript:".concat(loadUrlValue) : new String("javascript:"));
    }
  }

  @TargetApi(19)
  public static boolean isEvaluateJavascriptSupported(WebView webView) {
    synchronized (WebViewJsBridge.class) {
      if (evaluateJavascriptSupported == null) {
        try {
          // The probe evaluates an empty function, and an IllegalStateException marks the method
          // unsupported. The class lock keeps concurrent callers from probing twice.
          webView.evaluateJavascript("(function(){})()", null);
          evaluateJavascriptSupported = true;
        } catch (IllegalStateException e) {
          evaluateJavascriptSupported = false;
        }
      }

      return evaluateJavascriptSupported;
    }
  }
}
