// Stand-in: obfuscated key manager of the Tink copy bundled in the ads SDK (not served here), called by unnamed/CryptoConfigRegistrar.java.
package unnamed;

public final class y23 {
    public void a() {
    }
}
