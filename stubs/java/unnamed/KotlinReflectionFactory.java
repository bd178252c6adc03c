// Stand-in: kotlin.jvm.internal.ReflectionFactory of the bundled Kotlin stdlib (renamed), members called by unnamed/ReflectionKt.java only.
package unnamed;

public class KotlinReflectionFactory {
    public KotlinClassRef createKotlinClass(Class jClass) {
        return new KotlinClassRef(jClass);
    }

    public String renderTypeRef(KTypeRef kType) {
        return String.valueOf(kType);
    }

    public String renderFunction(FunctionRef function) {
        return String.valueOf(function);
    }
}
