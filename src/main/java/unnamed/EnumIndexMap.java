/*
 * Builds, once at class load, an int array sized by the length of ma3.e.a(), writing case numbers
 * 1 to 7 at each constant's value minus one. A NoSuchFieldError on any constant is swallowed, and
 * slots never written stay 0.
 */
package unnamed;

/** Maps the constants of ma3.e to switch case numbers. */
public final class EnumIndexMap {
   public static final int[] ordinalMap;

    static {
       ordinalMap = new int[ma3.e.a().length];
       try {
          ordinalMap[ma3.e.d - 1] = 1;
       } catch (NoSuchFieldError ignored) {}

       try {
          ordinalMap[ma3.e.e - 1] = 2;
       } catch (NoSuchFieldError ignored) {}

       try {
          ordinalMap[ma3.e.c - 1] = 3;
       } catch (NoSuchFieldError ignored) {}

       try {
          ordinalMap[ma3.e.f - 1] = 4;
       } catch (NoSuchFieldError ignored) {}

       try {
          ordinalMap[ma3.e.g - 1] = 5;
       } catch (NoSuchFieldError ignored) {}

       try {
          ordinalMap[ma3.e.a - 1] = 6;
       } catch (NoSuchFieldError ignored) {}

       try {
          ordinalMap[ma3.e.b - 1] = 7;
       } catch (NoSuchFieldError ignored) {}
    }
}
