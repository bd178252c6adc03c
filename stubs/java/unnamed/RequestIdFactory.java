// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RequestIdFactory {
    public static AnyProvider create(AdRequestModule p0) { return null; }
}
