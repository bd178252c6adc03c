// Stand-in: obfuscated InvalidProtocolBufferException of Play services measurement's protobuf-lite copy; d() is its invalid-wire-type factory, called by unnamed/UnknownFieldSetLite.java.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzig extends IOException {
    public zzig(String message) {
        super(message);
    }

    public static zzig d() {
        return new zzig("Protocol message tag had invalid wire type.");
    }
}
