// Stand-in: obfuscated CodedOutputStream of Play services measurement's protobuf-lite copy; size helpers called by unnamed/UnknownFieldSetLite.java only.
package com.google.android.gms.internal.measurement;

import unnamed.ByteString;

public abstract class zzhf {
    public static int h0(int fieldNumber) {
        return 5;
    }

    public static int U(int fieldNumber, ByteString value) {
        return h0(fieldNumber);
    }

    public static int d0(int fieldNumber, ByteString value) {
        return h0(fieldNumber) * 2;
    }

    public static int i0(int fieldNumber, long value) {
        return h0(fieldNumber) + 10;
    }

    public static int r0(int fieldNumber, long value) {
        return h0(fieldNumber) + 8;
    }

    public static int y0(int fieldNumber, int value) {
        return h0(fieldNumber) + 4;
    }
}
