// Stand-in: kotlin.text.StringsKt.startsWith$default of the bundled Kotlin stdlib (synthetic there, so javac can't call it), called by unnamed/PrefixSocketAdapterFactory.java.
package unnamed;

public final class TextMatching {
    public static boolean startsWith(String s, String prefix, boolean ignoreCase, int mask, Object marker) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
