// Stand-in: obfuscated Tink KeyTypeManager.PrimitiveFactory of the bundled Tink copy, extended by unnamed/PrimitiveKeyWrapper.java.
package unnamed;

import java.security.GeneralSecurityException;

public abstract class y03 {
    public final Class clazz;

    public y03(Class clazz) {
        this.clazz = clazz;
    }

    public abstract Object getPrimitive(Object key) throws GeneralSecurityException;
}
