// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ConfigFlags {
    public static ConfigFlag<Boolean> webViewSettingsEnabled;
    public static ConfigFlag<Boolean> SKIP_ADAPTER_IMPRESSION;
}
