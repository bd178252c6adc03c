// Stand-in: obfuscated kotlinx.coroutines DebugStrings of the bundled coroutines (a = class simple name, b = hex address), called by unnamed/InvokeOnCancel.java.
package unnamed;

public final class r67 {
    public static String a(Object o) {
        return o.getClass().getSimpleName();
    }

    public static String b(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
