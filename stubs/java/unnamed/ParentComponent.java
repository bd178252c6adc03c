// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ParentComponent {
    public static Object clientInfoProvider(ParentComponent p0) { return null; }
    public static Object contextProvider(ParentComponent p0) { return null; }
    public static Object clockProvider(ParentComponent p0) { return null; }
    public static Object reportSenderProvider(ParentComponent p0) { return null; }
    public static Object executorServiceProvider(ParentComponent p0) { return null; }
    public static Object preferencesProvider(ParentComponent p0) { return null; }
    public static Object preferenceKeysProvider(ParentComponent p0) { return null; }
    public static Object scheduledExecutorProvider(ParentComponent p0) { return null; }
    public static Object loaderRegistryProvider(ParentComponent p0) { return null; }
    public static Object loaderConfigProvider(ParentComponent p0) { return null; }
    public static Object loaderVersionProvider(ParentComponent p0) { return null; }
    public static Object loaderListenerProvider(ParentComponent p0) { return null; }
    public static Object requestInfoProvider(ParentComponent p0) { return null; }
    public static Provider sharedSignalSourceProvider(ParentComponent p0) { return null; }
    public static Object appSettingsProvider(ParentComponent p0) { return null; }
    public static Object networkInfoProvider(ParentComponent p0) { return null; }
    public static Object packageManagerProvider(ParentComponent p0) { return null; }
    public static Object stringSourceProvider(ParentComponent p0) { return null; }
    public static Object contextSourceProvider(ParentComponent p0) { return null; }
    public static Object idSourceProvider(ParentComponent p0) { return null; }
    public static Object appSourceProvider(ParentComponent p0) { return null; }
    public static Object adInfoSourceProvider(ParentComponent p0) { return null; }
    public static Provider cachedSignalSourceProvider(ParentComponent p0) { return null; }
}
