// Stand-in: kotlin.jvm.internal.FunctionReference of the bundled Kotlin stdlib (renamed), only named by unnamed/ReflectionKt.java.
package unnamed;

public class FunctionRef {
}
