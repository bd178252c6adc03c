/*
 * Builds two int tables, indexed by an ma3.e constant minus one, that give each of seven constants
 * a case number from 1 to 7; both tables receive the same numbers in the same order.
 */
package unnamed;

// Maps the ma3.e constants to the case numbers of a switch.
public final class MethodSwitchMap {
    /**
     * Sized to ma3.e.a().length, and slots not assigned below stay 0; for example, slot ma3.e.d -
     * 1 holds 1, whatever the value of ma3.e.d.
     */
    public static final int[] CASES = new int[ma3.e.a().length];

    static {
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // skips only its own slot instead of failing class initialization.
        try {
            CASES[ma3.e.d - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            CASES[ma3.e.e - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            CASES[ma3.e.c - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            CASES[ma3.e.f - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            CASES[ma3.e.g - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            CASES[ma3.e.a - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            CASES[ma3.e.b - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }

    /**
     * Receives exactly the same mapping as CASES.
     */
    public static final int[] operationMap = new int[ma3.e.a().length];

    static {
        try {
            operationMap[ma3.e.d - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[ma3.e.e - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[ma3.e.c - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[ma3.e.f - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[ma3.e.g - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[ma3.e.a - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            operationMap[ma3.e.b - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
