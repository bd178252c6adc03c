// Stand-in: com.google.android.gms.common.internal.BaseGmsClient of Play services base (not served here); only its connection-failed listener, implemented by unnamed/ConnectionFailedForwarder.java.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public abstract class BaseGmsClient {
    public interface BaseOnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
