// Stand-in for Firebase's instance id (com.google.firebase.iid.FirebaseInstanceId): Firebase is not served here, so the stand-in hands back an FCM token of its own for this install; its Task is the unnamed.SignInTask stand-in.
package com.google.firebase.iid;

import java.util.UUID;

import unnamed.SignInTask;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = "stand-in-fcm-" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public SignInTask<InstanceIdResult> getInstanceId() {
        return SignInTask.forResult(() -> token);
    }
}
