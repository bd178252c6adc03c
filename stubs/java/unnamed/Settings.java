// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class Settings {
    public Object getAppSettings() { return null; }
    public Object getCoreSettings() { return null; }
}
