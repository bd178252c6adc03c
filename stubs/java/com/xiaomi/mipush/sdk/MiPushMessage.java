// Stand-in for the Xiaomi push SDK message (com.xiaomi.mipush.sdk.MiPushMessage): the SDK is not served here; a pass-through message is its content string.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
