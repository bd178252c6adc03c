/*
 * Registers a listener with a Google API client. When executed, it builds a listener key from the
 * stored listener and the ListenerHost simple name, then asks the client, cast to ListenerClient,
 * to add that key together with a callback bound to this operation.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;

public final class ListenerOperation extends ListenerOperationBase {

    public final ListenerHost listener;

    public ListenerOperation(final ListenerOperationFactory factory, final GoogleApiClient client, final ListenerHost listener) {
        super(client);
        this.listener = listener;
    }

    @Override
    public final void doExecute(final Api.AnyClient client) throws RemoteException {
        // The key combines the listener instance with a type name, so registering the same
        // listener again produces a key for the same listener.
        final ListenerHolder.ListenerKey<ListenerHost> listenerKey = ListenerHolders.createListenerKey(this.listener, ListenerHost.class.getSimpleName());
        final ListenerCallback listenerCallback = new ListenerCallback(this);
        ((ListenerClient) client).addListener(listenerKey, listenerCallback);
    }
}
