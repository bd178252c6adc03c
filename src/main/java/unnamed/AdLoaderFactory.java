/*
 * Provides an ad loader on each get() call: it reads all three providers, keeps the third
 * provider's object by default, and swaps in the second provider's object only when the first
 * provider's a() is non-null and the boolean flag a70.A0, looked up through gx3.e().c, is true.
 */
package unnamed;

public final class AdLoaderFactory implements if3 {
    private final qf3<pp2> appConfigProvider;
    private final qf3<s52> adsProvider;
    private final qf3<x42> adLoaderProvider;

    public AdLoaderFactory(qf3<pp2> adjustGAIdProvider, qf3<s52> adLoaderConfiguratorProvider, qf3<x42> adLoaderServerSideVerificationProvider) {
        this.appConfigProvider = adjustGAIdProvider;
        this.adsProvider = adLoaderConfiguratorProvider;
        this.adLoaderProvider = adLoaderServerSideVerificationProvider;
    }

    @Override
    public final Object get() {
        pp2 appConfig = this.appConfigProvider.get();
        s52 configuredLoader = this.adsProvider.get();
        Object baseGmsAdLoader = this.adLoaderProvider.get();
        // The configured loader is only used when the config is present and the flag is on
        if (appConfig.a() != null) {
            p60<Boolean> flag = a70.A0;
            if (gx3.e().c(flag).booleanValue()) {
                baseGmsAdLoader = configuredLoader;
            }
        }
        nf3.b(baseGmsAdLoader, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if the chosen object is not a p42.
        return (p42) baseGmsAdLoader;
    }
}
