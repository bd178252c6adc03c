/*
 * Builds, once at class load, a table sized to the array returned by ma3.e.a(). It writes 1
 * through 7 into seven slots, each found by a constant of ma3.e minus one, and every slot not
 * written stays 0.
 */
package unnamed;

public final class ResultTypeMap {

    public static final int[] indexMap;

    static {
        indexMap = new int[ma3.e.a().length];
        // Each store has its own try, so a NoSuchFieldError for one missing constant skips only
        // that slot.
        try {
            ResultTypeMap.indexMap[ma3.e.d - 1] = 1;
        }
        catch(NoSuchFieldError e1) {
        }

        try {
            ResultTypeMap.indexMap[ma3.e.e - 1] = 2;
        }
        catch(NoSuchFieldError e2) {
        }

        try {
            ResultTypeMap.indexMap[ma3.e.c - 1] = 3;
        }
        catch(NoSuchFieldError e3) {
        }

        try {
            ResultTypeMap.indexMap[ma3.e.f - 1] = 4;
        }
        catch(NoSuchFieldError e4) {
        }

        try {
            ResultTypeMap.indexMap[ma3.e.g - 1] = 5;
        }
        catch(NoSuchFieldError e5) {
        }

        try {
            ResultTypeMap.indexMap[ma3.e.a - 1] = 6;
        }
        catch(NoSuchFieldError e6) {
        }

        try {
            ResultTypeMap.indexMap[ma3.e.b - 1] = 7;
        }
        catch(NoSuchFieldError e7) {
        }
    }
}
