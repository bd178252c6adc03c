package unnamed;

/** Gives access to the Kotlin reflection factory, falling back to a default one. */
public class ReflectionKt {
    public static final KotlinReflectionFactory factory;

    static {
        KotlinReflectionFactory reflection = null;
        try {
            reflection = (KotlinReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
            // Full Kotlin reflection is not available; the default factory is used.
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        factory = reflection == null ? new KotlinReflectionFactory() : reflection;
    }

    public static KotlinClassRef createKotlinClass(Class jClass) {
        return factory.createKotlinClass(jClass);
    }

    public static String renderTypeRef(KTypeRef kType) {
        return factory.renderTypeRef(kType);
    }

    public static String renderFunction(FunctionRef function) {
        return factory.renderFunction(function);
    }
}
