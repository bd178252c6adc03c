// Stand-in for Firebase's instance id result (com.google.firebase.iid.InstanceIdResult): Firebase is not served here; the result holds the FCM token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
