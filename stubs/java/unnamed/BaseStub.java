// Stand-in: the install referrer library's binder stub base (com.google.android.a.b, renamed; not served here), extended by unnamed/InstallReferrerService.java's Stub.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
