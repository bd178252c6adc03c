/*
 * Forwards the outcome of an ad load to a listener. A successful load unwraps the view from the
 * event data, attaches it to the host, and then calls onAdLoaded. A failure passes the reason to
 * onAdError with a fixed error code.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

public final class AdLoadCallback extends BaseAdCallback {

    public ListenerHolder2<AdapterWrapper, AdLoadListener> listener;
    public final AdLoaderHost host;

    public AdLoadCallback(AdLoaderHost host, ListenerHolder2<AdapterWrapper, AdLoadListener> listener) {
        this.host = host;
        this.listener = listener;
    }

    /**
     * The access argument is ignored; this overload only delegates to the two-argument
     * constructor.
     */
    public AdLoadCallback(AdLoaderHost host, ListenerHolder2<AdapterWrapper, AdLoadListener> listener, AdLoadCallbackAccess access) {
        this(host, listener);
    }

    @Override
    public final void onViewLoaded(AdEventData eventData) throws RemoteException {
        final AdEventData eventDataLocal = eventData;
        final AdLoaderHost host = this.host;
        // The view is attached before the listener is notified, so by the time onAdLoaded runs the
        // host already holds it.
        AdLoaderHost.attachView(host, (View) ObjectWrapper.unwrap(eventDataLocal));
        final AdLoadListener listener = this.listener.listener;
        listener.onAdLoaded();
    }

    @Override
    public final void onLoadFailed(String reason) throws RemoteException {
        final String reasonLocalString = reason;
        // Every failure reported here uses code 0, so the reason text is the only thing that tells
        // failures apart.
        final int errorCode = 0;
        final AdLoadListener listener = this.listener.listener;
        listener.onAdError(errorCode, reasonLocalString);
    }
}
