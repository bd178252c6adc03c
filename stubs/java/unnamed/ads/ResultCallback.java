// Stand-in: the ads SDK's load-result callback; ResultListener calls it ResultCallback, a name the
// binder interface unnamed/ResultCallback.java already holds, so it lives here and its user imports it.
package unnamed.ads;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure();
}
