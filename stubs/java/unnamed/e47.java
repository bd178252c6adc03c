// Stand-in: obfuscated kotlin.ranges.IntProgression of the bundled Kotlin stdlib (c() = first, d() = last), members called by unnamed/IntRange.java only.
package unnamed;

public class e47 {
    public final int first;
    public final int last;
    public final int step;

    public e47(int start, int endInclusive, int step) {
        this.first = start;
        this.last = endInclusive;
        this.step = step;
    }

    public final int c() {
        return first;
    }

    public final int d() {
        return last;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}
