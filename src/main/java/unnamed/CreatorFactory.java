/*
 * Provider factory that pulls a CreatorSource from the wrapped provider on every get call and
 * returns a new Creator around it; create is a static alternative to the constructor.
 */
package unnamed;

import unnamed.inject.ProviderFactory;
import unnamed.inject.ValueProvider;

public final class CreatorFactory
        implements ProviderFactory {
    public final ValueProvider<CreatorSource> provider;

    public CreatorFactory(ValueProvider<CreatorSource> provider) {
        this.provider = provider;
    }

    public static CreatorFactory create(
            ValueProvider<CreatorSource> provider) {
        return new CreatorFactory(provider);
    }

    @Override
    public final Object get() {
        CreatorSource source = provider.get();
        return new Creator(source);
    }
}
