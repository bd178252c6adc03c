// Stand-in: com.google.android.gms.common.api.internal.BaseImplementation of Play services base (not served here); its ApiMethodImpl, extended by unnamed/ClientApiMethod.java.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

public class BaseImplementation {
    public abstract static class ApiMethodImpl<R extends Result, A> {
        public final Object clientKey;
        public final GoogleApiClient client;

        public ApiMethodImpl(Object clientKey, GoogleApiClient client) {
            this.clientKey = clientKey;
            this.client = client;
        }
    }
}
