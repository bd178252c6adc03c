// Stand-in: the KmsEnvelopeAeadKeyFormat proto of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/KmsEnvelopeAeadKeyManager.java.
package unnamed;

public final class KmsEnvelopeKeyFormat extends ProtoMessage {
}
