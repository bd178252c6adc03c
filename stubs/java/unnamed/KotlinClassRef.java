// Stand-in: kotlin.jvm.internal.ClassReference of the bundled Kotlin stdlib (renamed), made by KotlinReflectionFactory for unnamed/ReflectionKt.java.
package unnamed;

public class KotlinClassRef {
    public final Class jClass;

    public KotlinClassRef(Class jClass) {
        this.jClass = jClass;
    }
}
