/*
 * Singleton provider that asks ValueModule for a new ProvidedValue on each get, with no caching,
 * and rejects a null result through ProvidesChecks.checkNotNull.
 */
package unnamed;

public final class ProvidedValueFactory implements ObjectProvider<ProvidedValue> {
    public static final ProvidedValueFactory INSTANCE = new ProvidedValueFactory();

    public static ProvidedValueFactory create() {
        return INSTANCE;
    }

    public static ProvidedValue provideValue() {
        ProvidedValue value = ValueModule.provideValue();
        ProvidesChecks.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    @Override
    public ProvidedValue get() {
        return provideValue();
    }
}
