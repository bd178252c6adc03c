// Stand-in: com.google.android.gms.common.api.internal.SignInConnectionListener of Play services base (not served here), implemented by unnamed/SignInLoader.java.
package com.google.android.gms.common.api.internal;

public interface SignInConnectionListener {
    void onComplete();
}
