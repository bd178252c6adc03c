/*
 * Reads a string from an i41, trying A2() first and then x4(). If both are null it returns the
 * empty string, so the result is never null.
 */
package unnamed;

import android.os.RemoteException;

public final class ValueReader implements ts0 {
    public static final ts0 READER = new ValueReader();

    @Override // unnamed.ts0
    public final Object read(i41 data) throws RemoteException {
        String value = data.A2();
        if (value == null) {
            value = data.x4();
        }
        return value != null ? value : "";
    }
}
