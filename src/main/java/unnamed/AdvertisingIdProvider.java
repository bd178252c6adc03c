/*
 * Declares three lookups that each return a FutureHolder: advertising-ID info for a context, a
 * signature string for a named package, and a version tag for a package uid.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingIdProvider {
    FutureHolder<AdvertisingIdClient.Info> getAdvertisingInfo(Context context);

    FutureHolder<String> getPackageSignature(String name, PackageInfo packageInfo);

    FutureHolder<String> getVersionTag(Context context, int packageUid);
}
