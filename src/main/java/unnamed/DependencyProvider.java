/*
 * Factory that, on each get, pulls one value from each of four providers and builds a new
 * ServiceImpl from them, returned as Service2.
 */
package unnamed;

public final class DependencyProvider implements Factory {
    public final Provider<AppInfo> appInfoProvider;
    public final Provider<EventSource> sessionProvider;
    public final Provider<Signals> signalsProvider;
    public final Provider<Settings3> settingsProvider;

    /**
     * Parameter names differ from the fields they fill: settingsService goes into signalsProvider
     * and pathResolver into settingsProvider.
     */
    public DependencyProvider(Provider<AppInfo> appInfoProvider, Provider<EventSource> sessionProvider, Provider<Signals> settingsService, Provider<Settings3> pathResolver) {
        this.appInfoProvider = appInfoProvider;
        this.sessionProvider = sessionProvider;
        this.signalsProvider = settingsService;
        this.settingsProvider = pathResolver;
    }

    @Override
    public final Object get() {
        AppInfo appInfo = this.appInfoProvider.get();

        EventSource session = this.sessionProvider.get();

        Signals signals = this.signalsProvider.get();

        Settings3 settings = this.settingsProvider.get();

        // The constructor takes appInfo, session, settings, signals, which is not the order the
        // providers are read in.
        ServiceImpl instance = new ServiceImpl(appInfo, session, settings, signals);

        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");

        return (Service2) instance;
    }
}
