// Stand-in: kotlin.jvm.internal.TypeReference of the bundled Kotlin stdlib (renamed), only named by unnamed/ReflectionKt.java.
package unnamed;

public class KTypeRef {
}
