/*
 * Builds, once at class load, a table sized to the number of Kind values in which seven Kind
 * constants, used as one-based indexes, get the numbers 1 to 7 in the order FOURTH, FIFTH, THIRD,
 * SIXTH, SEVENTH, FIRST, SECOND.
 */
package unnamed;

public final class ResultTypeOrdinalMap {
    public static final int[] ordinalMap = new int[KindHolder.Kind.values().length];

    static {
        // Every assignment has its own try block, so a NoSuchFieldError for one constant leaves
        // only that slot at 0; for example, SECOND - 1 still receives 7 even if FOURTH is absent.
        try {
            ordinalMap[KindHolder.Kind.FOURTH - 1] = 1;
        } catch (final NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinalMap[KindHolder.Kind.FIFTH - 1] = 2;
        } catch (final NoSuchFieldError noSuchFieldError2) {
        }
        try {
            ordinalMap[KindHolder.Kind.THIRD - 1] = 3;
        } catch (final NoSuchFieldError noSuchFieldError3) {
        }
        try {
            ordinalMap[KindHolder.Kind.SIXTH - 1] = 4;
        } catch (final NoSuchFieldError noSuchFieldError4) {
        }
        try {
            ordinalMap[KindHolder.Kind.SEVENTH - 1] = 5;
        } catch (final NoSuchFieldError noSuchFieldError5) {
        }
        try {
            ordinalMap[KindHolder.Kind.FIRST - 1] = 6;
        } catch (final NoSuchFieldError noSuchFieldError6) {
        }
        try {
            ordinalMap[KindHolder.Kind.SECOND - 1] = 7;
        } catch (final NoSuchFieldError noSuchFieldError7) {
        }
    }
}
