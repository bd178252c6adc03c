// Stand-in: Google Play services base (com.google.android.gms.common.api.Api; not served here), its AnyClient named by unnamed/ListenerOperation.java.
package com.google.android.gms.common.api;

public final class Api {
    /** A client of an API. */
    public interface AnyClient {
    }
}
