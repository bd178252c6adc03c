/*
 * Factory whose get returns the module's provideAdFormatConfig result after a non-null check with
 * the standard @Provides message.
 */
package unnamed;

public final class WalletProviderFactory implements Factory {

    public final AdFormatModule moduleProvider;

    public WalletProviderFactory(AdFormatModule module) {
        super();
        this.moduleProvider = module;
    }

    @Override
    public final Object get() {
        AdFormatConfig result = this.moduleProvider.provideAdFormatConfig();
        Preconditions3.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
