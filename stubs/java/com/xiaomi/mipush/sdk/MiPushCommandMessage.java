// Stand-in for the Xiaomi push SDK command result (com.xiaomi.mipush.sdk.MiPushCommandMessage): the SDK is not served here; the app only passes it on to the receiver base class.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}
