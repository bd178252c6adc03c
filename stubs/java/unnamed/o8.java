// Stand-in: obfuscated androidx.core.text.TextDirectionHeuristicCompat of the bundled androidx core copy (a = isRtl), used by unnamed/BidiFormatter.java.
package unnamed;

public interface o8 {
    boolean a(CharSequence cs, int start, int count);
}
