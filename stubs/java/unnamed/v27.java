// Stand-in: obfuscated kotlin.jvm.functions.Function1 of the bundled Kotlin stdlib copy, used by unnamed/InvokeOnCancel.java.
package unnamed;

public interface v27<P, R> {
    Object invoke(Object p);
}
