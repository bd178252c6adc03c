// Stand-in: obfuscated kotlin.Unit of the bundled Kotlin stdlib copy (a = the instance), used by unnamed/InvokeOnCancel.java.
package unnamed;

public final class zz6 {
    public static final zz6 a = new zz6();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
