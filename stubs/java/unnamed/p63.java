// Stand-in: obfuscated RegistryConfig of the Tink copy bundled in the ads SDK (not served here), called by unnamed/CryptoConfigRegistrar.java.
package unnamed;

public final class p63 {
    public static p63 G() {
        return new p63();
    }
}
