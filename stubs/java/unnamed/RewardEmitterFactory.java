// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RewardEmitterFactory {
    public static Object create(InstanceProvider p0, SetProviderFactory p1, InstanceProvider p2) { return null; }
    public static Object create(Provider p0) { return null; }
}
