// Stand-in: Google Play services base (com.google.android.gms.common.api.internal.ListenerHolder; not served here), its ListenerKey named by unnamed/ListenerOperation.java.
package com.google.android.gms.common.api.internal;

public final class ListenerHolder<L> {
    /** Identifies a listener registration: the listener and its type name. */
    public static final class ListenerKey<L> {
        public final L listener;
        public final String listenerType;

        public ListenerKey(L listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListenerKey)) {
                return false;
            }
            ListenerKey<?> other = (ListenerKey<?>) o;
            return listener == other.listener && listenerType.equals(other.listenerType);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + listenerType.hashCode();
        }
    }
}
