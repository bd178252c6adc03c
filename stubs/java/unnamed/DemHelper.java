// Stand-in: RegistryEciesAeadHkdfDemHelper of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/EcPrivateKeyFactory.java.
package unnamed;

public final class DemHelper {
    public final ProtoMessage keyTemplate;

    public DemHelper(ProtoMessage keyTemplate) {
        this.keyTemplate = keyTemplate;
    }
}
