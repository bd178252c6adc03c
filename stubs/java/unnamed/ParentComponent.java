// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ParentComponent {
    public static AnyProvider clientInfoProvider(ParentComponent p0) { return null; }
    public static AnyProvider contextProvider(ParentComponent p0) { return null; }
    public static AnyProvider clockProvider(ParentComponent p0) { return null; }
    public static AnyProvider reportSenderProvider(ParentComponent p0) { return null; }
    public static AnyProvider executorServiceProvider(ParentComponent p0) { return null; }
    public static AnyProvider preferencesProvider(ParentComponent p0) { return null; }
    public static AnyProvider preferenceKeysProvider(ParentComponent p0) { return null; }
    public static AnyProvider scheduledExecutorProvider(ParentComponent p0) { return null; }
    public static AnyProvider loaderRegistryProvider(ParentComponent p0) { return null; }
    public static AnyProvider loaderConfigProvider(ParentComponent p0) { return null; }
    public static AnyProvider loaderVersionProvider(ParentComponent p0) { return null; }
    public static AnyProvider loaderListenerProvider(ParentComponent p0) { return null; }
    public static AnyProvider requestInfoProvider(ParentComponent p0) { return null; }
    public static AnyProvider sharedSignalSourceProvider(ParentComponent p0) { return null; }
    public static AnyProvider appSettingsProvider(ParentComponent p0) { return null; }
    public static AnyProvider networkInfoProvider(ParentComponent p0) { return null; }
    public static AnyProvider packageManagerProvider(ParentComponent p0) { return null; }
    public static AnyProvider stringSourceProvider(ParentComponent p0) { return null; }
    public static AnyProvider contextSourceProvider(ParentComponent p0) { return null; }
    public static AnyProvider idSourceProvider(ParentComponent p0) { return null; }
    public static AnyProvider appSourceProvider(ParentComponent p0) { return null; }
    public static AnyProvider adInfoSourceProvider(ParentComponent p0) { return null; }
    public static AnyProvider cachedSignalSourceProvider(ParentComponent p0) { return null; }
}
