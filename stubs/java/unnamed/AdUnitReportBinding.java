// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdUnitReportBinding {
    public static AnyProvider create(AdUnitContext p0, Provider p1) { return null; }
}
