// Stand-in: the Aead interface of the Tink copy bundled in the ads SDK (renamed; not served here), named by unnamed/KmsEnvelopeAeadKeyManager.java.
package unnamed;

public interface AeadPrimitive {
}
