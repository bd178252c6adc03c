// Stand-in for the Facebook SDK share dialog (com.facebook.share.widget.ShareDialog): the SDK is not served here and there is no Facebook app or session to share to, so show() shares nothing.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareMediaContent;

public class ShareDialog {

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    public final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareMediaContent content, Mode mode) {
    }
}
