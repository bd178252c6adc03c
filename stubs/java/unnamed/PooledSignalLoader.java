// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PooledSignalLoader<T, U> extends SignalLoader<T, U> {
    public PooledSignalLoader(AdManagerPool p0, String p1, InputEncoder p2, OutputDecoder p3) {
    }
}
