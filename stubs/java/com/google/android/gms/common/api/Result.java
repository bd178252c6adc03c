// Stand-in: com.google.android.gms.common.api.Result of Play services base (not served here), bound by unnamed/ClientApiMethod.java.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
