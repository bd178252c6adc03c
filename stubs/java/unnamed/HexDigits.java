// Stand-in: Okio's HEX_DIGIT_CHARS holder of the bundled Okio 2 (renamed), called by unnamed/ByteUtilsKt.java.
package unnamed;

public final class HexDigits {
    private static final char[] CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static char[] chars() {
        return CHARS;
    }
}
