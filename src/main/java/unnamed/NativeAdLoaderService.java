/*
 * Binder interface for a native ad loader service. Callers load ads with a request and
 * configuration that report to a callback, set video options, report clicks, and fetch, download
 * or prefetch images, with results as AdEventData handles or through UriListCallback.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzarn;
import com.google.android.gms.internal.ads.zzaxa;

import java.util.List;

public interface NativeAdLoaderService extends IInterface {
  AdEventData fetchAdAsset(AdEventData loaderData, AdEventData adAsset) throws RemoteException;

  void loadNativeAd(AdEventData adRequestParcel, zzaxa adConfiguration,
                    NativeAdLoaderCallback mediatorListener) throws RemoteException;

  void setVideoOptions(zzarn videoOptions) throws RemoteException;

  void reportClick(AdEventData clickData) throws RemoteException;

  void downloadImages(List<Uri> uris, AdEventData urlData, UriListCallback callback) throws RemoteException;

  AdEventData getImageBitmap(AdEventData uri) throws RemoteException;

  void prefetchImages(List<Uri> uris, AdEventData urlData, UriListCallback callback) throws RemoteException;

}
