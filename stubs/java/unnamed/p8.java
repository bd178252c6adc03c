// Stand-in: obfuscated androidx.core.text.TextDirectionHeuristicsCompat of the bundled androidx core copy (a_4 = LTR, b_3 = RTL, c = FIRSTSTRONG_LTR), fields read by unnamed/BidiFormatter.java; they forward to the served heuristics.
package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public final class p8 {
    public static final o8 a_4 = wrap(TextDirectionHeuristicsCompat.LTR);
    public static final o8 b_3 = wrap(TextDirectionHeuristicsCompat.RTL);
    public static final o8 c = wrap(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);

    private static o8 wrap(final TextDirectionHeuristicCompat heuristic) {
        return new o8() {
            @Override
            public boolean a(CharSequence cs, int start, int count) {
                return heuristic.isRtl(cs, start, count);
            }
        };
    }
}
