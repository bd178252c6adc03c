// Stand-in: com.google.firebase.installations.FirebaseInstallationsRegistrar of Firebase installations (not served here); its component lambda, called by unnamed/InstallationsComponentFactory.java.
package com.google.firebase.installations;

import unnamed.DependencyContainer;

public class FirebaseInstallationsRegistrar {
    public static Object _lambda$getComponents$0(DependencyContainer container) {
        return null;
    }
}
