// Stand-in: the ads SDK's dagger provider. The first-commit files name it Provider, InstanceProvider,
// ObjectProvider, ValueProvider, Factory, if3 or qf3 (one name per file); values handed from one
// file's wiring to another's are of this type, which is each of those.
package unnamed;

import unnamed.inject.ProviderFactory;
import unnamed.inject.ValueProvider;

public interface AnyProvider<T> extends Provider<T>, InstanceProvider<T>, ObjectProvider<T>, Factory<T>, if3<T>, qf3<T>,
        ValueProvider<T>, ProviderFactory<T> {
}
