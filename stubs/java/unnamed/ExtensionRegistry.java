// Stand-in: ExtensionRegistryLite of the protobuf-lite copy bundled in the ads SDK (renamed; not served here), called by unnamed/KmsEnvelopeAeadKeyManager.java.
package unnamed;

public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
