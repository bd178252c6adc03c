// Stand-in: Google Play services base (com.google.android.gms.common.api.internal.ListenerHolders; not served here), called by unnamed/ListenerOperation.java.
package com.google.android.gms.common.api.internal;

public final class ListenerHolders {
    public static <L> ListenerHolder.ListenerKey<L> createListenerKey(L listener, String listenerType) {
        return new ListenerHolder.ListenerKey<>(listener, listenerType);
    }
}
