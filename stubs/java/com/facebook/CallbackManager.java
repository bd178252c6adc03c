// Stand-in for the Facebook SDK's com.facebook.CallbackManager (SDK not served here): the login stand-in (unnamed.FacebookLogin) answers its callback directly, so no activity result is Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
