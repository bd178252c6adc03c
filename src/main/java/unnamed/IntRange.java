/*
 * Closed integer range with step 1 built on e47, whose c() and d() hold the start and the
 * inclusive end. Any range whose start is above its end is empty, and all empty ranges compare
 * equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntRange extends e47 {

    /**
     * Start 1 is above end 0, so this range is empty; h() and Companion.getEMPTY return this
     * shared instance.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public static final Companion Companion = new Companion(null);

    public IntRange(int start, int endInclusiveValue) {
        super(start, endInclusiveValue, 1);
    }

    public Integer getStart() {
        return Integer.valueOf(c());
    }

    public Integer getEndInclusive() {
        return Integer.valueOf(d());
    }

    @Override
    public boolean isEmpty() {
        return c() > d();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            if (c() == ((IntRange) other).c()) {
                return d() == ((IntRange) other).d();
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Empty ranges all hash to -1 so that they agree with equals; otherwise 3..5 hashes to
        // 31*3+5 = 98.
        if (isEmpty()) {
            return -1;
        }
        return (31 * c()) + d();
    }

    @Override
    public String toString() {
        return c() + ".." + d();
    }

    public static final class Companion {
        public Companion() {
        }

        public final IntRange getEMPTY() {
            return IntRange.h();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public static final IntRange h() {
        return EMPTY;
    }
}
