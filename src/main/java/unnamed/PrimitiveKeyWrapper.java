/*
 * Converts a g63 object by reading the string L().F() and passing it to e13.a and then to that
 * result's b.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyWrapper extends y03 {
    public PrimitiveKeyWrapper(Class cls) {
        super(cls);
    }

    @Override
    public final Object getPrimitive(Object obj) throws GeneralSecurityException {
        String keyId = ((g63) obj).L().F();
        return e13.a(keyId).b(keyId);
    }
}
