// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class i91 {
    public static AppOpenAdTypeFactory a() { return null; }
}
