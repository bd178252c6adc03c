// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FormatSignalSourceModule {
    public static AnyProvider create(Provider p0) { return null; }
    public static SignalSource provide(AdFormatSettings p0) { return null; }
}
