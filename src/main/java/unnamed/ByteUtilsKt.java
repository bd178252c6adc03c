/*
 * Static byte helpers: comparing byte ranges, checking an offset and count against a size,
 * formatting values as hex through the HexDigits.chars() table indexed by 4-bit nibbles, and
 * reversing byte order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ByteUtilsKt {

    public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // No bounds are checked here, so the caller must keep both ranges inside their arrays; a
        // byteCount of 0 returns true.
        for (int index = 0; index < byteCount; index++) {
            if (a[index + aOffset] != b[index + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either one is, and comparing size - offset
        // avoids overflowing offset + byteCount; size 10, offset 4, byteCount 7 throws because 6 <
        // 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static final String byteToHex(byte value) {
        // Masking with 15 keeps each index in 0..15 despite sign extension, so byte -1 gives index
        // 15 for both digits.
        char[] digits = {HexDigits.chars()[(value >> 4) & 15], HexDigits.chars()[value & 15]};
        return new String(digits);
    }

    public static final String intToHex(int value) {
        if (value == 0) {
            return "0";
        }
        char[] digits = {HexDigits.chars()[(value >> 28) & 15], HexDigits.chars()[(value >> 24) & 15], HexDigits.chars()[(value >> 20) & 15], HexDigits.chars()[(value >> 16) & 15], HexDigits.chars()[(value >> 12) & 15], HexDigits.chars()[(value >> 8) & 15], HexDigits.chars()[(value >> 4) & 15], HexDigits.chars()[value & 15]};
        // Skip leading zeros
        int start = 0;
        // For 0x1A0 the array holds five leading '0' digits, so three digits are returned; zero is
        // handled above because it would leave no digits.
        while (start < 8 && digits[start] == '0') {
            start++;
        }
        return new String(digits, start, 8 - start);
    }

    public static final int reverseBytesInt(int value) {
        return (value << 24) | (((-16777216) & value) >>> 24) | ((16711680 & value) >>> 8) | ((65280 & value) << 8);
    }

    public static final short reverseBytesShort(short value) {
        int i = value & 0xffff;
        return (short) (((i & 255) << 8) | ((65280 & i) >>> 8));
    }
}
