/*
 * Service callback that, when executed, sends the wrapped context, the stored key and the
 * context's own package name to the package service. A remote failure propagates as
 * RemoteException.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class PackageNameCallback implements ServiceCallback {
   public final Context context;
   public final String key;

   public PackageNameCallback(Context context, String key) {
      this.context = context;
      this.key = key;
   }

   @Override
   public final void execute(PackageService service) throws RemoteException {
      Context context = this.context;
      String key = this.key;
      service.sendPackageName(ObjectWrapper.wrap(context), key, context.getPackageName());
   }
}
