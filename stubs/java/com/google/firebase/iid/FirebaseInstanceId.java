// Stand-in for Firebase's instance id (com.google.firebase.iid.FirebaseInstanceId): Firebase is not served here, so there is no FCM token and the task fails; its Task is the unnamed.SignInTask stand-in.
package com.google.firebase.iid;

import unnamed.SignInTask;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public SignInTask<InstanceIdResult> getInstanceId() {
        return SignInTask.forException(new IllegalStateException("Firebase is not available"));
    }
}
