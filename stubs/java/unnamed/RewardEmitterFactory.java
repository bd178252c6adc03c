// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RewardEmitterFactory {
    public static AnyProvider create(Provider p0, SetProviderFactory p1, Provider p2) { return null; }
    public static AnyProvider create(Provider p0) { return null; }
}
